/*
 * Binds the item_sort_pressure_device layout to typed references: its LinearLayout root plus six
 * TextViews kept in public final fields. The inflate methods inflate the layout and search for the
 * six IDs in a fixed order. They construct the binding only once all six are found. The first
 * absent ID ends the search and surfaces as a NullPointerException naming it.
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

public final class ItemSortPressureDeviceBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because inflate casts the inflated root to that type before
   * constructing.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView elevationTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pressureTv;

  @NonNull
  public final TextView wifiSignalTv;

  public ItemSortPressureDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bleSignalTv, @NonNull TextView elevationTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv, @NonNull TextView pressureTv,
      @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.elevationTv = elevationTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.pressureTv = pressureTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortPressureDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so no layout parameters are derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortPressureDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False tells the inflater to return the layout root; the parent, when present, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_sort_pressure_device, parent, false);
    // A true flag with a null parent throws at addView. The root is attached before the lookups
    // and remains attached if one fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Example: if pressure_tv is missing, ble_signal_tv through name_tv are found, id holds
    // R.id.pressure_tv, and wifi_signal_tv is never searched.
    missingId: {
      id = R.id.ble_signal_tv;
      TextView bleSignalTv = ViewBindings.findChildViewById(root, R.id.ble_signal_tv);
      if (bleSignalTv == null) {
        break missingId;
      }

      id = R.id.elevation_tv;
      TextView elevationTv = ViewBindings.findChildViewById(root, R.id.elevation_tv);
      if (elevationTv == null) {
        break missingId;
      }

      id = R.id.last_update_time_tv;
      TextView lastUpdateTimeTv = ViewBindings.findChildViewById(root, R.id.last_update_time_tv);
      if (lastUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(root, R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pressure_tv;
      TextView pressureTv = ViewBindings.findChildViewById(root, R.id.pressure_tv);
      if (pressureTv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, R.id.wifi_signal_tv);
      if (wifiSignalTv == null) {
        break missingId;
      }

      return new ItemSortPressureDeviceBinding((LinearLayout) root, bleSignalTv, elevationTv,
          lastUpdateTimeTv, nameTv, pressureTv, wifiSignalTv);
    }
    // Runs only after a break, with id pointing at the lookup that returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
