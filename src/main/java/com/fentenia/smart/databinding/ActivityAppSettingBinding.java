/*
 * Inflates the activity_app_setting layout and collects its child views into one immutable object
 * so calling code can reach them as typed final fields. The static inflate method is the entry
 * point. It inflates the layout with no parent and looks up every required id in a fixed order.
 * Only when all ids are found does it pass the views to the constructor, which keeps a subset of
 * them as fields. If any id is absent, no binding is built and inflate throws, naming the first
 * missing id. getRoot hands back the inflated root so the caller can attach it.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references taken from one inflated view tree. Every field is final and set once in the
 * constructor, so each inflation needs a new binding.
 */
public final class ActivityAppSettingBinding implements ViewBinding {

  /**
   * Top-level view of the inflated layout. inflate casts it to LinearLayout, so the layout's root
   * element must be a LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView accountIv;

  @NonNull
  public final LinearLayout accountRl;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final LinearLayout alarmIntervalLl;

  /**
   * Typed as plain View, like the other Sp fields, so any view class can sit under this id without
   * failing the cast made when inflate assigns it.
   */
  @NonNull
  public final View alarmIntervalSp;

  /**
   * The assignment in inflate casts to this type, so the view found under alarm_interval_tv must
   * be an AppCompatTextView or a subclass; otherwise inflate throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView alarmIntervalTv;

  /**
   * Typed ConstraintLayout while many other rows here are LinearLayout, so the lookup for alarm_ll
   * throws ClassCastException if the layout makes it a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout alarmLl;

  @NonNull
  public final View alarmSp;

  /**
   * Found under the back_bt id while the field is backButton; the id in inflate and this field are
   * tied only by argument position, not by name.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Like the other switch fields, the lookup casts to SwitchMaterial, so a plain Switch under
   * calibration_switch would make inflate throw.
   */
  @NonNull
  public final SwitchMaterial calibrationSwitch;

  @NonNull
  public final LinearLayout checkUpdateLl;

  @NonNull
  public final LinearLayout deviceManageLl;

  @NonNull
  public final SwitchMaterial dewPointSwitch;

  @NonNull
  public final LinearLayout dewPointTipsLl;

  @NonNull
  public final ConstraintLayout doNotDisturbLl;

  @NonNull
  public final View doNotDisturbSp;

  @NonNull
  public final SwitchMaterial elevationSwitch;

  @NonNull
  public final SwitchMaterial elevationUnitSwitch;

  @NonNull
  public final AppCompatTextView exportAllDataDescription;

  @NonNull
  public final ConstraintLayout exportAllDataLl;

  @NonNull
  public final LinearLayout faqLl;

  @NonNull
  public final LinearLayout feedbackLl;

  @NonNull
  public final TextView globalSalesTv;

  @NonNull
  public final TextView globalServiceTv;

  @NonNull
  public final LinearLayout languageLl;

  @NonNull
  public final AppCompatTextView languageTv;

  @NonNull
  public final SwitchMaterial o2Switch;

  @NonNull
  public final LinearLayout o2TipsLl;

  @NonNull
  public final SwitchMaterial pressureUnitSwitch;

  @NonNull
  public final LinearLayout privacyLl;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final SwitchMaterial temperatureUnitSwitch;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SwitchMaterial vpdSwitch;

  @NonNull
  public final LinearLayout vpdTipsLl;

