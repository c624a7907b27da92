/*
 * Holds typed references to the views of the activity_base_wave layout, so that other code reads
 * fields instead of calling findViewById. The static inflate method inflates the layout and looks
 * up each required view by its resource ID in a fixed order. If every view is found, it passes
 * them all to the constructor; otherwise it throws as soon as one is missing. The binding holds
 * eight chart slots and eight distribution slots, each made of a view, its ConstraintLayout
 * container and a title TextView. It also holds the time radio buttons, the refresh layout and its
 * header, and the header buttons. Every reference is final and is set once, at construction.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.fentenia.smart.google.R;
import com.fentenia.smart.widget.DistributionView;
import com.fentenia.smart.widget.RefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that only knows that interface reaches the layout through
 * getRoot. Every field is public and final and is read directly, because the class has no getters.
 */
public final class ActivityBaseWaveBinding implements ViewBinding {
  /**
   * The top-level view of the layout, which getRoot returns. inflate casts the inflated root to
   * RelativeLayout, so the root element of the layout must be a RelativeLayout or that cast throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names follow the layout ID style (alarmBt, from alarm_bt), while the constructor
   * parameters use longer names such as alarmButton. Code outside this class sees only the field
   * names, so renaming a parameter is invisible to callers but renaming a field is not.
   */
  @NonNull
  public final Button alarmBt;

  @NonNull
  public final ImageButton backButton;

  /**
   * chart1 through chart8 share one pattern of three fields per slot: the LineChart, the
   * ConstraintLayout bound from chartN_cl, and the TextView bound from chartN_title_tv. Adding a
   * slot therefore needs three IDs in the layout, three fields, three constructor parameters,
   * three assignments and three lookups in inflate, all kept in step.
   */
  @NonNull
  public final LineChart chart1;

  @NonNull
  public final ConstraintLayout chart1Cl;

  @NonNull
  public final TextView chart1Title;

  /**
   * Same three-field layout as chart1. chart1 is the only slot whose lookup also requires two
   * extra line views.
   */
  @NonNull
  public final LineChart chart2;

  @NonNull
  public final ConstraintLayout chart2Cl;

  @NonNull
  public final TextView chart2Title;

  @NonNull
  public final LineChart chart3;

  @NonNull
  public final ConstraintLayout chart3Cl;

  @NonNull
  public final TextView chart3Title;

  @NonNull
  public final LineChart chart4;

  @NonNull
  public final ConstraintLayout chart4Cl;

  @NonNull
  public final TextView chart4Title;

  @NonNull
  public final LineChart chart5;

  @NonNull
  public final ConstraintLayout chart5Cl;

  @NonNull
  public final TextView chart5Title;

  @NonNull
  public final LineChart chart6;

  @NonNull
  public final ConstraintLayout chart6Cl;

  @NonNull
  public final TextView chart6Title;

  @NonNull
  public final LineChart chart7;

  @NonNull
  public final ConstraintLayout chart7Cl;

  @NonNull
  public final TextView chart7Title;

  @NonNull
  public final LineChart chart8;

  @NonNull
  public final ConstraintLayout chart8Cl;

  @NonNull
  public final TextView chart8Title;

  /**
   * The six time radio buttons (minute, hour, day, week, month, year) are bound as separate fields
   * alongside timeRadioGroup. Whether each one sits inside that group is decided by the layout,
   * not checked here.
   */
  @NonNull
  public final RadioButton dayRadio;

  /**
   * distribution1 through distribution8 repeat the chart pattern, with a DistributionView in place
   * of the LineChart. Each slot has the view, a container from distributionN_cl and a title from
   * distributionN_title_tv.
   */
  @NonNull
  public final DistributionView distribution1;

  @NonNull
  public final ConstraintLayout distribution1Cl;

  @NonNull
  public final TextView distribution1Title;

  @NonNull
  public final DistributionView distribution2;

  @NonNull
  public final ConstraintLayout distribution2Cl;

  @NonNull
  public final TextView distribution2Title;

  @NonNull
  public final DistributionView distribution3;

  @NonNull
  public final ConstraintLayout distribution3Cl;

  @NonNull
  public final TextView distribution3Title;

  @NonNull
  public final DistributionView distribution4;

  @NonNull
  public final ConstraintLayout distribution4Cl;

  @NonNull
  public final TextView distribution4Title;

  @NonNull
  public final DistributionView distribution5;

  @NonNull
  public final ConstraintLayout distribution5Cl;

  @NonNull
  public final TextView distribution5Title;

  @NonNull
  public final DistributionView distribution6;

