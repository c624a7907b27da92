/*
 * Inflates the privacy layout and checks that its back button, title and a LinearLayout with the
 * id view exist, keeping the back button and that container in final fields. The first missing id
 * aborts inflation with an exception naming it.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backBt;

  /**
   * The field is named after the layout id view and holds a LinearLayout distinct from rootView.
   */
  @NonNull
  public final LinearLayout view;

  public ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBt,
      @NonNull TextView titleTv, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach getRoot() itself.
    final View rootView = inflater.inflate(R.layout.activity_privacy, null, false);
    int id;
    missingId: {
      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityPrivacyBinding((LinearLayout) rootView, backBt, titleTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
