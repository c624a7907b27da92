/*
 * Ties the item_wifi_list layout to its ConstraintLayout root and the name TextView. inflate
 * inflates the layout, optionally attaches it, and looks up three children by id in order,
 * creating the binding only if all are present. A missing child stops the search and is thrown as
 * a NullPointerException naming that id.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWifiListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView wifiNameTv;

  /**
   * Only the root and the name TextView are kept as fields; the other two arguments come from
   * inflate's lookups.
   */
  public ItemWifiListBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ImageView wifiIv, @NonNull TextView wifiNameTv) {
    this.rootView = rootView;
    this.wifiNameTv = wifiNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView, so attaching with
    // a null parent throws.
    View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup sets id first, so after a break id names the absent child, e.g. wifi_iv if line
    // was found but it was not.
    int id;
    missingId: {
      id = R.id.line;
      // Found as a plain View, so any view type with this id passes.
      View line = ViewBindings.findChildViewById(root, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.wifi_iv;
      ImageView wifiIv = (ImageView) ViewBindings.findChildViewById(root, id);
      if (wifiIv == null) {
        break missingId;
      }

      id = R.id.wifi_name_tv;
      TextView wifiNameTv = (TextView) ViewBindings.findChildViewById(root, id);
      if (wifiNameTv == null) {
        break missingId;
      }

      return new ItemWifiListBinding((ConstraintLayout) root, line, wifiIv, wifiNameTv);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
