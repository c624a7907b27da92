/*
 * Binds the device-management layout, exposing a back button, a select-all checkbox, a delete
 * button and a RecyclerView for the device list. inflate locates six required ids in a fixed order
 * and fails on the first one that is absent. The returned binding gives the screen typed access to
 * these views and a detached LinearLayout root to attach.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityManegeDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backBt;

  /**
   * The checkbox is an AppCompatCheckBox, so check_all_cb in the layout must resolve to that type
   * or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkAllCb;

  @NonNull
  public final Button deleteBt;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityManegeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBt, @NonNull AppCompatCheckBox checkAllCb,
      @NonNull Button deleteBt, @NonNull RecyclerView recyclerView,
      @NonNull TextView sortTipsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.checkAllCb = checkAllCb;
    this.deleteBt = deleteBt;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManegeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached anywhere until the caller adds it.
    final View rootView = inflater.inflate(R.layout.activity_manege_device, null, false);
    int id;
    // id always holds the id being searched, so a break reports exactly that view. For example, if
    // sort_tips_tv is absent after the first four succeed, title_tv is skipped and sort_tips_tv is
    // named.
    missingId: {
      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.check_all_cb;
      AppCompatCheckBox checkAllCb = ViewBindings.findChildViewById(rootView, id);
      if (checkAllCb == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      Button deleteBt = ViewBindings.findChildViewById(rootView, id);
      if (deleteBt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_tips_tv;
      TextView sortTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast requires a LinearLayout root.
      return new ActivityManegeDeviceBinding((LinearLayout) rootView, backBt, checkAllCb, deleteBt,
          recyclerView, sortTipsTv, titleTv);
    }
    // getResourceName yields the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
