/*
 * Binds the item_sort_ble_thermometer_device layout and exposes its LinearLayout root and eight
 * TextViews as final fields, so callers can set text without searching the view tree. Construction
 * goes through the three-argument inflate. It inflates the layout, attaches it to parent only on
 * request, finds the eight children in alphabetical order of their ids, and builds the binding
 * only when none is missing. An absent child stops the call with an exception naming that child,
 * so a binding returned by inflate has every field filled from the same root.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentenia.smart.google.R;

public final class ItemSortBleThermometerDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final TextView dewPointTv;

  @NonNull
  public final TextView humidityTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView signalTv;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView vpdTv;

  /**
   * Assigns each view to its field without checks. A caller that builds the binding directly must
   * pass views taken from the same root, since nothing here verifies that.
   */
  public ItemSortBleThermometerDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTv, @NonNull TextView dewPointTv, @NonNull TextView humidityTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv, @NonNull TextView signalTv,
      @NonNull TextView temperatureTv, @NonNull TextView vpdTv) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.dewPointTv = dewPointTv;
    this.humidityTv = humidityTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.signalTv = signalTv;
    this.temperatureTv = temperatureTv;
    this.vpdTv = vpdTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBleThermometerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBleThermometerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root and limits parent to supplying layout
    // params. When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_sort_ble_thermometer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // The first null lookup decides the error. If both humidity_tv and vpd_tv were missing, the
    // message would name humidity_tv, because its lookup runs third and vpd_tv runs eighth.
    missingId: {
      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(root, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.dew_point_tv;
      TextView dewPointTv = ViewBindings.findChildViewById(root, id);
      if (dewPointTv == null) {
        break missingId;
      }

      id = R.id.humidity_tv;
      TextView humidityTv = ViewBindings.findChildViewById(root, id);
      if (humidityTv == null) {
        break missingId;
      }

      id = R.id.last_update_time_tv;
      TextView lastUpdateTimeTv = ViewBindings.findChildViewById(root, id);
      if (lastUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(root, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.signal_tv;
      TextView signalTv = ViewBindings.findChildViewById(root, id);
      if (signalTv == null) {
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = ViewBindings.findChildViewById(root, id);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.vpd_tv;
      TextView vpdTv = ViewBindings.findChildViewById(root, id);
      if (vpdTv == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; a different root type
      // throws a ClassCastException.
      return new ItemSortBleThermometerDeviceBinding((LinearLayout) root, batteryTv, dewPointTv,
          humidityTv, lastUpdateTimeTv, nameTv, signalTv, temperatureTv, vpdTv);
    }
    // id still holds the value set before the failed lookup, and getResourceName converts it into
    // the full resource name shown in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
