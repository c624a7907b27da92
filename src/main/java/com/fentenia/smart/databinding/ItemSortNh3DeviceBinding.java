/*
 * Binds the item_sort_nh3_device layout to its LinearLayout root and five TextViews exposed as
 * public final fields. Construction goes through inflate, which inflates the layout and finds
 * every view by ID in order. It either builds the binding or throws a NullPointerException
 * carrying the resource name of the first ID not found.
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

public final class ItemSortNh3DeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nh3Tv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Keeps the views exactly as passed. Nothing checks them, so direct callers must give non-null
   * views from the same tree.
   */
  public ItemSortNh3DeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView bleSignalTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv, @NonNull TextView nh3Tv,
      @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.nh3Tv = nh3Tv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortNh3DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortNh3DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, if wanted, follows by
    // hand.
    View root = inflater.inflate(R.layout.item_sort_nh3_device, parent, false);
    // attachToParent true with a null parent throws here. Once added, the root stays in the parent
    // even if a lookup below fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Example: with nh3_tv missing, the first three lookups succeed, id holds R.id.nh3_tv, and the
    // break skips wifi_signal_tv.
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

      id = R.id.nh3_tv;
      TextView nh3Tv = ViewBindings.findChildViewById(root, R.id.nh3_tv);
      if (nh3Tv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, R.id.wifi_signal_tv);
      if (wifiSignalTv == null) {
        break missingId;
      }

      return new ItemSortNh3DeviceBinding((LinearLayout) root, bleSignalTv, lastUpdateTimeTv,
          nameTv, nh3Tv, wifiSignalTv);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
