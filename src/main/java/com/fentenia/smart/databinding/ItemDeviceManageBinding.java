/*
 * Inflates the item_device_manage layout and keeps typed references to its ConstraintLayout root,
 * one CheckBox and two TextViews, so callers need no repeated view lookups. Both inflate overloads
 * lead to the three-argument one. It inflates the layout, attaches it if asked, finds each child
 * in a fixed order, and builds the binding only when all three were found. Once built, the binding
 * never changes, and getRoot returns the root that was inflated.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentenia.smart.google.R;

public final class ItemDeviceManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkStateCb;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView onlineTimeTv;

  /**
   * Stores the views as given, with no lookup or null check of its own; only the static inflate
   * path proves that the three children exist under this root.
   */
  public ItemDeviceManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkStateCb, @NonNull TextView deviceNameTv,
      @NonNull TextView onlineTimeTv) {
    this.rootView = rootView;
    this.checkStateCb = checkStateCb;
    this.deviceNameTv = deviceNameTv;
    this.onlineTimeTv = onlineTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without parent layout params, and the
    // caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root and lets it use parent only for
    // layout params. When attachToParent is true, parent must be non-null, because the next step
    // calls addView on it directly.
    View root = inflater.inflate(R.layout.item_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.check_state_cb;
      CheckBox checkStateCb = ViewBindings.findChildViewById(root, id);
      if (checkStateCb == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(root, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.online_time_tv;
      TextView onlineTimeTv = ViewBindings.findChildViewById(root, id);
      if (onlineTimeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemDeviceManageBinding((ConstraintLayout) root, checkStateCb, deviceNameTv,
          onlineTimeTv);
    }
    // Reached only through a break, so id still holds the id of the lookup that failed. For
    // example, a missing online_time_tv makes the message name that entry instead of a bare
    // integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
