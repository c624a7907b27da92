/*
 * Ties the item_sort_voc_thermometer_device layout to ten typed TextView fields plus its
 * LinearLayout root. Both inflate overloads end in the three-argument one, which inflates the
 * layout, finds each child by id in the same order as the fields, and builds the binding only when
 * all ten are present. Callers use getRoot for the row and write readings into the fields. The
 * first id that yields no view stops the search and is thrown as a NullPointerException naming
 * that resource.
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

public final class ItemSortVocThermometerDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView dewPointTv;

  @NonNull
  public final TextView humidityTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView vocIndexTv;

  @NonNull
  public final TextView vocRawTv;

  @NonNull
  public final TextView vpdTv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Assigns the given views as they are; supplying views from different trees is not checked here,
   * which is why inflate is the normal way to build one.
   */
  public ItemSortVocThermometerDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bleSignalTv, @NonNull TextView dewPointTv, @NonNull TextView humidityTv,
      @NonNull TextView lastUpdateTimeTv, @NonNull TextView nameTv,
      @NonNull TextView temperatureTv, @NonNull TextView vocIndexTv, @NonNull TextView vocRawTv,
      @NonNull TextView vpdTv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.dewPointTv = dewPointTv;
    this.humidityTv = humidityTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.temperatureTv = temperatureTv;
    this.vocIndexTv = vocIndexTv;
    this.vocRawTv = vocRawTv;
    this.vpdTv = vpdTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortVocThermometerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortVocThermometerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled by the addView below, so the root always
    // gets the parent's layout params when a parent is given, and attaching with a null parent
    // throws.
    View root = inflater.inflate(R.layout.item_sort_voc_thermometer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The label block lets any failed lookup jump straight to the error path while id still holds
    // the id being searched; with ble_signal_tv through humidity_tv found and last_update_time_tv
    // missing, the exception names last_update_time_tv.
    int id;
    missingId: {
      id = R.id.ble_signal_tv;
      // The cast throws ClassCastException if a view with this id exists but is not a TextView.
      TextView bleSignalTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (bleSignalTv == null) {
        break missingId;
      }

      id = R.id.dew_point_tv;
      TextView dewPointTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (dewPointTv == null) {
        break missingId;
      }

      id = R.id.humidity_tv;
      TextView humidityTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (humidityTv == null) {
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

      id = R.id.temperature_tv;
      TextView temperatureTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.voc_index_tv;
      TextView vocIndexTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (vocIndexTv == null) {
        break missingId;
      }

      id = R.id.voc_raw_tv;
      TextView vocRawTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (vocRawTv == null) {
        break missingId;
      }

      id = R.id.vpd_tv;
      TextView vpdTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (vpdTv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (wifiSignalTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to LinearLayout, so the
      // layout's top element must be one.
      return new ItemSortVocThermometerDeviceBinding((LinearLayout) root, bleSignalTv,
          dewPointTv, humidityTv, lastUpdateTimeTv, nameTv, temperatureTv, vocIndexTv, vocRawTv,
          vpdTv, wifiSignalTv);
    }
    // Converts the last assigned id to its full resource name to build the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
