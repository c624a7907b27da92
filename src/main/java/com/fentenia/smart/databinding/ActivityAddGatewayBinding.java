/*
 * Inflates the activity_add_gateway layout, resolves eleven required child views by ID and builds
 * the binding from them, keeping the ones it exposes as public final fields. inflate stops at the
 * first lookup that returns null and throws a NullPointerException carrying that view's resource
 * name, so an inflated binding has every field set. getRoot exposes the inflated LinearLayout for
 * the caller to install.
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

public final class ActivityAddGatewayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView bleMacText;

  @NonNull
  public final Button configurationButton;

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
   * Parameters are all non-null and arrive in the order inflate passes them; adding or reordering
   * a parameter means updating that call.
   */
  public ActivityAddGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView bleMacText,
      @NonNull Button configurationButton, @NonNull TextInputEditText nameEdit,
      @NonNull TextInputEditText passwordEdit, @NonNull Button scanButton,
      @NonNull TextInputLayout textInputName, @NonNull TextInputLayout textInputPassword,
      @NonNull TextView titleText, @NonNull RecyclerView wifiListView,
      @NonNull TextView wifiMacText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bleMacText = bleMacText;
    this.configurationButton = configurationButton;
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
  public static ActivityAddGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned unattached, and its own
    // layout_ attributes are not applied until it is added to a container.
    View rootView = inflater.inflate(R.layout.activity_add_gateway, null, false);
    // Tracks the ID of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.back_bt;
      // Each lookup that returns null breaks out of the labeled block and skips the return; the
      // order is fixed, so if both scan_bt and wifi_list_rv were absent, scan_bt would be the one
      // reported.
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
      // The wrapper layout is required on its own: without text_input_name, binding fails even
      // when name_edit was found.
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

      // The raw rootView is cast only here, so a root that is not a LinearLayout throws
      // ClassCastException even after every lookup succeeded.
      return new ActivityAddGatewayBinding((LinearLayout) rootView, backButton, bleMacText,
          configurationButton, nameEdit, passwordEdit, scanButton, textInputName,
          textInputPassword, titleText, wifiListView, wifiMacText);
    }
    // Resolves the failed integer ID into its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
