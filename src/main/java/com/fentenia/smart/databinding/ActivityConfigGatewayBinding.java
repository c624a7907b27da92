/*
 * Inflates the activity_config_gateway layout and exposes its gateway name field, MAC address
 * labels, alarm controls and action buttons as final fields. The static inflate method looks up
 * eleven ids in a fixed order and breaks out on the first null. It then resolves that id to its
 * resource name and throws a NullPointerException. When every view is present, inflate passes them
 * all to the constructor, which keeps all but titleTv. getRoot returns the inflated LinearLayout
 * for the caller to attach.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityConfigGatewayBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button alarmButton;

  /**
   * Looked up under alarm_cb and cast to MaterialCheckBox, so a plain CheckBox in the layout would
   * make inflate throw ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox alarmCheckBox;

  @NonNull
  public final RelativeLayout alarmRl;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView bleMacTv;

  @NonNull
  public final Button configurationButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final EditText gatewayNameEt;

  /**
   * Assigned from the constructor's saveButton parameter, so the field name differs from both the
   * parameter and the local in inflate.
   */
  @NonNull
  public final Button saveBt;

  @NonNull
  public final TextView wifiMacTv;

  /**
   * titleTv is accepted but not kept; it must still exist in the layout for inflate to succeed. No
   * argument is checked for null here.
   */
  public ActivityConfigGatewayBinding(@NonNull LinearLayout rootView, @NonNull Button alarmButton,
      @NonNull MaterialCheckBox alarmCheckBox, @NonNull RelativeLayout alarmRl,
      @NonNull ImageButton backButton, @NonNull TextView bleMacTv, @NonNull Button configurationButton,
      @NonNull Button deleteButton, @NonNull EditText gatewayNameEt, @NonNull Button saveButton,
      @NonNull TextView titleTv, @NonNull TextView wifiMacTv) {
    this.rootView = rootView;
    this.alarmButton = alarmButton;
    this.alarmCheckBox = alarmCheckBox;
    this.alarmRl = alarmRl;
    this.backButton = backButton;
    this.bleMacTv = bleMacTv;
    this.configurationButton = configurationButton;
    this.deleteButton = deleteButton;
    this.gatewayNameEt = gatewayNameEt;
    this.saveBt = saveButton;
    this.wifiMacTv = wifiMacTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent. The cast at the end requires the layout root to be a LinearLayout.
    View rootView = inflater.inflate(R.layout.activity_config_gateway, null, false);
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // On a break, id holds the id of the lookup that returned null, which the error path after the
    // block reads.
    missingId: {
      id = R.id.alarm_bt;
      Button alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.alarm_cb;
      MaterialCheckBox alarmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (alarmCheckBox == null) {
        break missingId;
      }

      id = R.id.alarm_rl;
      RelativeLayout alarmRl = ViewBindings.findChildViewById(rootView, id);
      if (alarmRl == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ble_mac_tv;
      TextView bleMacTv = ViewBindings.findChildViewById(rootView, id);
      if (bleMacTv == null) {
        break missingId;
      }

      id = R.id.configuration_bt;
      Button configurationButton = ViewBindings.findChildViewById(rootView, id);
      if (configurationButton == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.gateway_name_et;
      EditText gatewayNameEt = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNameEt == null) {
        break missingId;
      }

      id = R.id.save_bt;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wifi_mac_tv;
      TextView wifiMacTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiMacTv == null) {
        break missingId;
      }

      // alarmButton, configurationButton, deleteButton and saveButton are all Button, and
      // bleMacTv, titleTv and wifiMacTv are all TextView. Only argument position keeps them apart,
      // so reordering would compile and mis-bind.
      return new ActivityConfigGatewayBinding((LinearLayout) rootView, alarmButton, alarmCheckBox,
          alarmRl, backButton, bleMacTv, configurationButton, deleteButton, gatewayNameEt,
          saveButton, titleTv, wifiMacTv);
    }
    // Resolves the failing numeric id to a readable package:type/entry name; for example, a
    // missing wifi_mac_tv yields a name ending in id/wifi_mac_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a missing view ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
