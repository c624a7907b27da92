/*
 * Inflates the activity_add_ble layout, finds each required child view by ID and passes them all
 * to the constructor, which keeps some of them as public final fields. Callers go through inflate,
 * which either returns a complete binding or throws a NullPointerException naming the first absent
 * ID. getRoot then yields the inflated LinearLayout for the caller to set as its content view.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddBleBinding implements ViewBinding {
  /**
   * The inflated layout root itself; inflate casts it to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView processText;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final TextView tipsTimeText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public ActivityAddBleBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView bluetoothTips, @NonNull TextView processText,
      @NonNull LinearLayout rootLayout, @NonNull ConstraintLayout tipsLayout,
      @NonNull ImageView tipsImage, @NonNull TextView tipsTimeText, @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.processText = processText;
    this.tipsImage = tipsImage;
    this.tipsTimeText = tipsTimeText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its XML layout attributes take effect
    // only once a caller adds it to a container.
    View rootView = inflater.inflate(R.layout.activity_add_ble, null, false);
    // Updated before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.back_bt;
      // A null result skips past the return to the error path; lookups run in a fixed order, so
      // when several IDs are absent only the earliest one is reported.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_bt);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bluetooth_tips;
      TextView bluetoothTips = ViewBindings.findChildViewById(rootView, R.id.bluetooth_tips);
      if (bluetoothTips == null) {
        break missingId;
      }

      id = R.id.process_tv;
      TextView processText = ViewBindings.findChildViewById(rootView, R.id.process_tv);
      if (processText == null) {
        break missingId;
      }

      // Only a cast of rootView; a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tips_cl;
      ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, R.id.tips_cl);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsImage = ViewBindings.findChildViewById(rootView, R.id.tips_iv);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tips_time_tv;
      TextView tipsTimeText = ViewBindings.findChildViewById(rootView, R.id.tips_time_tv);
      if (tipsTimeText == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tips_tv);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityAddBleBinding((LinearLayout) rootView, backButton, bluetoothTips,
          processText, rootLayout, tipsLayout, tipsImage, tipsTimeText, tipsText, titleText);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