  @NonNull
  public final ConstraintLayout distribution6Cl;

  @NonNull
  public final TextView distribution6Title;

  @NonNull
  public final DistributionView distribution7;

  @NonNull
  public final ConstraintLayout distribution7Cl;

  @NonNull
  public final TextView distribution7Title;

  @NonNull
  public final DistributionView distribution8;

  @NonNull
  public final ConstraintLayout distribution8Cl;

  @NonNull
  public final TextView distribution8Title;

  /**
   * Bound from excel_bt. Like every field in this class, it is non-null after inflate, because
   * inflate throws rather than returning a binding with a missing view.
   */
  @NonNull
  public final Button excelButton;

  @NonNull
  public final Button exportPrintButton;

  @NonNull
  public final RadioButton hourRadio;

  @NonNull
  public final RadioButton minuteRadio;

  @NonNull
  public final RadioButton monthRadio;

  /**
   * refreshHeader and refreshLayout are looked up on their own, each directly under the root. This
   * class does not attach the header to the SmartRefreshLayout itself.
   */
  @NonNull
  public final RefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton settingButton;

  /**
   * time1Tv and time2Tv are filled from the constructor parameters time1Text and time2Text, which
   * are bound from time1_tv and time2_tv.
   */
  @NonNull
  public final TextView time1Tv;

  @NonNull
  public final TextView time2Tv;

  @NonNull
  public final RadioGroup timeRadioGroup;

  /**
   * Filled from the parameter titleText, which is bound from title_tv.
   */
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RadioButton weekRadio;

  @NonNull
  public final RadioButton yearRadio;

  public ActivityBaseWaveBinding(@NonNull RelativeLayout rootView, @NonNull Button alarmButton,
      @NonNull ImageButton backButton, @NonNull LineChart chart1,
      @NonNull ConstraintLayout chart1Container, @NonNull View chart1Line1,
      @NonNull View chart1Line2, @NonNull TextView chart1Title, @NonNull LineChart chart2,
      @NonNull ConstraintLayout chart2Container, @NonNull TextView chart2Title,
      @NonNull LineChart chart3, @NonNull ConstraintLayout chart3Container,
      @NonNull TextView chart3Title, @NonNull LineChart chart4,
      @NonNull ConstraintLayout chart4Container, @NonNull TextView chart4Title,
      @NonNull LineChart chart5, @NonNull ConstraintLayout chart5Container,
      @NonNull TextView chart5Title, @NonNull LineChart chart6,
      @NonNull ConstraintLayout chart6Container, @NonNull TextView chart6Title,
      @NonNull LineChart chart7, @NonNull ConstraintLayout chart7Container,
      @NonNull TextView chart7Title, @NonNull LineChart chart8,
      @NonNull ConstraintLayout chart8Container, @NonNull TextView chart8Title,
      @NonNull RadioButton dayRadio, @NonNull DistributionView distribution1,
      @NonNull ConstraintLayout distribution1Container, @NonNull TextView distribution1Title,
      @NonNull DistributionView distribution2, @NonNull ConstraintLayout distribution2Container,
      @NonNull TextView distribution2Title, @NonNull DistributionView distribution3,
      @NonNull ConstraintLayout distribution3Container, @NonNull TextView distribution3Title,
      @NonNull DistributionView distribution4, @NonNull ConstraintLayout distribution4Container,
      @NonNull TextView distribution4Title, @NonNull DistributionView distribution5,
      @NonNull ConstraintLayout distribution5Container, @NonNull TextView distribution5Title,
      @NonNull DistributionView distribution6, @NonNull ConstraintLayout distribution6Container,
      @NonNull TextView distribution6Title, @NonNull DistributionView distribution7,
      @NonNull ConstraintLayout distribution7Container, @NonNull TextView distribution7Title,
      @NonNull DistributionView distribution8, @NonNull ConstraintLayout distribution8Container,
      @NonNull TextView distribution8Title, @NonNull Button excelButton,
      @NonNull Button exportPrintButton, @NonNull RadioButton hourRadio,
      @NonNull RadioButton minuteRadio, @NonNull RadioButton monthRadio,
      @NonNull RefreshHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageButton settingButton, @NonNull TextView time1Text,
      @NonNull TextView time2Text, @NonNull RadioGroup timeRadioGroup,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText,
      @NonNull RadioButton weekRadio, @NonNull RadioButton yearRadio) {
    // The order of these assignments has no effect. Each field is written exactly once, in the
    // constructor, which is what allows every field to be final.
    this.rootView = rootView;
    this.alarmBt = alarmButton;
    this.backButton = backButton;
    this.chart1 = chart1;
    this.chart1Cl = chart1Container;
    this.chart1Title = chart1Title;
    this.chart2 = chart2;
    this.chart2Cl = chart2Container;
    this.chart2Title = chart2Title;
    this.chart3 = chart3;
    this.chart3Cl = chart3Container;
    this.chart3Title = chart3Title;
    this.chart4 = chart4;
    this.chart4Cl = chart4Container;
    this.chart4Title = chart4Title;
    this.chart5 = chart5;
    this.chart5Cl = chart5Container;
    this.chart5Title = chart5Title;
    this.chart6 = chart6;
    this.chart6Cl = chart6Container;
    this.chart6Title = chart6Title;
    this.chart7 = chart7;
    this.chart7Cl = chart7Container;
    this.chart7Title = chart7Title;
    this.chart8 = chart8;
    this.chart8Cl = chart8Container;
    this.chart8Title = chart8Title;
    this.dayRadio = dayRadio;
    this.distribution1 = distribution1;
    this.distribution1Cl = distribution1Container;
    this.distribution1Title = distribution1Title;
    this.distribution2 = distribution2;
    this.distribution2Cl = distribution2Container;
    this.distribution2Title = distribution2Title;
    this.distribution3 = distribution3;
    this.distribution3Cl = distribution3Container;
    this.distribution3Title = distribution3Title;
    this.distribution4 = distribution4;
    this.distribution4Cl = distribution4Container;
    this.distribution4Title = distribution4Title;
    this.distribution5 = distribution5;
    this.distribution5Cl = distribution5Container;
    this.distribution5Title = distribution5Title;
    this.distribution6 = distribution6;
    this.distribution6Cl = distribution6Container;
    this.distribution6Title = distribution6Title;
    this.distribution7 = distribution7;
    this.distribution7Cl = distribution7Container;
    this.distribution7Title = distribution7Title;
    this.distribution8 = distribution8;
    this.distribution8Cl = distribution8Container;
    this.distribution8Title = distribution8Title;
    this.excelButton = excelButton;
    this.exportPrintButton = exportPrintButton;
    this.hourRadio = hourRadio;
    this.minuteRadio = minuteRadio;
    this.monthRadio = monthRadio;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.settingButton = settingButton;
    this.time1Tv = time1Text;
    this.time2Tv = time2Text;
    this.timeRadioGroup = timeRadioGroup;
    this.titleTv = titleText;
    this.weekRadio = weekRadio;
    this.yearRadio = yearRadio;
  }

