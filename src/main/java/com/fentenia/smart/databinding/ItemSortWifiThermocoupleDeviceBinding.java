/*
 * Ties the item_sort_wifi_thermocouple_device layout to five typed TextView fields and its
 * LinearLayout root. inflate inflates the layout, finds each child by id in field order and passes
 * them to the constructor; the short overload delegates with no parent. Callers display the row
 * through getRoot and fill the fields. A missing child ends the search at the first id not found
 * and raises a NullPointerException with that id's name.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSortWifiThermocoupleDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Takes the views as given and keeps them; inflate is the path that finds them all in one tree.
   */
  public ItemSortWifiThermocoupleDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bleSignalTv, @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv,
      @NonNull TextView temperatureTv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.temperatureTv = temperatureTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortWifiThermocoupleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned alone and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortWifiThermocoupleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_sort_wifi_thermocouple_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because id is reassigned before each lookup, a break leaves it naming the child that was
    // absent, e.g. a missing temperature_tv after the first three succeed.
    int id;
    missingId: {
      id = R.id.ble_signal_tv;
      TextView bleSignalTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (bleSignalTv == null) {
        break missingId;
      }

      id = R.id.last_update_time_tv;
      TextView lastUpdateTimeTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (lastUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (wifiSignalTv == null) {
        break missingId;
      }

      // Built only when all five lookups found a view; the root cast needs a LinearLayout at the
      // top of the layout.
      return new ItemSortWifiThermocoupleDeviceBinding((LinearLayout) root, bleSignalTv,
          lastUpdateTimeTv, nameTv, temperatureTv, wifiSignalTv);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
