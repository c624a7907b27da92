/*
 * Inflates the item_sort_gateway layout, checks that four children exist, and keeps the
 * ConstraintLayout root and two TextViews as fields. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates, attaches when asked, resolves the
 * children in a fixed order, and builds the binding only if all are found. A missing child ends
 * the call with an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentenia.smart.google.R;

public final class ItemSortGatewayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView onlineTv;

  public ItemSortGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gatewayIcon, @NonNull View lineView, @NonNull TextView nameTv,
      @NonNull TextView onlineTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.onlineTv = onlineTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. If attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_sort_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // Lookups run in the order gateway_iv, line, name_tv, online_tv. If gateway_iv were missing,
    // the block would be left at once, and the message would name gateway_iv.
    missingId: {
      id = R.id.gateway_iv;
      ImageView gatewayIcon = ViewBindings.findChildViewById(root, id);
      if (gatewayIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(root, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(root, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = ViewBindings.findChildViewById(root, id);
      if (onlineTv == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root throws a
      // ClassCastException.
      return new ItemSortGatewayBinding((ConstraintLayout) root, gatewayIcon, lineView, nameTv,
          onlineTv);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into the
    // name shown in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
