/*
 * Inflates the activity_add_wifi layout and checks that each of eleven child IDs resolves to a
 * view before building the binding. Its public final fields give callers direct references,
 * including the root LinearLayout that getRoot returns. The lookups in inflate share one id
 * variable and a labeled block. The first null result jumps to code that throws a
 * NullPointerException with that ID's resource name, so no partly bound object is returned.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddWifiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView bleMacText;

  /**
   * Holds the view found under configuration_bt; the constructor receives it as
   * configurationButton and stores it under this name.
   */
  @NonNull
  public final Button configurationBt;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final RecyclerView wifiListView;

  @NonNull
  public final TextView wifiMacText;

  /**
   * Arguments follow the order of the constructor call at the end of inflate and are all marked
   * non-null.
   */
  public ActivityAddWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView bleMacText, @NonNull Button configurationButton,
      @NonNull TextInputEditText nameEdit, @NonNull TextInputEditText passwordEdit,
      @NonNull Button scanButton, @NonNull TextInputLayout textInputName,
      @NonNull TextInputLayout textInputPassword, @NonNull TextView titleText,
      @NonNull RecyclerView wifiListView, @NonNull TextView wifiMacText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bleMacText = bleMacText;
    this.configurationBt = configurationButton;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.scanButton = scanButton;
    this.wifiListView = wifiListView;
    this.wifiMacText = wifiMacText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so nothing is attached yet, and the root's layout_ attributes
    // stay unapplied until a caller places it in a container.
    View rootView = inflater.inflate(R.layout.activity_add_wifi, null, false);
    // Set just before every lookup; its value after a break identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.back_bt;
      // findChildViewById returns null when no view below the root carries the ID; the check then
      // breaks out of the labeled block, and later lookups are never tried.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_bt);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ble_mac_tv;
      TextView bleMacText = ViewBindings.findChildViewById(rootView, R.id.ble_mac_tv);
      if (bleMacText == null) {
        break missingId;
      }

      id = R.id.configuration_bt;
      Button configurationButton = ViewBindings.findChildViewById(rootView, R.id.configuration_bt);
      if (configurationButton == null) {
        break missingId;
      }

      id = R.id.name_edit;
      TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, R.id.name_edit);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, R.id.password_edit);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.scan_bt;
      Button scanButton = ViewBindings.findChildViewById(rootView, R.id.scan_bt);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.text_input_name;
      TextInputLayout textInputName = ViewBindings.findChildViewById(rootView, R.id.text_input_name);
      if (textInputName == null) {
        break missingId;
      }

      id = R.id.text_input_password;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, R.id.text_input_password);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wifi_list_rv;
      RecyclerView wifiListView = ViewBindings.findChildViewById(rootView, R.id.wifi_list_rv);
      if (wifiListView == null) {
        break missingId;
      }

      id = R.id.wifi_mac_tv;
      TextView wifiMacText = ViewBindings.findChildViewById(rootView, R.id.wifi_mac_tv);
      if (wifiMacText == null) {
        break missingId;
      }

      // Casting rootView here means a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityAddWifiBinding((LinearLayout) rootView, backButton, bleMacText,
          configurationButton, nameEdit, passwordEdit, scanButton, textInputName,
          textInputPassword, titleText, wifiListView, wifiMacText);
    }
    // Builds the message from the package:type/entry name of the ID that failed, for example one
    // ending in id/scan_bt when scan_bt is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
