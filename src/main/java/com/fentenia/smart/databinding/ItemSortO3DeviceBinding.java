/*
 * Binds the item_sort_o3_device layout to typed references: a LinearLayout root and six TextViews
 * in public final fields. The inflate methods inflate the layout and look up each of the six IDs
 * in turn. The binding is built only when none is missing; otherwise the first missing ID ends in
 * a NullPointerException that names it.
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

public final class ItemSortO3DeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. inflate casts the root to LinearLayout, so any other root type in the
   * layout throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView o3PpmTv;

  @NonNull
  public final TextView o3UgTv;

  @NonNull
  public final TextView wifiSignalTv;

  public ItemSortO3DeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView bleSignalTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv, @NonNull TextView o3PpmTv,
      @NonNull TextView o3UgTv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.o3PpmTv = o3PpmTv;
    this.o3UgTv = o3UgTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortO3DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortO3DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root and only borrow the parent, if any, for
    // layout parameters.
    View root = inflater.inflate(R.layout.item_sort_o3_device, parent, false);
    // Requires a non-null parent when true. Adding happens before the lookups, so a failing lookup
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Example: if o3_ug_tv is missing, four views are found before it, id holds R.id.o3_ug_tv, and
    // the break skips wifi_signal_tv.
    missingId: {
      id = R.id.ble_signal_tv;
      TextView bleSignalTv = ViewBindings.findChildViewById(root, R.id.ble_signal_tv);
      if (bleSignalTv == null) {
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

      id = R.id.o3_ppm_tv;
      TextView o3PpmTv = ViewBindings.findChildViewById(root, R.id.o3_ppm_tv);
      if (o3PpmTv == null) {
        break missingId;
      }

      id = R.id.o3_ug_tv;
      TextView o3UgTv = ViewBindings.findChildViewById(root, R.id.o3_ug_tv);
      if (o3UgTv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, R.id.wifi_signal_tv);
      if (wifiSignalTv == null) {
        break missingId;
      }

      return new ItemSortO3DeviceBinding((LinearLayout) root, bleSignalTv, lastUpdateTimeTv,
          nameTv, o3PpmTv, o3UgTv, wifiSignalTv);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
