/*
 * Binds the item_sort_pm_device layout to its LinearLayout root and six TextViews held in public
 * final fields. Each inflate call inflates the layout and finds the six views by ID one after
 * another. It hands them to the constructor only if all exist; a missing ID stops the search and
 * is reported by name in a NullPointerException.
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

public final class ItemSortPmDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pm10Tv;

  @NonNull
  public final TextView pm25Tv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Assigns the views with no null check, because the annotations do not enforce anything at run
   * time.
   */
  public ItemSortPmDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView bleSignalTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv, @NonNull TextView pm10Tv,
      @NonNull TextView pm25Tv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.pm10Tv = pm10Tv;
    this.pm25Tv = pm25Tv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortPmDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortPmDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_sort_pm_device, parent, false);
    // attachToParent true needs a non-null parent. The root stays added to it even when a later
    // lookup throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // Example: with pm25_tv missing, four lookups succeed, id is left at R.id.pm25_tv, and the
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

      id = R.id.pm10_tv;
      TextView pm10Tv = ViewBindings.findChildViewById(root, R.id.pm10_tv);
      if (pm10Tv == null) {
        break missingId;
      }

      id = R.id.pm25_tv;
      TextView pm25Tv = ViewBindings.findChildViewById(root, R.id.pm25_tv);
      if (pm25Tv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, R.id.wifi_signal_tv);
      if (wifiSignalTv == null) {
        break missingId;
      }

      return new ItemSortPmDeviceBinding((LinearLayout) root, bleSignalTv, lastUpdateTimeTv,
          nameTv, pm10Tv, pm25Tv, wifiSignalTv);
    }
    // Resolves the stored ID into its full resource name so the message says which view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
