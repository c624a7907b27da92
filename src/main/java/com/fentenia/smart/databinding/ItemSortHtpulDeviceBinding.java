/*
 * Binds the item_sort_htpul_device layout to typed view references. The static inflate methods
 * inflate the layout, look up twelve TextViews by ID under its root, and pass them with the root
 * to the constructor. The constructor stores them in public final fields, which callers read and
 * fill directly. getRoot returns that root so it can be placed in the view hierarchy. If any of
 * the twelve IDs is absent, no binding is built; a NullPointerException naming the first missing
 * ID is thrown instead.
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

public final class ItemSortHtpulDeviceBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. inflate casts the root to LinearLayout, so a layout with
   * another root type fails with ClassCastException.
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
  public final TextView lightTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pressureTv;

  @NonNull
  public final TextView signalTv;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView uvTv;

  @NonNull
  public final TextView vpdTv;

  /**
   * Assigns each argument as given, with no null check, because the NonNull annotations only guide
   * tools. A caller using this constructor directly must supply views from one tree for getRoot
   * and the fields to match.
   */
  public ItemSortHtpulDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView batteryTv,
      @NonNull TextView dewPointTv, @NonNull TextView elevationTv, @NonNull TextView humidityTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView lightTv, @NonNull TextView nameTv,
      @NonNull TextView pressureTv, @NonNull TextView signalTv, @NonNull TextView temperatureTv,
      @NonNull TextView uvTv, @NonNull TextView vpdTv) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.dewPointTv = dewPointTv;
    this.elevationTv = elevationTv;
    this.humidityTv = humidityTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.lightTv = lightTv;
    this.nameTv = nameTv;
    this.pressureTv = pressureTv;
    this.signalTv = signalTv;
    this.temperatureTv = temperatureTv;
    this.uvTv = uvTv;
    this.vpdTv = vpdTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortHtpulDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortHtpulDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root. A non-null parent only
    // supplies layout parameters here, and attaching happens by hand just below.
    View root = inflater.inflate(R.layout.item_sort_htpul_device, parent, false);
    // Needs a non-null parent when true. The root is added before the lookups, so it stays in the
    // parent even if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Example: if light_tv were absent, the five lookups before it succeed, id is left at
    // R.id.light_tv, and the break skips the remaining views.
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

      id = R.id.light_tv;
      TextView lightTv = ViewBindings.findChildViewById(root, R.id.light_tv);
      if (lightTv == null) {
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

      id = R.id.uv_tv;
      TextView uvTv = ViewBindings.findChildViewById(root, R.id.uv_tv);
      if (uvTv == null) {
        break missingId;
      }

      id = R.id.vpd_tv;
      TextView vpdTv = ViewBindings.findChildViewById(root, R.id.vpd_tv);
      if (vpdTv == null) {
        break missingId;
      }

      return new ItemSortHtpulDeviceBinding((LinearLayout) root, batteryTv, dewPointTv,
          elevationTv, humidityTv, lastUpdateTimeTv, lightTv, nameTv, pressureTv, signalTv,
          temperatureTv, uvTv, vpdTv);
    }
    // Converts the numeric ID into its full package:type/entry resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
