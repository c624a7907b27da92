/*
 * Binds the spinner layout, whose root is itself a TextView, so the same view fills the binding
 * and no child lookups are made.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentenia.smart.google.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SpinnerBinding(@NonNull TextView rootView, @NonNull TextView topTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // requireNonNull throws with the message rootView if inflation yields null; the cast then
    // throws if the root is not a TextView.
    View root = inflater.inflate(R.layout.spinner, null, false);
    Objects.requireNonNull(root, "rootView");
    TextView textView = (TextView) root;
    return new SpinnerBinding(textView, textView);
  }
}
