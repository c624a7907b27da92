/*
 * Binds the item_sort_light_device layout to five TextViews held in public final fields beside its
 * LinearLayout root. The inflate methods inflate the layout and look each view up by ID in a fixed
 * order. The binding is constructed only if all five exist; otherwise the first missing ID is
 * named in a NullPointerException.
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

public final class ItemSortLightDeviceBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because inflate casts the inflated root to that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView lightTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView wifiSignalTv;

  public ItemSortLightDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView bleSignalTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView lightTv, @NonNull TextView nameTv,
      @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.lightTv = lightTv;
    this.nameTv = nameTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortLightDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container-derived layout parameters are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortLightDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; the parent, if any, only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.item_sort_light_device, parent, false);
    // A true flag requires a non-null parent. The root is attached before the lookups, so it
    // remains attached if one fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Example: if name_tv is absent, ble_signal_tv, last_update_time_tv and light_tv are found, id
    // stays at R.id.name_tv, and wifi_signal_tv is never searched.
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

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, R.id.wifi_signal_tv);
      if (wifiSignalTv == null) {
        break missingId;
      }

      return new ItemSortLightDeviceBinding((LinearLayout) root, bleSignalTv, lastUpdateTimeTv,
          lightTv, nameTv, wifiSignalTv);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