  /**
   * Returns the same RelativeLayout on every call. inflate returns it detached, so the caller must
   * set it as the content view or add it to a parent before it shows on screen.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds the binding in one pass: inflate the layout, resolve each required ID beneath the root,
   * then construct. The context of the given inflater decides the theme and resources used. A
   * missing view ends in a NullPointerException that names its ID. A view of the wrong class ends
   * instead in a ClassCastException at its cast.
   */
  @NonNull
  public static ActivityBaseWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, LayoutInflater returns the root of the layout
    // detached. With no parent, the layout_ attributes on that root element are not turned into
    // layout parameters here.
    View rootView = inflater.inflate(R.layout.activity_base_wave, null, false);
    // Holds the ID of the lookup in progress. It is declared outside the labeled block so that,
    // after any break, it still names the view that was not found, ready for the message built at
    // the end.
    int id;
    // This labeled block is used as a forward jump. Each failed lookup breaks out to the code
    // after the block, skipping the return, so leaving the block by a break always leads to the
    // throw. Lookups run in order and stop at the first missing view. For example, if chart3_cl
    // and time_rg were both absent, the message names only chart3_cl, and time_rg is never looked
    // up.
    missingId: {
      // ViewBindings.findChildViewById searches the child views of rootView, not the root itself.
      // A root that carried this ID would therefore not satisfy the lookup.
      id = R.id.alarm_bt;
      // The cast runs before the null test. Casting null is legal, so a missing view reaches the
      // check below, while a view that is present but of another class throws ClassCastException
      // here.
      Button alarmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chart1;
      LineChart chart1 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart1_cl;
      ConstraintLayout chart1Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart1Container == null) {
        break missingId;
      }

