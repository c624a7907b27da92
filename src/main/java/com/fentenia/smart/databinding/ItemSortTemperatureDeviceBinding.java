/*
 * Ties the item_sort_temperature_device layout to typed fields. The static inflate methods inflate
 * the layout, look up five TextView children by id in a fixed order, and hand them with the
 * LinearLayout root to the constructor. Callers show the row through getRoot and set text on the
 * public fields. If any child is absent, the first missing id in lookup order is reported by name
 * in a NullPointerException.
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

public final class ItemSortTemperatureDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView signalTv;

  @NonNull
  public final TextView temperatureTv;

  /**
   * Stores the views without any check, so only inflate ensures they all belong to one inflated
   * tree.
   */
  public ItemSortTemperatureDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTv, @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv,
      @NonNull TextView signalTv, @NonNull TextView temperatureTv) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.signalTv = signalTv;
    this.temperatureTv = temperatureTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortTemperatureDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortTemperatureDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params; attaching happens separately
    // through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sort_temperature_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is set before each lookup so that after a break it still holds the id that was not found,
    // e.g. if battery_tv is found but last_update_time_tv is not, the message names
    // last_update_time_tv.
    int id;
    missingId: {
      id = R.id.battery_tv;
      TextView batteryTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.last_update_time_tv;
      TextView lastUpdateTimeTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (lastUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.signal_tv;
      TextView signalTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (signalTv == null) {
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (temperatureTv == null) {
        break missingId;
      }

      return new ItemSortTemperatureDeviceBinding((LinearLayout) root, batteryTv,
          lastUpdateTimeTv, nameTv, signalTv, temperatureTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