  /**
   * Ten of the parameters are accepted but not stored: the three do-not-disturb text views, the
   * export title and arrow, feedbackUnread, the three notification-settings views and versionTv.
   * inflate still requires them to exist, but through this binding they are reachable only by
   * searching rootView.
   */
  public ActivityAppSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView accountIv,
      @NonNull LinearLayout accountRl, @NonNull TextView accountTv,
      @NonNull LinearLayout alarmIntervalLl, @NonNull View alarmIntervalSp,
      @NonNull AppCompatTextView alarmIntervalTv, @NonNull ConstraintLayout alarmLl,
      @NonNull View alarmSp, @NonNull ImageButton backButton,
      @NonNull SwitchMaterial calibrationSwitch, @NonNull LinearLayout checkUpdateLl,
      @NonNull LinearLayout deviceManageLl, @NonNull SwitchMaterial dewPointSwitch,
      @NonNull LinearLayout dewPointTipsLl, @NonNull TextView doNotDisturbTv,
      @NonNull AppCompatTextView doNotDisturbArrow,
      @NonNull AppCompatTextView doNotDisturbDescription,
      @NonNull ConstraintLayout doNotDisturbLl, @NonNull View doNotDisturbSp,
      @NonNull SwitchMaterial elevationSwitch, @NonNull SwitchMaterial elevationUnitSwitch,
      @NonNull TextView exportAllDataTv, @NonNull AppCompatTextView exportAllDataArrow,
      @NonNull AppCompatTextView exportAllDataDescription,
      @NonNull ConstraintLayout exportAllDataLl, @NonNull LinearLayout faqLl,
      @NonNull LinearLayout feedbackLl, @NonNull View feedbackUnread,
      @NonNull TextView globalSalesTv, @NonNull TextView globalServiceTv,
      @NonNull LinearLayout languageLl, @NonNull AppCompatTextView languageTv,
      @NonNull TextView notificationSettingsTv,
      @NonNull AppCompatTextView notificationSettingsArrow,
      @NonNull AppCompatTextView notificationSettingsDescription,
      @NonNull SwitchMaterial o2Switch, @NonNull LinearLayout o2TipsLl,
      @NonNull SwitchMaterial pressureUnitSwitch, @NonNull LinearLayout privacyLl,
      @NonNull LinearLayout shareLl, @NonNull SwitchMaterial temperatureUnitSwitch,
      @NonNull TextView titleTv, @NonNull AppCompatTextView versionTv,
      @NonNull SwitchMaterial vpdSwitch, @NonNull LinearLayout vpdTipsLl) {
    // Each line only copies a reference. @NonNull is a hint to tools and performs no check, so a
    // direct caller passing null would store it; only inflate guarantees every view is present.
    this.rootView = rootView;
    this.accountIv = accountIv;
    this.accountRl = accountRl;
    this.accountTv = accountTv;
    this.alarmIntervalLl = alarmIntervalLl;
    this.alarmIntervalSp = alarmIntervalSp;
    this.alarmIntervalTv = alarmIntervalTv;
    this.alarmLl = alarmLl;
    this.alarmSp = alarmSp;
    this.backButton = backButton;
    this.calibrationSwitch = calibrationSwitch;
    this.checkUpdateLl = checkUpdateLl;
    this.deviceManageLl = deviceManageLl;
    this.dewPointSwitch = dewPointSwitch;
    this.dewPointTipsLl = dewPointTipsLl;
    // Stored while the three do-not-disturb text views passed just before it are not, so their
    // text can be reached only through rootView.
    this.doNotDisturbLl = doNotDisturbLl;
    this.doNotDisturbSp = doNotDisturbSp;
    this.elevationSwitch = elevationSwitch;
    this.elevationUnitSwitch = elevationUnitSwitch;
    // Only the description of the export row is kept; the row's title and arrow views were
    // required by inflate but are not assigned.
    this.exportAllDataDescription = exportAllDataDescription;
    this.exportAllDataLl = exportAllDataLl;
    this.faqLl = faqLl;
    this.feedbackLl = feedbackLl;
    this.globalSalesTv = globalSalesTv;
    this.globalServiceTv = globalServiceTv;
    this.languageLl = languageLl;
    this.languageTv = languageTv;
    this.o2Switch = o2Switch;
    this.o2TipsLl = o2TipsLl;
    this.pressureUnitSwitch = pressureUnitSwitch;
    this.privacyLl = privacyLl;
    this.shareLl = shareLl;
    this.temperatureUnitSwitch = temperatureUnitSwitch;
    this.titleTv = titleTv;
    this.vpdSwitch = vpdSwitch;
    this.vpdTipsLl = vpdTipsLl;
  }

  /**
   * Returns the same root given to the constructor. inflate created it without a parent, so the
   * caller must attach it, for example with setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every call inflates a fresh tree, so two calls give two independent sets of views and two
   * unrelated bindings.
   */
  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is not added anywhere yet, and the
    // root's layout_ attributes are not turned into layout params against a parent.
    View rootView = inflater.inflate(R.layout.activity_app_setting, null, false);
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id always holds the last id tried. After a break it therefore names the view whose lookup
    // returned null, and the error path below uses it.
    missingId: {
      id = R.id.account_iv;
      // findChildViewById searches below rootView for the id, so nested views are found as long as
      // the id appears once under the root.
      ImageView accountIv = ViewBindings.findChildViewById(rootView, id);
      if (accountIv == null) {
        break missingId;
      }

      id = R.id.account_rl;
      LinearLayout accountRl = ViewBindings.findChildViewById(rootView, id);
      if (accountRl == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.alarm_interval_ll;
      LinearLayout alarmIntervalLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmIntervalLl == null) {
        break missingId;
      }

      id = R.id.alarm_interval_sp;
      View alarmIntervalSp = ViewBindings.findChildViewById(rootView, id);
      if (alarmIntervalSp == null) {
        break missingId;
      }

      id = R.id.alarm_interval_tv;
      AppCompatTextView alarmIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmIntervalTv == null) {
        break missingId;
      }

      id = R.id.alarm_ll;
      ConstraintLayout alarmLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmLl == null) {
        break missingId;
      }

      id = R.id.alarm_sp;
      View alarmSp = ViewBindings.findChildViewById(rootView, id);
      if (alarmSp == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.calibration_switch;
      SwitchMaterial calibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (calibrationSwitch == null) {
        break missingId;
      }

      id = R.id.check_update_ll;
      LinearLayout checkUpdateLl = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLl == null) {
        break missingId;
      }

      id = R.id.device_manage_ll;
      LinearLayout deviceManageLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceManageLl == null) {
        break missingId;
      }

      id = R.id.dew_point_switch;
      SwitchMaterial dewPointSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dewPointSwitch == null) {
        break missingId;
      }

      id = R.id.dew_point_tips_ll;
      LinearLayout dewPointTipsLl = ViewBindings.findChildViewById(rootView, id);
      if (dewPointTipsLl == null) {
        break missingId;
      }

      // Bound as a TextView while its arrow and description siblings are AppCompatTextView;
      // because AppCompatTextView extends TextView, this local accepts either class.
      id = R.id.do_not_disturb;
      TextView doNotDisturbTv = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbTv == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_arrow;
      AppCompatTextView doNotDisturbArrow = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbArrow == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_description;
      AppCompatTextView doNotDisturbDescription = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbDescription == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_ll;
      ConstraintLayout doNotDisturbLl = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbLl == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_sp;
      View doNotDisturbSp = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbSp == null) {
        break missingId;
      }

      id = R.id.elevation_switch;
      SwitchMaterial elevationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (elevationSwitch == null) {
        break missingId;
      }

      id = R.id.elevation_unit_switch;
      SwitchMaterial elevationUnitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (elevationUnitSwitch == null) {
        break missingId;
      }

      id = R.id.export_all_data;
      TextView exportAllDataTv = ViewBindings.findChildViewById(rootView, id);
      if (exportAllDataTv == null) {
        break missingId;
      }

      id = R.id.export_all_data_arrow;
      AppCompatTextView exportAllDataArrow = ViewBindings.findChildViewById(rootView, id);
      if (exportAllDataArrow == null) {
        break missingId;
      }

      id = R.id.export_all_data_description;
      AppCompatTextView exportAllDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (exportAllDataDescription == null) {
        break missingId;
      }

      id = R.id.export_all_data_ll;
      ConstraintLayout exportAllDataLl = ViewBindings.findChildViewById(rootView, id);
      if (exportAllDataLl == null) {
        break missingId;
      }

      id = R.id.faq_ll;
      LinearLayout faqLl = ViewBindings.findChildViewById(rootView, id);
      if (faqLl == null) {
        break missingId;
      }

      id = R.id.feedback_ll;
      LinearLayout feedbackLl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLl == null) {
        break missingId;
      }

      // Typed as plain View and never stored, yet still mandatory: removing feedback_unread from
      // the layout makes every inflate throw.
      id = R.id.feedback_unread;
      View feedbackUnread = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUnread == null) {
        break missingId;
      }

      id = R.id.global_sales_tv;
      TextView globalSalesTv = ViewBindings.findChildViewById(rootView, id);
      if (globalSalesTv == null) {
        break missingId;
      }

      id = R.id.global_service_tv;
      TextView globalServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (globalServiceTv == null) {
        break missingId;
      }

      id = R.id.language_ll;
      LinearLayout languageLl = ViewBindings.findChildViewById(rootView, id);
      if (languageLl == null) {
        break missingId;
      }

      id = R.id.language_tv;
      AppCompatTextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      // None of the three notification_settings views reaches a field, but each one is still
      // required, so removing any of them from the layout breaks inflation.
      id = R.id.notification_settings;
      TextView notificationSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_arrow;
      AppCompatTextView notificationSettingsArrow = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsArrow == null) {
        break missingId;
      }

      id = R.id.notification_settings_description;
      AppCompatTextView notificationSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsDescription == null) {
        break missingId;
      }

      id = R.id.o2_switch;
      SwitchMaterial o2Switch = ViewBindings.findChildViewById(rootView, id);
      if (o2Switch == null) {
        break missingId;
      }

      id = R.id.o2_tips_ll;
      LinearLayout o2TipsLl = ViewBindings.findChildViewById(rootView, id);
      if (o2TipsLl == null) {
        break missingId;
      }

      id = R.id.pressure_unit_switch;
      SwitchMaterial pressureUnitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pressureUnitSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_ll;
      LinearLayout privacyLl = ViewBindings.findChildViewById(rootView, id);
      if (privacyLl == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.temperature_unit_switch;
      SwitchMaterial temperatureUnitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitSwitch == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // versionTv must exist for the binding to build, even though the constructor does not keep
      // it.
      id = R.id.version_tv;
      AppCompatTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.vpd_switch;
      SwitchMaterial vpdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vpdSwitch == null) {
        break missingId;
      }

      id = R.id.vpd_tips_ll;
      LinearLayout vpdTipsLl = ViewBindings.findChildViewById(rootView, id);
      if (vpdTipsLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, since neighbours such as exportAllDataArrow and
      // exportAllDataDescription share a type and a swap would still compile.
      return new ActivityAppSettingBinding((LinearLayout) rootView, accountIv, accountRl,
          accountTv, alarmIntervalLl, alarmIntervalSp, alarmIntervalTv, alarmLl, alarmSp,
          backButton, calibrationSwitch, checkUpdateLl, deviceManageLl, dewPointSwitch,
          dewPointTipsLl, doNotDisturbTv, doNotDisturbArrow, doNotDisturbDescription,
          doNotDisturbLl, doNotDisturbSp, elevationSwitch, elevationUnitSwitch, exportAllDataTv,
          exportAllDataArrow, exportAllDataDescription, exportAllDataLl, faqLl, feedbackLl,
          feedbackUnread, globalSalesTv, globalServiceTv, languageLl, languageTv,
          notificationSettingsTv, notificationSettingsArrow, notificationSettingsDescription,
          o2Switch, o2TipsLl, pressureUnitSwitch, privacyLl, shareLl, temperatureUnitSwitch,
          titleTv, versionTv, vpdSwitch, vpdTipsLl);
    }
    // Turns the numeric id of the first missing view into its package:type/entry resource name.
    // For example, if account_iv is absent, the name ends in id/account_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
