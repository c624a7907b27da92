/*
 * Inflates the cycle-setting layout and wraps its required child views in one object, so callers
 * reach them through final fields instead of repeated lookups. The static inflate method finds
 * each child by id, throws if any is absent, and otherwise passes the views to the constructor.
 * getRoot returns the same root on every call, and the caller must attach it.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCycleSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backBt;

  @NonNull
  public final TextInputEditText cycleEdit;

  @NonNull
  public final Button configurationBt;

  public ActivityCycleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBt, @NonNull TextInputEditText collectionCycleEdit,
      @NonNull Button configurationBt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.cycleEdit = collectionCycleEdit;
    this.configurationBt = configurationBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached and without
    // parent layout params, so attaching it is left to the caller.
    final View rootView = inflater.inflate(R.layout.activity_cycle_setting, null, false);
    int id;
    // Lookups run in a fixed order, and the first null one breaks out of this block with id still
    // holding that view's id. For example, if configuration_bt is absent, title_tv is never
    // searched and the error names configuration_bt.
    missingId: {
      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.collection_cycle_edit;
      TextInputEditText collectionCycleEdit = ViewBindings.findChildViewById(rootView, id);
      if (collectionCycleEdit == null) {
        break missingId;
      }

      id = R.id.configuration_bt;
      Button configurationBt = ViewBindings.findChildViewById(rootView, id);
      if (configurationBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root fails
      // here with a ClassCastException instead of the missing-view error.
      return new ActivityCycleSettingBinding((LinearLayout) rootView, backBt, collectionCycleEdit,
          configurationBt, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
