/*
 * Inflates the launch layout and checks that its launcher image exists, returning a binding whose
 * getRoot is the ConstraintLayout root. With only one required view, inflate uses a direct check
 * instead of a labelled block.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLunchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityLunchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView launcher) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLunchBinding inflate(@NonNull LayoutInflater inflater) {
    final View rootView = inflater.inflate(R.layout.activity_lunch, null, false);
    // The id is passed directly, so if the view is missing the same constant is resolved for the
    // error message.
    ImageView launcher = ViewBindings.findChildViewById(rootView, R.id.launcher);
    if (launcher == null) {
      String missingId = rootView.getResources().getResourceName(R.id.launcher);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityLunchBinding((ConstraintLayout) rootView, launcher);
  }
}
