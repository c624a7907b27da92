/*
 * Binds the item_sort_co2_tvoc_device layout and keeps typed references to its LinearLayout root
 * and seven TextViews. Callers use one of the two inflate methods, and the shorter one defers to
 * the longer one with no parent. That method inflates the layout, adds it to parent only when
 * asked, resolves the seven children one at a time, and calls the constructor once every lookup
 * has returned a view. The first missing child ends the call with an exception naming it, so a
 * binding returned by inflate is never partial.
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

public final class ItemSortCo2TvocDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView co2Tv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvocMgTv;

  @NonNull
  public final TextView tvocPpmTv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Assigns the seven views and the root as passed, with no lookups or checks; the caller supplies
   * views that belong together.
   */
  public ItemSortCo2TvocDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bleSignalTv, @NonNull TextView co2Tv, @NonNull TextView lastUpdateTimeTv,
      @NonNull TextView nameTv, @NonNull TextView tvocMgTv, @NonNull TextView tvocPpmTv,
      @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.co2Tv = co2Tv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.tvocMgTv = tvocMgTv;
    this.tvocPpmTv = tvocPpmTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortCo2TvocDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent layout params that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortCo2TvocDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attachment is done below with addView,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_sort_co2_tvoc_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // Lookups follow id order from ble_signal_tv to wifi_signal_tv. If tvoc_mg_tv were missing,
    // the block would end at the fifth lookup, and neither tvoc_ppm_tv nor wifi_signal_tv would be
    // searched.
    missingId: {
      id = R.id.ble_signal_tv;
      TextView bleSignalTv = ViewBindings.findChildViewById(root, id);
      if (bleSignalTv == null) {
        break missingId;
      }

      id = R.id.co2_tv;
      TextView co2Tv = ViewBindings.findChildViewById(root, id);
      if (co2Tv == null) {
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

      id = R.id.tvoc_mg_tv;
      TextView tvocMgTv = ViewBindings.findChildViewById(root, id);
      if (tvocMgTv == null) {
        break missingId;
      }

      id = R.id.tvoc_ppm_tv;
      TextView tvocPpmTv = ViewBindings.findChildViewById(root, id);
      if (tvocPpmTv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, id);
      if (wifiSignalTv == null) {
        break missingId;
      }

      // The cast only works when item_sort_co2_tvoc_device has a LinearLayout as its root element;
      // otherwise a ClassCastException is thrown.
      return new ItemSortCo2TvocDeviceBinding((LinearLayout) root, bleSignalTv, co2Tv,
          lastUpdateTimeTv, nameTv, tvocMgTv, tvocPpmTv, wifiSignalTv);
    }
    // id was set just before the failed lookup, so getResourceName gives that view's full name for
    // the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
