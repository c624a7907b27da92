/*
 * Binds the item_sort_hcho_device layout, keeping its LinearLayout root and six TextViews as final
 * fields so callers can fill them without searching the view tree. The one-argument inflate
 * forwards to the three-argument version with no parent. That version inflates the layout,
 * attaches it only on request, finds the six children in id order, and constructs the binding only
 * once all are present. An absent child makes inflate throw an exception naming it, so it never
 * returns a binding with an empty field.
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

public final class ItemSortHchoDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bleSignalTv;

  @NonNull
  public final TextView hchoMgTv;

  @NonNull
  public final TextView hchoPpmTv;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView wifiSignalTv;

  /**
   * Assigns each given view to its field without checks; callers building the binding directly
   * must pass views from a single root.
   */
  public ItemSortHchoDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView bleSignalTv,
      @NonNull TextView hchoMgTv, @NonNull TextView hchoPpmTv, @NonNull TextView lastUpdateTimeTv,
      @NonNull TextView nameTv, @NonNull TextView wifiSignalTv) {
    this.rootView = rootView;
    this.bleSignalTv = bleSignalTv;
    this.hchoMgTv = hchoMgTv;
    this.hchoPpmTv = hchoPpmTv;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.nameTv = nameTv;
    this.wifiSignalTv = wifiSignalTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortHchoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent layout params that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortHchoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attachToParent is applied separately. Calling
    // with true and a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.item_sort_hcho_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // The first null lookup decides the error. For example, if hcho_ppm_tv and name_tv were both
    // missing, the message would name hcho_ppm_tv, because its lookup comes third and name_tv's
    // fifth.
    missingId: {
      id = R.id.ble_signal_tv;
      TextView bleSignalTv = ViewBindings.findChildViewById(root, id);
      if (bleSignalTv == null) {
        break missingId;
      }

      id = R.id.hcho_mg_tv;
      TextView hchoMgTv = ViewBindings.findChildViewById(root, id);
      if (hchoMgTv == null) {
        break missingId;
      }

      id = R.id.hcho_ppm_tv;
      TextView hchoPpmTv = ViewBindings.findChildViewById(root, id);
      if (hchoPpmTv == null) {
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

      id = R.id.wifi_signal_tv;
      TextView wifiSignalTv = ViewBindings.findChildViewById(root, id);
      if (wifiSignalTv == null) {
        break missingId;
      }

      // Requires the root element of item_sort_hcho_device to be a LinearLayout; otherwise the
      // cast throws a ClassCastException.
      return new ItemSortHchoDeviceBinding((LinearLayout) root, bleSignalTv, hchoMgTv,
          hchoPpmTv, lastUpdateTimeTv, nameTv, wifiSignalTv);
    }
    // getResourceName converts the id of the failed lookup into its full resource name for the
    // exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
