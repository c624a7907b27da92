/*
 * Inflates the item_sort_differential_pressure_device layout and binds its LinearLayout root and
 * five TextViews to final fields. The three-argument inflate carries out the sequence: it inflates
 * without attaching, attaches on request, looks up each of the five children in order, and creates
 * the binding only when all are present. The one-argument overload passes a null parent and no
 * attachment. A missing child raises an exception naming that child, so a binding returned by
 * inflate has all of its views set.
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

public final class ItemSortDifferentialPressureDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pressureTv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Stores the views without verifying them; only the inflate path ensures they come from the same
   * root.
   */
  public ItemSortDifferentialPressureDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bleSignalTv, @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv,
      @NonNull TextView pressureTv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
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
  public static ItemSortDifferentialPressureDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortDifferentialPressureDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it right after.
    View root = inflater.inflate(R.layout.item_sort_differential_pressure_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // Five lookups run in sequence, and the first missing one decides the error. If pressure_tv
    // were absent, the block would end at the fourth lookup, and wifi_signal_tv would never be
    // searched.
    missingId: {
      id = R.id.ble_signal_tv;
      TextView bleSignalTv = ViewBindings.findChildViewById(root, id);
      if (bleSignalTv == null) {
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

      id = R.id.pressure_tv;
      TextView pressureTv = ViewBindings.findChildViewById(root, id);
      if (pressureTv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, id);
      if (wifiSignalTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a ConstraintLayout or
      // any other root would throw a ClassCastException.
      return new ItemSortDifferentialPressureDeviceBinding((LinearLayout) root, bleSignalTv,
          lastUpdateTimeTv, nameTv, pressureTv, wifiSignalTv);
    }
    // Builds the message from the failed id's full resource name instead of its integer value.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