      // chart1_line1 and chart1_line2 are fetched as plain Views with no cast, so any view type
      // satisfies them, but they are still required. If either is absent, inflate throws just as
      // it does for a typed view.
      id = R.id.chart1_line1;
      View chart1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1Line1 == null) {
        break missingId;
      }

      id = R.id.chart1_line2;
      View chart1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (chart1Line2 == null) {
        break missingId;
      }

      id = R.id.chart1_title_tv;
      TextView chart1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart1Title == null) {
        break missingId;
      }

      // From here on, chart2 to chart8 repeat the three lookups of chart1 (view, _cl, _title_tv)
      // without the two extra line views.
      id = R.id.chart2;
      LineChart chart2 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.chart2_cl;
      ConstraintLayout chart2Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart2Container == null) {
        break missingId;
      }

      id = R.id.chart2_title_tv;
      TextView chart2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart2Title == null) {
        break missingId;
      }

      id = R.id.chart3;
      LineChart chart3 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart3 == null) {
        break missingId;
      }

      id = R.id.chart3_cl;
      ConstraintLayout chart3Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart3Container == null) {
        break missingId;
      }

      id = R.id.chart3_title_tv;
      TextView chart3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart3Title == null) {
        break missingId;
      }

      id = R.id.chart4;
      LineChart chart4 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart4 == null) {
        break missingId;
      }

      id = R.id.chart4_cl;
      ConstraintLayout chart4Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart4Container == null) {
        break missingId;
      }

      id = R.id.chart4_title_tv;
      TextView chart4Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart4Title == null) {
        break missingId;
      }

      id = R.id.chart5;
      LineChart chart5 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart5 == null) {
        break missingId;
      }

      id = R.id.chart5_cl;
      ConstraintLayout chart5Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart5Container == null) {
        break missingId;
      }

      id = R.id.chart5_title_tv;
      TextView chart5Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart5Title == null) {
        break missingId;
      }

      id = R.id.chart6;
      LineChart chart6 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart6 == null) {
        break missingId;
      }

      id = R.id.chart6_cl;
      ConstraintLayout chart6Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart6Container == null) {
        break missingId;
      }

      id = R.id.chart6_title_tv;
      TextView chart6Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart6Title == null) {
        break missingId;
      }

      id = R.id.chart7;
      LineChart chart7 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart7 == null) {
        break missingId;
      }

      id = R.id.chart7_cl;
      ConstraintLayout chart7Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart7Container == null) {
        break missingId;
      }

      id = R.id.chart7_title_tv;
      TextView chart7Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart7Title == null) {
        break missingId;
      }

      id = R.id.chart8;
      LineChart chart8 = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart8 == null) {
        break missingId;
      }

      id = R.id.chart8_cl;
      ConstraintLayout chart8Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chart8Container == null) {
        break missingId;
      }

      id = R.id.chart8_title_tv;
      TextView chart8Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chart8Title == null) {
        break missingId;
      }

      // day_rb sorts between the chart IDs and the distribution IDs. Because the lookups follow ID
      // order, the radio buttons are checked at different points rather than together.
      id = R.id.day_rb;
      RadioButton dayRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (dayRadio == null) {
        break missingId;
      }

      // The distribution slots repeat the same three lookups per slot. A missing distributionN_cl,
      // for example, is reported even though distributionN itself was found.
      id = R.id.distribution1;
      DistributionView distribution1 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution1 == null) {
        break missingId;
      }

      id = R.id.distribution1_cl;
      ConstraintLayout distribution1Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution1Container == null) {
        break missingId;
      }

      id = R.id.distribution1_title_tv;
      TextView distribution1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution1Title == null) {
        break missingId;
      }

      id = R.id.distribution2;
      DistributionView distribution2 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution2 == null) {
        break missingId;
      }

      id = R.id.distribution2_cl;
      ConstraintLayout distribution2Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution2Container == null) {
        break missingId;
      }

      id = R.id.distribution2_title_tv;
      TextView distribution2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution2Title == null) {
        break missingId;
      }

      id = R.id.distribution3;
      DistributionView distribution3 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution3 == null) {
        break missingId;
      }

      id = R.id.distribution3_cl;
      ConstraintLayout distribution3Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution3Container == null) {
        break missingId;
      }

      id = R.id.distribution3_title_tv;
      TextView distribution3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution3Title == null) {
        break missingId;
      }

      id = R.id.distribution4;
      DistributionView distribution4 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution4 == null) {
        break missingId;
      }

      id = R.id.distribution4_cl;
      ConstraintLayout distribution4Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution4Container == null) {
        break missingId;
      }

      id = R.id.distribution4_title_tv;
      TextView distribution4Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution4Title == null) {
        break missingId;
      }

      id = R.id.distribution5;
      DistributionView distribution5 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution5 == null) {
        break missingId;
      }

      id = R.id.distribution5_cl;
      ConstraintLayout distribution5Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution5Container == null) {
        break missingId;
      }

      id = R.id.distribution5_title_tv;
      TextView distribution5Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution5Title == null) {
        break missingId;
      }

      id = R.id.distribution6;
      DistributionView distribution6 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution6 == null) {
        break missingId;
      }

      id = R.id.distribution6_cl;
      ConstraintLayout distribution6Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution6Container == null) {
        break missingId;
      }

      id = R.id.distribution6_title_tv;
      TextView distribution6Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution6Title == null) {
        break missingId;
      }

      id = R.id.distribution7;
      DistributionView distribution7 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution7 == null) {
        break missingId;
      }

      id = R.id.distribution7_cl;
      ConstraintLayout distribution7Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution7Container == null) {
        break missingId;
      }

      id = R.id.distribution7_title_tv;
      TextView distribution7Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution7Title == null) {
        break missingId;
      }

      id = R.id.distribution8;
      DistributionView distribution8 = (DistributionView) ViewBindings.findChildViewById(rootView, id);
      if (distribution8 == null) {
        break missingId;
      }

      id = R.id.distribution8_cl;
      ConstraintLayout distribution8Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (distribution8Container == null) {
        break missingId;
      }

      id = R.id.distribution8_title_tv;
      TextView distribution8Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distribution8Title == null) {
        break missingId;
      }

      id = R.id.excel_bt;
      Button excelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (excelButton == null) {
        break missingId;
      }

      id = R.id.export_print_bt;
      Button exportPrintButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (exportPrintButton == null) {
        break missingId;
      }

      id = R.id.hour_rb;
      RadioButton hourRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (hourRadio == null) {
        break missingId;
      }

      id = R.id.minute_rb;
      RadioButton minuteRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (minuteRadio == null) {
        break missingId;
      }

      id = R.id.month_rb;
      RadioButton monthRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio == null) {
        break missingId;
      }

      // refresh_header is looked up before refresh_layout, and both are resolved against rootView
      // rather than against each other. The header is found wherever it sits beneath the root.
      id = R.id.refresh_header;
      RefreshHeader refreshHeader = (RefreshHeader) ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_bt;
      ImageButton settingButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.time1_tv;
      TextView time1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time1Text == null) {
        break missingId;
      }

      id = R.id.time2_tv;
      TextView time2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time2Text == null) {
        break missingId;
      }

      id = R.id.time_rg;
      RadioGroup timeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (timeRadioGroup == null) {
        break missingId;
      }

      // title_rl must be present as well. A layout variant that drops it makes inflate throw with
      // this ID in the message.
      id = R.id.title_rl;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.week_rb;
      RadioButton weekRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (weekRadio == null) {
        break missingId;
      }

      // year_rb is the last of the 68 lookups, so reaching the return below means every required
      // ID was found.
      id = R.id.year_rb;
      RadioButton yearRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (yearRadio == null) {
        break missingId;
      }

      // This return is reached only when every lookup has succeeded, so each argument is non-null.
      // The root is cast to RelativeLayout here, after the lookups on its children. Arguments are
      // positional, and neighbours such as time1Text and time2Text share a type, so swapping them
      // would still compile while binding the wrong views.
      return new ActivityBaseWaveBinding((RelativeLayout) rootView, alarmButton, backButton, chart1,
          chart1Container, chart1Line1, chart1Line2, chart1Title, chart2, chart2Container,
          chart2Title, chart3, chart3Container, chart3Title, chart4, chart4Container, chart4Title,
          chart5, chart5Container, chart5Title, chart6, chart6Container, chart6Title, chart7,
          chart7Container, chart7Title, chart8, chart8Container, chart8Title, dayRadio,
          distribution1, distribution1Container, distribution1Title, distribution2,
          distribution2Container, distribution2Title, distribution3, distribution3Container,
          distribution3Title, distribution4, distribution4Container, distribution4Title,
          distribution5, distribution5Container, distribution5Title, distribution6,
          distribution6Container, distribution6Title, distribution7, distribution7Container,
          distribution7Title, distribution8, distribution8Container, distribution8Title,
          excelButton, exportPrintButton, hourRadio, minuteRadio, monthRadio, refreshHeader,
          refreshLayout, settingButton, time1Text, time2Text, timeRadioGroup, titleLayout,
          titleText, weekRadio, yearRadio);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into the full
    // resource name, so a missing time_rg gives a message ending in id/time_rg.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of inflate unchanged, so no partial binding is ever returned.
    // The caller sees the failure at the point where it inflates the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
