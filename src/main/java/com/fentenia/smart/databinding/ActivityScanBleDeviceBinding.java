/*
 * Binds the Bluetooth scan layout, keeping its back button, progress text, tips image and text,
 * and title in final fields. inflate checks seven required ids in a fixed order, including
 * bluetooth_tips and tips_cl. The first absent one makes inflation throw with that id's name;
 * otherwise the constructor receives every found view. Callers then reach the views through the
 * fields and attach the unattached LinearLayout root returned by getRoot.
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

public final class ActivityScanBleDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backBt;

  @NonNull
  public final TextView processTv;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor takes every view found by inflate, in the same order as the lookups, but
   * assigns only some of them to fields.
   */
  public ActivityScanBleDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBt,
      @NonNull TextView bluetoothTips, @NonNull TextView processTv,
      @NonNull ConstraintLayout tipsCl, @NonNull ImageView tipsIv, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.processTv = processTv;
    this.tipsIv = tipsIv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    final View rootView = inflater.inflate(R.layout.activity_scan_ble_device, null, false);
    int id;
    // Each lookup first stores its id, so breaking out leaves id naming the missing view. Example:
    // if tips_cl is absent, tips_iv, tips_tv and title_tv are not searched and the error names
    // tips_cl.
    missingId: {
      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.bluetooth_tips;
      TextView bluetoothTips = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTips == null) {
        break missingId;
      }

      id = R.id.process_tv;
      TextView processTv = ViewBindings.findChildViewById(rootView, id);
      if (processTv == null) {
        break missingId;
      }

      id = R.id.tips_cl;
      ConstraintLayout tipsCl = ViewBindings.findChildViewById(rootView, id);
      if (tipsCl == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityScanBleDeviceBinding((LinearLayout) rootView, backBt, bluetoothTips,
          processTv, tipsCl, tipsIv, tipsTv, titleTv);
    }
    // getResourceName converts the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
