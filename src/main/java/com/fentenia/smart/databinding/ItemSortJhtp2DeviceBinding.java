/*
 * Binds the item_sort_jhtp2_device layout to typed view references. Either inflate method inflates
 * the layout and searches its LinearLayout root for ten TextViews in a fixed order. Only when all
 * ten are found does it pass them with the root to the constructor, whose public final fields
 * callers then use directly. The first missing ID ends the search and is reported through a
 * NullPointerException, so a partial binding is never returned.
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

public final class ItemSortJhtp2DeviceBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The factory's cast means the layout must have a LinearLayout at its
   * top.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final TextView dewPointTv;

  @NonNull
  public final TextView elevationTv;

  @NonNull
  public final TextView humidityTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pressureTv;

  @NonNull
  public final TextView signalTv;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView vpdTv;

  /**
   * Stores the views without validation, because the annotations are not enforced at run time.
   */
  public ItemSortJhtp2DeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView batteryTv,
      @NonNull TextView dewPointTv, @NonNull TextView elevationTv, @NonNull TextView humidityTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv, @NonNull TextView pressureTv,
      @NonNull TextView signalTv, @NonNull TextView temperatureTv, @NonNull TextView vpdTv) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.dewPointTv = dewPointTv;
    this.elevationTv = elevationTv;
    this.humidityTv = humidityTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.pressureTv = pressureTv;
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
  public static ItemSortJhtp2DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root's layout parameters are left
    // for the caller to set up when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortJhtp2DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout's root, not the parent. The parent, when
    // present, is used only for layout parameters.
    View root = inflater.inflate(R.layout.item_sort_jhtp2_device, parent, false);
    // Attaching happens by hand after inflation. A null parent with attachToParent true therefore
    // throws at addView, and an attached root remains in the parent if a later lookup throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Example: with name_tv missing, five views are found first, id holds R.id.name_tv at the
    // break, and pressure_tv through vpd_tv are not looked up.
    missingId: {
      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(root, R.id.battery_tv);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.dew_point_tv;
      TextView dewPointTv = ViewBindings.findChildViewById(root, R.id.dew_point_tv);
      if (dewPointTv == null) {
        break missingId;
      }

      id = R.id.elevation_tv;
      TextView elevationTv = ViewBindings.findChildViewById(root, R.id.elevation_tv);
      if (elevationTv == null) {
        break missingId;
      }

      id = R.id.humidity_tv;
      TextView humidityTv = ViewBindings.findChildViewById(root, R.id.humidity_tv);
      if (humidityTv == null) {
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

      id = R.id.signal_tv;
      TextView signalTv = ViewBindings.findChildViewById(root, R.id.signal_tv);
      if (signalTv == null) {
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = ViewBindings.findChildViewById(root, R.id.temperature_tv);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.vpd_tv;
      TextView vpdTv = ViewBindings.findChildViewById(root, R.id.vpd_tv);
      if (vpdTv == null) {
        break missingId;
      }

      return new ItemSortJhtp2DeviceBinding((LinearLayout) root, batteryTv, dewPointTv,
          elevationTv, humidityTv, lastUpdateTimeTv, nameTv, pressureTv, signalTv, temperatureTv,
          vpdTv);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
