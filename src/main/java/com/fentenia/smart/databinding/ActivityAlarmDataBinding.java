/*
 * Inflates the activity_alarm_data layout and resolves nineteen child views by ID, among them
 * twelve MaterialRadioButtons, a MultiLineRadioGroup, a Spinner, a RecyclerView and a Button. It
 * wraps them in a binding whose public final fields reference them directly. inflate walks the IDs
 * in a fixed order inside a labeled block, sharing one id variable, and the first lookup that
 * returns null ends the walk with a NullPointerException carrying that ID's resource name. On
 * success, the root, cast to LinearLayout, becomes the value of getRoot.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.fentenia.smart.google.R;
import com.fentenia.smart.widget.MultiLineRadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAlarmDataBinding implements ViewBinding {
  /**
   * The inflated root; the cast in inflate requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The month buttons are separate fields looked up from the root, not through monthGroup, so each
   * needs its own ID in the layout.
   */
  @NonNull
  public final MaterialRadioButton aprilButton;

  @NonNull
  public final MaterialRadioButton augustButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialRadioButton decemberButton;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final MaterialRadioButton februaryButton;

  @NonNull
  public final MaterialRadioButton januaryButton;

  @NonNull
  public final MaterialRadioButton julyButton;

  @NonNull
  public final MaterialRadioButton juneButton;

  @NonNull
  public final MaterialRadioButton marchButton;

  @NonNull
  public final MaterialRadioButton mayButton;

  /**
   * The binding only stores the found instance and sets no listener or checked state on it.
   */
  @NonNull
  public final MultiLineRadioGroup monthGroup;

  @NonNull
  public final MaterialRadioButton novemberButton;

  @NonNull
  public final MaterialRadioButton octoberButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialRadioButton septemberButton;

  @NonNull
  public final Spinner yearSpinner;

  /**
   * Takes the root plus nineteen views, all non-null, in the same order as the call at the end of
   * inflate, which is alphabetical by ID rather than by month; changing one list means changing
   * the other.
   */
  public ActivityAlarmDataBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton aprilButton, @NonNull MaterialRadioButton augustButton,
      @NonNull ImageButton backButton, @NonNull MaterialRadioButton decemberButton,
      @NonNull Button exportButton, @NonNull MaterialRadioButton februaryButton,
      @NonNull MaterialRadioButton januaryButton, @NonNull MaterialRadioButton julyButton,
      @NonNull MaterialRadioButton juneButton, @NonNull MaterialRadioButton marchButton,
      @NonNull MaterialRadioButton mayButton, @NonNull MultiLineRadioGroup monthGroup,
      @NonNull MaterialRadioButton novemberButton, @NonNull MaterialRadioButton octoberButton,
      @NonNull RecyclerView recyclerView, @NonNull MaterialRadioButton septemberButton,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleText, @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.aprilButton = aprilButton;
    this.augustButton = augustButton;
    this.backButton = backButton;
    this.decemberButton = decemberButton;
    this.exportButton = exportButton;
    this.februaryButton = februaryButton;
    this.januaryButton = januaryButton;
    this.julyButton = julyButton;
    this.juneButton = juneButton;
    this.marchButton = marchButton;
    this.mayButton = mayButton;
    this.monthGroup = monthGroup;
    this.novemberButton = novemberButton;
    this.octoberButton = octoberButton;
    this.recyclerView = recyclerView;
    this.septemberButton = septemberButton;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent keeps the root detached, so its XML layout_ attributes wait until a caller
    // adds it to a container.
    View rootView = inflater.inflate(R.layout.activity_alarm_data, null, false);
    // Reassigned before each lookup so that, on a break, it holds the ID whose view was not found.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the IDs, so with both january_rb and december_rb
      // absent the error names december_rb, and january_rb is never looked up.
      id = R.id.april_rb;
      MaterialRadioButton aprilButton = ViewBindings.findChildViewById(rootView, R.id.april_rb);
      if (aprilButton == null) {
        break missingId;
      }

      id = R.id.august_rb;
      MaterialRadioButton augustButton = ViewBindings.findChildViewById(rootView, R.id.august_rb);
      if (augustButton == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_bt);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.december_rb;
      MaterialRadioButton decemberButton = ViewBindings.findChildViewById(rootView, R.id.december_rb);
      if (decemberButton == null) {
        break missingId;
      }

      id = R.id.export_bt;
      Button exportButton = ViewBindings.findChildViewById(rootView, R.id.export_bt);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.february_rb;
      MaterialRadioButton februaryButton = ViewBindings.findChildViewById(rootView, R.id.february_rb);
      if (februaryButton == null) {
        break missingId;
      }

      id = R.id.january_rb;
      MaterialRadioButton januaryButton = ViewBindings.findChildViewById(rootView, R.id.january_rb);
      if (januaryButton == null) {
        break missingId;
      }

      id = R.id.july_rb;
      MaterialRadioButton julyButton = ViewBindings.findChildViewById(rootView, R.id.july_rb);
      if (julyButton == null) {
        break missingId;
      }

      id = R.id.june_rb;
      MaterialRadioButton juneButton = ViewBindings.findChildViewById(rootView, R.id.june_rb);
      if (juneButton == null) {
        break missingId;
      }

      id = R.id.march_rb;
      MaterialRadioButton marchButton = ViewBindings.findChildViewById(rootView, R.id.march_rb);
      if (marchButton == null) {
        break missingId;
      }

      id = R.id.may_rb;
      MaterialRadioButton mayButton = ViewBindings.findChildViewById(rootView, R.id.may_rb);
      if (mayButton == null) {
        break missingId;
      }

      // The group is a required view in its own right: a layout with all twelve buttons but no
      // month_rg still fails here.
      id = R.id.month_rg;
      MultiLineRadioGroup monthGroup = ViewBindings.findChildViewById(rootView, R.id.month_rg);
      if (monthGroup == null) {
        break missingId;
      }

      id = R.id.november_rb;
      MaterialRadioButton novemberButton = ViewBindings.findChildViewById(rootView, R.id.november_rb);
      if (novemberButton == null) {
        break missingId;
      }

      id = R.id.october_rb;
      MaterialRadioButton octoberButton = ViewBindings.findChildViewById(rootView, R.id.october_rb);
      if (octoberButton == null) {
        break missingId;
      }

      // Bound under the ID recycler_rl; renaming the ID in the layout requires changing both
      // constants on this line and the one above.
      id = R.id.recycler_rl;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_rl);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.september_rb;
      MaterialRadioButton septemberButton = ViewBindings.findChildViewById(rootView, R.id.september_rb);
      if (septemberButton == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, R.id.title_rl);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.year_sp;
      Spinner yearSpinner = ViewBindings.findChildViewById(rootView, R.id.year_sp);
      if (yearSpinner == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nineteen lookups pass, so a wrong root
      // type surfaces as ClassCastException, not as the missing-view message.
      return new ActivityAlarmDataBinding((LinearLayout) rootView, aprilButton, augustButton,
          backButton, decemberButton, exportButton, februaryButton, januaryButton, julyButton,
          juneButton, marchButton, mayButton, monthGroup, novemberButton, octoberButton,
          recyclerView, septemberButton, titleRl, titleText, yearSpinner);
    }
    // Resolves the ID left in id to its package:type/entry name, for example one ending in
    // id/year_sp when year_sp is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
