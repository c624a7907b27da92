/*
 * Ties the item_sort_wifi_thermometer_device layout to eight typed TextView fields and its
 * LinearLayout root. The three-argument inflate does the work: it inflates the layout, attaches it
 * if asked, then finds each child by id in field order before calling the constructor. The
 * one-argument overload delegates with no parent. Callers show the row via getRoot and write into
 * the fields. The first id that finds no view is reported by resource name in a
 * NullPointerException.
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

public final class ItemSortWifiThermometerDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView dewPointTv;

  @NonNull
  public final TextView humidityTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView vpdTv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Keeps the views exactly as passed, with no check that they share a tree; inflate supplies them
   * from one inflated layout.
   */
  public ItemSortWifiThermometerDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bleSignalTv, @NonNull TextView dewPointTv, @NonNull TextView humidityTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv,
      @NonNull TextView temperatureTv, @NonNull TextView vpdTv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.dewPointTv = dewPointTv;
    this.humidityTv = humidityTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.temperatureTv = temperatureTv;
    this.vpdTv = vpdTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortWifiThermometerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortWifiThermometerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params matching that
    // parent; the optional addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_sort_wifi_thermometer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id of the lookup in progress, so a break reports exactly the missing
    // child, e.g. vpd_tv if all earlier six were found.
    int id;
    missingId: {
      id = R.id.ble_signal_tv;
      // Casting fails with ClassCastException when a view with this id is present but is not a
      // TextView.
      TextView bleSignalTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (bleSignalTv == null) {
        break missingId;
      }

      id = R.id.dew_point_tv;
      TextView dewPointTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (dewPointTv == null) {
        break missingId;
      }

      id = R.id.humidity_tv;
      TextView humidityTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (humidityTv == null) {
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

      id = R.id.vpd_tv;
      TextView vpdTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (vpdTv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (wifiSignalTv == null) {
        break missingId;
      }

      // Only reached once all eight lookups succeed; the root must be a LinearLayout for the cast.
      return new ItemSortWifiThermometerDeviceBinding((LinearLayout) root, bleSignalTv,
          dewPointTv, humidityTv, lastUpdateTimeTv, nameTv, temperatureTv, vpdTv, wifiSignalTv);
    }
    // Turns the numeric id that failed into its resource name for the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
