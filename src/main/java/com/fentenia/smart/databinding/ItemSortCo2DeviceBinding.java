/*
 * Inflates the item_sort_co2_device layout and holds its LinearLayout root and six TextViews as
 * final fields. The one-argument inflate calls the three-argument one with no parent. That method
 * inflates the layout, attaches it only on request, looks up the six children in a fixed order,
 * and creates the binding only after all of them are found. If any child is missing, the call
 * throws and names the first one absent, so no binding with empty fields is returned.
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

public final class ItemSortCo2DeviceBinding implements ViewBinding {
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
  public final TextView o2Tv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Copies the views into fields without checking them; only inflate guarantees that they come
   * from one inflated item_sort_co2_device root.
   */
  public ItemSortCo2DeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView bleSignalTv,
      @NonNull TextView co2Tv, @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv,
      @NonNull TextView o2Tv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.co2Tv = co2Tv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.o2Tv = o2Tv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortCo2DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment, so the caller must add the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortCo2DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only. When attachToParent is true, the explicit addView call
    // that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_sort_co2_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // Order of lookups: ble_signal_tv, co2_tv, last_update_time_tv, name_tv, o2_tv,
    // wifi_signal_tv. If o2_tv and wifi_signal_tv were both absent, the block would stop at o2_tv,
    // the fifth lookup.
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

      id = R.id.o2_tv;
      TextView o2Tv = ViewBindings.findChildViewById(root, id);
      if (o2Tv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, id);
      if (wifiSignalTv == null) {
        break missingId;
      }

      // Requires the root element of item_sort_co2_device to be a LinearLayout; anything else
      // triggers a ClassCastException here.
      return new ItemSortCo2DeviceBinding((LinearLayout) root, bleSignalTv, co2Tv,
          lastUpdateTimeTv, nameTv, o2Tv, wifiSignalTv);
    }
    // The message uses the resource name of the failed id so the missing view can be found in the
    // layout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
