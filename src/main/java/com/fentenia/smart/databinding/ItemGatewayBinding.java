/*
 * Inflates the item_gateway layout, checks that five child views exist, and keeps typed references
 * to the LinearLayout root, an ImageView, an inner LinearLayout and two TextViews. The
 * one-argument inflate passes no parent to the three-argument form. That form inflates the layout,
 * attaches it only on request, looks the children up in a fixed order, and builds the binding only
 * when every lookup succeeds. Any absent child ends the call with an exception that names it, so
 * inflate never returns a partial binding.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentenia.smart.google.R;

public final class ItemGatewayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gatewayIcon;

  @NonNull
  public final LinearLayout gatewayTitleLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView onlineTv;

  public ItemGatewayBinding(@NonNull LinearLayout rootView, @NonNull ImageView gatewayIcon,
      @NonNull LinearLayout gatewayTitleLayout, @NonNull View lineView,
      @NonNull TextView nameTv, @NonNull TextView onlineTv) {
    this.rootView = rootView;
    this.gatewayIcon = gatewayIcon;
    this.gatewayTitleLayout = gatewayTitleLayout;
    this.nameTv = nameTv;
    this.onlineTv = onlineTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here false means the inflater only uses parent for layout params. Attachment, when asked
    // for, happens through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out at the first missing child view; its id is reported below.
    int id;
    // Lookups run in the order gateway_iv, gateway_title_ll, line, name_tv, online_tv. If
    // gateway_title_ll were absent, the block would be left at the second lookup, and the last
    // three would never be searched.
    missingId: {
      id = R.id.gateway_iv;
      ImageView gatewayIcon = ViewBindings.findChildViewById(root, id);
      if (gatewayIcon == null) {
        break missingId;
      }

      id = R.id.gateway_title_ll;
      LinearLayout gatewayTitleLayout = ViewBindings.findChildViewById(root, id);
      if (gatewayTitleLayout == null) {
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

      // The cast requires the item_gateway root element to be a LinearLayout; any other type
      // throws a ClassCastException here.
      return new ItemGatewayBinding((LinearLayout) root, gatewayIcon, gatewayTitleLayout,
          lineView, nameTv, onlineTv);
    }
    // id is the value set just before the failing lookup, so the exception text carries that
    // view's full resource name, which is easier to trace than the raw integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
