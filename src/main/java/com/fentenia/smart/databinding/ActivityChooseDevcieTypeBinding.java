/*
 * Inflates the activity_choose_devcie_type layout and exposes its back button and two
 * RecyclerViews as final fields. inflate requires five views in a fixed order and throws with the
 * resource name of the first one missing. Only when all five are found does it build the binding,
 * whose getRoot returns the inflated ConstraintLayout.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChooseDevcieTypeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final RecyclerView deviceTypeRv;

  /**
   * titleRl and titleTv are required by inflate but not stored, so they are reachable only through
   * rootView.
   */
  public ActivityChooseDevcieTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView deviceRv,
      @NonNull RecyclerView deviceTypeRv, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deviceRv = deviceRv;
    this.deviceTypeRv = deviceTypeRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDevcieTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches the root, and the cast below requires the
    // layout root to be a ConstraintLayout.
    View rootView = inflater.inflate(R.layout.activity_choose_devcie_type, null, false);
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // back_bt is matched to backButton only by position in the constructor call.
      id = R.id.back_bt;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // deviceRv and deviceTypeRv share the RecyclerView type, so swapping them in the constructor
      // call would compile yet bind each field to the other list.
      id = R.id.device_rv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.device_type_rv;
      RecyclerView deviceTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityChooseDevcieTypeBinding((ConstraintLayout) rootView, backButton, deviceRv,
          deviceTypeRv, titleRl, titleTv);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
