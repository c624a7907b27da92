/*
 * Binds the main screen layout: add, list-switch and setting buttons, a frame container and a
 * pull-to-refresh layout from the SmartRefreshLayout library. inflate checks every required id in
 * order and throws on the first missing one. Otherwise it returns a binding whose final fields the
 * screen uses directly and whose root is the unattached LinearLayout.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentenia.smart.google.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton addBt;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton listSwitch;

  /**
   * The layout must declare a SmartRefreshLayout at refresh_layout; another view type at that id
   * makes the typed lookup fail with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton settingBt;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addBt,
      @NonNull FrameLayout frameLayout, @NonNull ImageButton listSwitch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageButton settingBt,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.frameLayout = frameLayout;
    this.listSwitch = listSwitch;
    this.refreshLayout = refreshLayout;
    this.settingBt = settingBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is detached and the caller attaches getRoot().
    final View rootView = inflater.inflate(R.layout.activity_main, null, false);
    int id;
    // Because id is updated before each search, a null lookup breaks out with id set to that view.
    // Example: a layout lacking list_switch stops there and reports list_switch, and
    // refresh_layout is never searched.
    missingId: {
      id = R.id.add_bt;
      ImageButton addBt = ViewBindings.findChildViewById(rootView, id);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.list_switch;
      ImageButton listSwitch = ViewBindings.findChildViewById(rootView, id);
      if (listSwitch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_bt;
      ImageButton settingBt = ViewBindings.findChildViewById(rootView, id);
      if (settingBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, addBt, frameLayout, listSwitch,
          refreshLayout, settingBt, titleTv);
    }
    // Builds the message from the resource name of the last id tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
