/*
 * Turns the do-not-disturb layout into a binding object whose final fields hold its switch, its
 * save and back buttons, and two parallel groups of start and end views. inflate is the only path
 * shown that builds one. It checks every required id in turn, fails fast with the name of the
 * first missing view, and otherwise returns an instance whose getRoot is the unattached
 * LinearLayout root. All later access by the owning screen goes through these fields, so a view
 * renamed in the layout surfaces as an inflate failure rather than a null field.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDisturbBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backBt;

  @NonNull
  public final SwitchMaterial doNotDisturbSwitch;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final AppCompatTextView endTimeTv;

  @NonNull
  public final Button saveBt;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout startTimeLl;

  @NonNull
  public final AppCompatTextView startTimeTv;

  public ActivityDisturbBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBt,
      @NonNull SwitchMaterial doNotDisturbSwitch, @NonNull TextView endTime,
      @NonNull LinearLayout endTimeLl, @NonNull AppCompatTextView endTimeTv,
      @NonNull Button saveBt, @NonNull TextView startTime, @NonNull LinearLayout startTimeLl,
      @NonNull AppCompatTextView startTimeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.doNotDisturbSwitch = doNotDisturbSwitch;
    this.endTime = endTime;
    this.endTimeLl = endTimeLl;
    this.endTimeTv = endTimeTv;
    this.saveBt = saveBt;
    this.startTime = startTime;
    this.startTimeLl = startTimeLl;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached because no parent is given; the caller adds getRoot() to its
    // window or container.
    final View rootView = inflater.inflate(R.layout.activity_disturb, null, false);
    int id;
    // Each step assigns id before searching, so when a lookup returns null the labelled break
    // leaves id pointing at exactly that view. The lines after the block rely on this to name it.
    missingId: {
      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_switch;
      // findChildViewById is generic and infers the target type from the assignment. If the id
      // exists but belongs to a view that is not a SwitchMaterial, the implicit cast throws
      // ClassCastException, not the missing-view error.
      SwitchMaterial doNotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_ll;
      LinearLayout endTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLl == null) {
        break missingId;
      }

      // end_time, end_time_ll and end_time_tv are separate ids, and each must exist on its own;
      // having one of them does not satisfy the others.
      id = R.id.end_time_tv;
      AppCompatTextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.save_bt;
      Button saveBt = ViewBindings.findChildViewById(rootView, id);
      if (saveBt == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_ll;
      LinearLayout startTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLl == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      AppCompatTextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This point is reached only when all ten lookups succeeded. The cast also requires the
      // layout root to be a LinearLayout.
      return new ActivityDisturbBinding((LinearLayout) rootView, backBt, doNotDisturbSwitch,
          endTime, endTimeLl, endTimeTv, saveBt, startTime, startTimeLl, startTimeTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // as the id name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
