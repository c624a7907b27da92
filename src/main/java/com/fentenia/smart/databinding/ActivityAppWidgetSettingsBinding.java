/*
 * Inflates the activity_app_widget_settings layout, binds only its root, and returns that
 * ConstraintLayout from getRoot.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppWidgetSettingsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public ActivityAppWidgetSettingsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_app_widget_settings, null, false);
    // The layout has no bound child views, so the only check is on the root itself. A null root is
    // reported by name instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAppWidgetSettingsBinding((ConstraintLayout) rootView);
  }
}
