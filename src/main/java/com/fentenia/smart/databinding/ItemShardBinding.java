/*
 * Inflates the item_shard layout and binds its ConstraintLayout root, a CheckBox and a TextView.
 * The three-argument inflate does the work. It inflates without attaching, adds the root to parent
 * when asked, looks up the two children in order, and throws if either is absent. The one-argument
 * form just calls it with no parent.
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

public final class ItemShardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkStateCb;

  @NonNull
  public final TextView deviceNameTv;

  public ItemShardBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkStateCb,
      @NonNull TextView deviceNameTv) {
    this.rootView = rootView;
    this.checkStateCb = checkStateCb;
    this.deviceNameTv = deviceNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params. If
    // attachToParent is true, parent has to be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.item_shard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // For example, if check_state_cb is missing, the block is left at once, device_name_tv is
    // never looked up, and the message names check_state_cb.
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

      // Succeeds only if the layout's root element is a ConstraintLayout; otherwise the cast
      // throws a ClassCastException.
      return new ItemShardBinding((ConstraintLayout) root, checkStateCb, deviceNameTv);
    }
    // Turns the failed id into its resource name so the exception points at the exact view that is
    // absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
