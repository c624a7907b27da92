/*
 * Inflates the activity_config_device layout and keeps a typed, final reference to each of its
 * named child views, so screen code can use them without its own lookups. The static inflate
 * method builds the view tree with no parent, then fetches every required child by resource id in
 * a fixed order, casting each to its declared widget type. Only when all lookups succeed does it
 * pass the views, in the same positional order, to the constructor, which copies them into public
 * fields. If any lookup returns null, control leaves the labeled block and a NullPointerException
 * names that view's resource. The object keeps no other state, and getRoot hands back the top
 * LinearLayout.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.RangeSlider;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot. The class is
 * final, every field is final and there are no setters, so each instance stays tied to the one
 * inflated copy of the layout it was built from.
 */
public final class ActivityConfigDeviceBinding implements ViewBinding {
  /**
   * Top of the inflated tree. inflate fills it by casting the inflater's result, so the layout's
   * root element must be a LinearLayout. Otherwise a ClassCastException is thrown, and only after
   * every child lookup has already passed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of eight add buttons numbered 1 to 8. The same digit suffix recurs in the alarm
   * checkbox, alarm layout, calibration, max, min, slider, sub, title and value groups, and each
   * view is taken from the id carrying that suffix. For example, addButton3 comes from add_bt3 and
   * subBt3 from sub_bt3, so views sharing a digit come from ids sharing that digit.
   */
  @NonNull
  public final Button addButton1;

  @NonNull
  public final Button addButton2;

  @NonNull
  public final Button addButton3;

  @NonNull
  public final Button addButton4;

  @NonNull
  public final Button addButton5;

  @NonNull
  public final Button addButton6;

  @NonNull
  public final Button addButton7;

  @NonNull
  public final Button addButton8;

  /**
   * Filled from the alarm_cb id, whose constructor parameter and local in inflate are both named
   * alarmCb. Because the field name differs, a search for alarmCb finds the parameter and the
   * local but not this field.
   */
  @NonNull
  public final MaterialCheckBox alarmCheckBox;

  /**
   * Eight checkboxes from alarm_cb1 to alarm_cb8, separate from alarmCheckBox above. All are typed
   * MaterialCheckBox, so the layout must declare that class or a subclass of it for the casts in
   * inflate to succeed.
   */
  @NonNull
  public final MaterialCheckBox alarmCb1;

  @NonNull
  public final MaterialCheckBox alarmCb2;

  @NonNull
  public final MaterialCheckBox alarmCb3;

  @NonNull
  public final MaterialCheckBox alarmCb4;

  @NonNull
  public final MaterialCheckBox alarmCb5;

  @NonNull
  public final MaterialCheckBox alarmCb6;

  @NonNull
  public final MaterialCheckBox alarmCb7;

  @NonNull
  public final MaterialCheckBox alarmCb8;

  /**
   * Eight ConstraintLayout containers from alarm_cl1 to alarm_cl8. The binding only holds them and
   * sets nothing on them, so any visibility or content change is left to the code that uses the
   * binding.
   */
  @NonNull
  public final ConstraintLayout alarmCl1;

  @NonNull
  public final ConstraintLayout alarmCl2;

  @NonNull
  public final ConstraintLayout alarmCl3;

  @NonNull
  public final ConstraintLayout alarmCl4;

  @NonNull
  public final ConstraintLayout alarmCl5;

  @NonNull
  public final ConstraintLayout alarmCl6;

  @NonNull
  public final ConstraintLayout alarmCl7;

  @NonNull
  public final ConstraintLayout alarmCl8;

  /**
   * The only RelativeLayout-typed field. Its type is fixed by the cast in inflate, so changing the
   * layout element to another class means changing this declaration, the constructor parameter and
   * that cast together.
   */
  @NonNull
  public final RelativeLayout alarmRl;

  /**
   * Typed ImageButton rather than Button. ImageButton is not a subclass of Button, so the layout
   * element cannot be switched between the two without also changing this field and its cast.
   */
  @NonNull
  public final ImageButton backBt;

  /**
   * A plain TextView from ble_mac_tv. Nothing in this class writes text to it or to any other
   * view, so whatever it shows is set by the code holding the binding.
   */
  @NonNull
  public final TextView bleMacTv;

  /**
   * calibrationLl has no digit and comes from calibration_ll. It is a distinct view from
   * calibrationLl1 through calibrationLl8 and is looked up before them.
   */
  @NonNull
  public final LinearLayout calibrationLl;

  @NonNull
  public final LinearLayout calibrationLl1;

  @NonNull
  public final LinearLayout calibrationLl2;

  @NonNull
  public final LinearLayout calibrationLl3;

  @NonNull
  public final LinearLayout calibrationLl4;

  @NonNull
  public final LinearLayout calibrationLl5;

  @NonNull
  public final LinearLayout calibrationLl6;

  @NonNull
  public final LinearLayout calibrationLl7;

  @NonNull
  public final LinearLayout calibrationLl8;

  /**
   * calibrationTitle1 to calibrationTitle8 come from calibration_title1 to calibration_title8.
   * Field order follows the alphabetical order of the ids, which is also the order inflate checks
   * them in. A missing calibration_title1 is therefore reported ahead of a missing
   * calibration_tv1.
   */
  @NonNull
  public final TextView calibrationTitle1;

  @NonNull
  public final TextView calibrationTitle2;

  @NonNull
  public final TextView calibrationTitle3;

  @NonNull
  public final TextView calibrationTitle4;

  @NonNull
  public final TextView calibrationTitle5;

  @NonNull
  public final TextView calibrationTitle6;

  @NonNull
  public final TextView calibrationTitle7;

  @NonNull
  public final TextView calibrationTitle8;

  /**
   * calibrationTv1 to calibrationTv8 come from calibration_tv1 to calibration_tv8. Each is cast to
   * TextView, so any TextView subclass in the layout, such as an EditText, still satisfies the
   * cast.
   */
  @NonNull
  public final TextView calibrationTv1;

  @NonNull
  public final TextView calibrationTv2;

  @NonNull
  public final TextView calibrationTv3;

  @NonNull
  public final TextView calibrationTv4;

  @NonNull
  public final TextView calibrationTv5;

  @NonNull
  public final TextView calibrationTv6;

  @NonNull
  public final TextView calibrationTv7;

  @NonNull
  public final TextView calibrationTv8;

  /**
   * A TextView even though its name has no Tv suffix. Here the type is set by the cast in inflate,
   * not by the name, so names are no guide to the widget class.
   */
  @NonNull
  public final TextView conditionAlarmSetting;

  /**
   * configurationBt, dataConfigurationBt, defaultBt and deleteBt are four separate Buttons. The
   * binding attaches no listeners, so each does nothing on click until the owning screen sets one.
   */
  @NonNull
  public final Button configurationBt;

  @NonNull
  public final Button dataConfigurationBt;

  @NonNull
  public final Button defaultBt;

  @NonNull
  public final Button deleteBt;

  /**
   * The only EditText in the binding. Its id is device_name_tv and the constructor parameter is
   * deviceNameTv, so the field name matches neither. Since EditText extends TextView, a plain
   * TextView in the layout here would fail the cast in inflate.
   */
  @NonNull
  public final EditText deviceNameEditText;

  /**
   * maxTv1 to maxTv8 come from max_tv1 to max_tv8 and sit directly before the minTv group in both
   * the field list and the constructor. Two adjacent runs of eight TextViews make a transposed
   * argument hard to spot.
   */
  @NonNull
  public final TextView maxTv1;

  @NonNull
  public final TextView maxTv2;

  @NonNull
  public final TextView maxTv3;

  @NonNull
  public final TextView maxTv4;

  @NonNull
  public final TextView maxTv5;

  @NonNull
  public final TextView maxTv6;

  @NonNull
  public final TextView maxTv7;

  @NonNull
  public final TextView maxTv8;

  /**
   * minTv1 to minTv8 come from min_tv1 to min_tv8. Like the maxTv group, they are only held here
   * and hold whatever text the layout or later code gives them.
   */
  @NonNull
  public final TextView minTv1;

  @NonNull
  public final TextView minTv2;

  @NonNull
  public final TextView minTv3;

  @NonNull
  public final TextView minTv4;

  @NonNull
  public final TextView minTv5;

  @NonNull
  public final TextView minTv6;

  @NonNull
  public final TextView minTv7;

  @NonNull
  public final TextView minTv8;

  /**
   * saveBt and setNoticeTv are single, unnumbered views. Each is still required, so removing
   * either from the layout makes inflate throw.
   */
  @NonNull
  public final Button saveBt;

  @NonNull
  public final TextView setNoticeTv;

  /**
   * slider1 to slider8 are RangeSlider views, which hold a list of values rather than a single
   * one. The binding sets no range or values, so those come from the layout attributes or from
   * later code.
   */
  @NonNull
  public final RangeSlider slider1;

  @NonNull
  public final RangeSlider slider2;

  @NonNull
  public final RangeSlider slider3;

  @NonNull
  public final RangeSlider slider4;

  @NonNull
  public final RangeSlider slider5;

  @NonNull
  public final RangeSlider slider6;

  @NonNull
  public final RangeSlider slider7;

  @NonNull
  public final RangeSlider slider8;

  /**
   * subBt1 to subBt8 come from sub_bt1 to sub_bt8, the third group of eight Buttons after the add
   * buttons. Their constructor parameters follow directly after slider8.
   */
  @NonNull
  public final Button subBt1;

  @NonNull
  public final Button subBt2;

  @NonNull
  public final Button subBt3;

  @NonNull
  public final Button subBt4;

  @NonNull
  public final Button subBt5;

  @NonNull
  public final Button subBt6;

  @NonNull
  public final Button subBt7;

  @NonNull
  public final Button subBt8;

  /**
   * titleTv1 to titleTv8 are kept, while the unnumbered title_tv view is only checked in inflate.
   * A layout without title_tv still fails to bind, even though no field would hold it.
   */
  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView titleTv3;

  @NonNull
  public final TextView titleTv4;

  @NonNull
  public final TextView titleTv5;

  @NonNull
  public final TextView titleTv6;

  @NonNull
  public final TextView titleTv7;

  @NonNull
  public final TextView titleTv8;

  /**
   * valueTv1 to valueTv8 come from value_tv1 to value_tv8. They are the last numbered group in the
   * lookup order.
   */
  @NonNull
  public final TextView valueTv1;

  @NonNull
  public final TextView valueTv2;

  @NonNull
  public final TextView valueTv3;

  @NonNull
  public final TextView valueTv4;

  @NonNull
  public final TextView valueTv5;

  @NonNull
  public final TextView valueTv6;

  @NonNull
  public final TextView valueTv7;

  @NonNull
  public final TextView valueTv8;

  /**
   * wifiAlarmRecordBt comes from wifi_alarm_record_bt. Only wifi_mac_tv is checked after it.
   */
  @NonNull
  public final Button wifiAlarmRecordBt;

  /**
   * Last field and the last id checked in inflate, so it is reported missing only when every
   * earlier view was found.
   */
  @NonNull
  public final TextView wifiMacTv;

  /**
   * Takes every view positionally, in the same order inflate passes them. Many neighbouring
   * parameters share a type, so swapping two of them, say maxTv2 and minTv2, would compile and
   * silently bind the wrong views. The NonNull annotations are hints only and no null check runs
   * here, so a direct caller could store null in a field marked NonNull.
   */
  public ActivityConfigDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button addButton1,
      @NonNull Button addButton2, @NonNull Button addButton3, @NonNull Button addButton4,
      @NonNull Button addButton5, @NonNull Button addButton6, @NonNull Button addButton7,
      @NonNull Button addButton8, @NonNull MaterialCheckBox alarmCb,
      @NonNull MaterialCheckBox alarmCb1, @NonNull MaterialCheckBox alarmCb2,
      @NonNull MaterialCheckBox alarmCb3, @NonNull MaterialCheckBox alarmCb4,
      @NonNull MaterialCheckBox alarmCb5, @NonNull MaterialCheckBox alarmCb6,
      @NonNull MaterialCheckBox alarmCb7, @NonNull MaterialCheckBox alarmCb8,
      @NonNull ConstraintLayout alarmCl1, @NonNull ConstraintLayout alarmCl2,
      @NonNull ConstraintLayout alarmCl3, @NonNull ConstraintLayout alarmCl4,
      @NonNull ConstraintLayout alarmCl5, @NonNull ConstraintLayout alarmCl6,
      @NonNull ConstraintLayout alarmCl7, @NonNull ConstraintLayout alarmCl8,
      @NonNull RelativeLayout alarmRl, @NonNull ImageButton backBt, @NonNull TextView bleMacTv,
      @NonNull LinearLayout calibrationLl, @NonNull LinearLayout calibrationLl1,
      @NonNull LinearLayout calibrationLl2, @NonNull LinearLayout calibrationLl3,
      @NonNull LinearLayout calibrationLl4, @NonNull LinearLayout calibrationLl5,
      @NonNull LinearLayout calibrationLl6, @NonNull LinearLayout calibrationLl7,
      @NonNull LinearLayout calibrationLl8, @NonNull TextView calibrationTitle1,
      @NonNull TextView calibrationTitle2, @NonNull TextView calibrationTitle3,
      @NonNull TextView calibrationTitle4, @NonNull TextView calibrationTitle5,
      @NonNull TextView calibrationTitle6, @NonNull TextView calibrationTitle7,
      @NonNull TextView calibrationTitle8, @NonNull TextView calibrationTv1,
      @NonNull TextView calibrationTv2, @NonNull TextView calibrationTv3,
      @NonNull TextView calibrationTv4, @NonNull TextView calibrationTv5,
      @NonNull TextView calibrationTv6, @NonNull TextView calibrationTv7,
      @NonNull TextView calibrationTv8, @NonNull TextView conditionAlarmSetting,
      @NonNull Button configurationBt, @NonNull Button dataConfigurationBt,
      @NonNull Button defaultBt, @NonNull Button deleteBt, @NonNull EditText deviceNameTv,
      @NonNull TextView maxTv1, @NonNull TextView maxTv2, @NonNull TextView maxTv3,
      @NonNull TextView maxTv4, @NonNull TextView maxTv5, @NonNull TextView maxTv6,
      @NonNull TextView maxTv7, @NonNull TextView maxTv8, @NonNull TextView minTv1,
      @NonNull TextView minTv2, @NonNull TextView minTv3, @NonNull TextView minTv4,
      @NonNull TextView minTv5, @NonNull TextView minTv6, @NonNull TextView minTv7,
      @NonNull TextView minTv8, @NonNull Button saveBt, @NonNull TextView setNoticeTv,
      @NonNull RangeSlider slider1, @NonNull RangeSlider slider2, @NonNull RangeSlider slider3,
      @NonNull RangeSlider slider4, @NonNull RangeSlider slider5, @NonNull RangeSlider slider6,
      @NonNull RangeSlider slider7, @NonNull RangeSlider slider8, @NonNull Button subBt1,
      @NonNull Button subBt2, @NonNull Button subBt3, @NonNull Button subBt4,
      @NonNull Button subBt5, @NonNull Button subBt6, @NonNull Button subBt7,
      @NonNull Button subBt8, @NonNull TextView titleTv, @NonNull TextView titleTv1,
      @NonNull TextView titleTv2, @NonNull TextView titleTv3, @NonNull TextView titleTv4,
      @NonNull TextView titleTv5, @NonNull TextView titleTv6, @NonNull TextView titleTv7,
      @NonNull TextView titleTv8, @NonNull TextView valueTv1, @NonNull TextView valueTv2,
      @NonNull TextView valueTv3, @NonNull TextView valueTv4, @NonNull TextView valueTv5,
      @NonNull TextView valueTv6, @NonNull TextView valueTv7, @NonNull TextView valueTv8,
      @NonNull Button wifiAlarmRecordBt, @NonNull TextView wifiMacTv) {
    // Each line copies one parameter into the field of the same name. The two exceptions are the
    // alarmCb and deviceNameTv parameters below, which land in fields with different names.
    this.rootView = rootView;
    this.addButton1 = addButton1;
    this.addButton2 = addButton2;
    this.addButton3 = addButton3;
    this.addButton4 = addButton4;
    this.addButton5 = addButton5;
    this.addButton6 = addButton6;
    this.addButton7 = addButton7;
    this.addButton8 = addButton8;
    // The parameter alarmCb, from the alarm_cb id, is stored under the field name alarmCheckBox.
    // Code reading the binding must use alarmCheckBox.
    this.alarmCheckBox = alarmCb;
    this.alarmCb1 = alarmCb1;
    this.alarmCb2 = alarmCb2;
    this.alarmCb3 = alarmCb3;
    this.alarmCb4 = alarmCb4;
    this.alarmCb5 = alarmCb5;
    this.alarmCb6 = alarmCb6;
    this.alarmCb7 = alarmCb7;
    this.alarmCb8 = alarmCb8;
    this.alarmCl1 = alarmCl1;
    this.alarmCl2 = alarmCl2;
    this.alarmCl3 = alarmCl3;
    this.alarmCl4 = alarmCl4;
    this.alarmCl5 = alarmCl5;
    this.alarmCl6 = alarmCl6;
    this.alarmCl7 = alarmCl7;
    this.alarmCl8 = alarmCl8;
    this.alarmRl = alarmRl;
    this.backBt = backBt;
    this.bleMacTv = bleMacTv;
    this.calibrationLl = calibrationLl;
    this.calibrationLl1 = calibrationLl1;
    this.calibrationLl2 = calibrationLl2;
    this.calibrationLl3 = calibrationLl3;
    this.calibrationLl4 = calibrationLl4;
    this.calibrationLl5 = calibrationLl5;
    this.calibrationLl6 = calibrationLl6;
    this.calibrationLl7 = calibrationLl7;
    this.calibrationLl8 = calibrationLl8;
    this.calibrationTitle1 = calibrationTitle1;
    this.calibrationTitle2 = calibrationTitle2;
    this.calibrationTitle3 = calibrationTitle3;
    this.calibrationTitle4 = calibrationTitle4;
    this.calibrationTitle5 = calibrationTitle5;
    this.calibrationTitle6 = calibrationTitle6;
    this.calibrationTitle7 = calibrationTitle7;
    this.calibrationTitle8 = calibrationTitle8;
    this.calibrationTv1 = calibrationTv1;
    this.calibrationTv2 = calibrationTv2;
    this.calibrationTv3 = calibrationTv3;
    this.calibrationTv4 = calibrationTv4;
    this.calibrationTv5 = calibrationTv5;
    this.calibrationTv6 = calibrationTv6;
    this.calibrationTv7 = calibrationTv7;
    this.calibrationTv8 = calibrationTv8;
    this.conditionAlarmSetting = conditionAlarmSetting;
    this.configurationBt = configurationBt;
    this.dataConfigurationBt = dataConfigurationBt;
    this.defaultBt = defaultBt;
    this.deleteBt = deleteBt;
    // The deviceNameTv parameter, an EditText from device_name_tv, is stored as
    // deviceNameEditText. Only that field name is visible to users of the binding.
    this.deviceNameEditText = deviceNameTv;
    this.maxTv1 = maxTv1;
    this.maxTv2 = maxTv2;
    this.maxTv3 = maxTv3;
    this.maxTv4 = maxTv4;
    this.maxTv5 = maxTv5;
    this.maxTv6 = maxTv6;
    this.maxTv7 = maxTv7;
    this.maxTv8 = maxTv8;
    this.minTv1 = minTv1;
    this.minTv2 = minTv2;
    this.minTv3 = minTv3;
    this.minTv4 = minTv4;
    this.minTv5 = minTv5;
    this.minTv6 = minTv6;
    this.minTv7 = minTv7;
    this.minTv8 = minTv8;
    this.saveBt = saveBt;
    this.setNoticeTv = setNoticeTv;
    this.slider1 = slider1;
    this.slider2 = slider2;
    this.slider3 = slider3;
    this.slider4 = slider4;
    this.slider5 = slider5;
    this.slider6 = slider6;
    this.slider7 = slider7;
    this.slider8 = slider8;
    this.subBt1 = subBt1;
    this.subBt2 = subBt2;
    this.subBt3 = subBt3;
    this.subBt4 = subBt4;
    this.subBt5 = subBt5;
    this.subBt6 = subBt6;
    this.subBt7 = subBt7;
    this.subBt8 = subBt8;
    // titleTv is required to be present but is not kept as a field.
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
    this.titleTv3 = titleTv3;
    this.titleTv4 = titleTv4;
    this.titleTv5 = titleTv5;
    this.titleTv6 = titleTv6;
    this.titleTv7 = titleTv7;
    this.titleTv8 = titleTv8;
    this.valueTv1 = valueTv1;
    this.valueTv2 = valueTv2;
    this.valueTv3 = valueTv3;
    this.valueTv4 = valueTv4;
    this.valueTv5 = valueTv5;
    this.valueTv6 = valueTv6;
    this.valueTv7 = valueTv7;
    this.valueTv8 = valueTv8;
    this.wifiAlarmRecordBt = wifiAlarmRecordBt;
    // After this assignment every field is set. There is no further setup, so the binding is
    // complete when the constructor returns.
    this.wifiMacTv = wifiMacTv;
  }

  /**
   * Returns the same root instance passed to the constructor on every call. Nothing is re-inflated
   * or copied.
   */
  @Override
  @NonNull
  public View getRoot() {
    // The root is typed as LinearLayout in the field but returned as View, to satisfy ViewBinding.
    return rootView;
  }

  /**
   * Each call inflates a fresh view tree, so two calls give two bindings over two independent sets
   * of views. If any required view is missing, the exception is thrown before a binding exists,
   * and the partly checked tree is left unreferenced.
   */
  @NonNull
  public static ActivityConfigDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false makes the returned view the layout's own top element,
    // not attached anywhere. The caller has to place getRoot() into its window or parent. With no
    // parent, the root's layout parameters are not resolved against one here.
    View rootView = inflater.inflate(R.layout.activity_config_device, null, false);
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each break missingId jumps past the return straight to the error lines. id
    // still holds the id of the failing view because it is assigned before each lookup. The label
    // shares its name with the String declared after the block, which is legal because Java keeps
    // labels and variables in separate namespaces.
    missingId: {
      // Assigning id before the lookup, not after, is what lets the error name the failing view.
      // For example, if add_bt1 and add_bt2 exist but add_bt3 does not, the break leaves id equal
      // to R.id.add_bt3.
      id = R.id.add_bt1;
      // findChildViewById returns null when no view with that id is found. Casting null succeeds,
      // so the null check below is what catches absence. A view with the right id but an
      // incompatible class throws ClassCastException here instead of reaching the check.
      Button addButton1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton1 == null) {
        break missingId;
      }

      id = R.id.add_bt2;
      Button addButton2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton2 == null) {
        break missingId;
      }

      id = R.id.add_bt3;
      Button addButton3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton3 == null) {
        break missingId;
      }

      id = R.id.add_bt4;
      Button addButton4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton4 == null) {
        break missingId;
      }

      id = R.id.add_bt5;
      Button addButton5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton5 == null) {
        break missingId;
      }

      id = R.id.add_bt6;
      Button addButton6 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton6 == null) {
        break missingId;
      }

      id = R.id.add_bt7;
      Button addButton7 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton7 == null) {
        break missingId;
      }

      id = R.id.add_bt8;
      Button addButton8 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton8 == null) {
        break missingId;
      }

      // The unnumbered alarm_cb is checked before alarm_cb1 to alarm_cb8. Its value later becomes
      // the alarmCheckBox field.
      id = R.id.alarm_cb;
      MaterialCheckBox alarmCb = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb == null) {
        break missingId;
      }

      // Each numbered checkbox is cast to MaterialCheckBox. A plain CheckBox in the layout would
      // fail this cast, because MaterialCheckBox is the subclass, not the parent.
      id = R.id.alarm_cb1;
      MaterialCheckBox alarmCb1 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb1 == null) {
        break missingId;
      }

      id = R.id.alarm_cb2;
      MaterialCheckBox alarmCb2 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb2 == null) {
        break missingId;
      }

      id = R.id.alarm_cb3;
      MaterialCheckBox alarmCb3 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb3 == null) {
        break missingId;
      }

      id = R.id.alarm_cb4;
      MaterialCheckBox alarmCb4 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb4 == null) {
        break missingId;
      }

      id = R.id.alarm_cb5;
      MaterialCheckBox alarmCb5 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb5 == null) {
        break missingId;
      }

      id = R.id.alarm_cb6;
      MaterialCheckBox alarmCb6 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb6 == null) {
        break missingId;
      }

      id = R.id.alarm_cb7;
      MaterialCheckBox alarmCb7 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb7 == null) {
        break missingId;
      }

      id = R.id.alarm_cb8;
      MaterialCheckBox alarmCb8 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (alarmCb8 == null) {
        break missingId;
      }

      // ConstraintLayout comes from the androidx constraintlayout library. The casts for alarm_cl1
      // to alarm_cl8 need that class on the classpath.
      id = R.id.alarm_cl1;
      ConstraintLayout alarmCl1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl1 == null) {
        break missingId;
      }

      id = R.id.alarm_cl2;
      ConstraintLayout alarmCl2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl2 == null) {
        break missingId;
      }

      id = R.id.alarm_cl3;
      ConstraintLayout alarmCl3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl3 == null) {
        break missingId;
      }

      id = R.id.alarm_cl4;
      ConstraintLayout alarmCl4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl4 == null) {
        break missingId;
      }

      id = R.id.alarm_cl5;
      ConstraintLayout alarmCl5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl5 == null) {
        break missingId;
      }

      id = R.id.alarm_cl6;
      ConstraintLayout alarmCl6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl6 == null) {
        break missingId;
      }

      id = R.id.alarm_cl7;
      ConstraintLayout alarmCl7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl7 == null) {
        break missingId;
      }

      id = R.id.alarm_cl8;
      ConstraintLayout alarmCl8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmCl8 == null) {
        break missingId;
      }

      // alarm_rl is the only lookup cast to RelativeLayout. It comes after all sixteen numbered
      // alarm views.
      id = R.id.alarm_rl;
      RelativeLayout alarmRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmRl == null) {
        break missingId;
      }

      // Cast to ImageButton. An ImageButton is not a Button, so the layout must use ImageButton or
      // a subclass for this id.
      id = R.id.back_bt;
      ImageButton backBt = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      // ble_mac_tv is a required view like the others, so a layout without it fails here.
      id = R.id.ble_mac_tv;
      TextView bleMacTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleMacTv == null) {
        break missingId;
      }

      // The unnumbered calibration_ll comes before its eight numbered siblings. A failure here is
      // reported before any of theirs.
      id = R.id.calibration_ll;
      LinearLayout calibrationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl == null) {
        break missingId;
      }

      id = R.id.calibration_ll1;
      LinearLayout calibrationLl1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl1 == null) {
        break missingId;
      }

      id = R.id.calibration_ll2;
      LinearLayout calibrationLl2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl2 == null) {
        break missingId;
      }

      id = R.id.calibration_ll3;
      LinearLayout calibrationLl3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl3 == null) {
        break missingId;
      }

      id = R.id.calibration_ll4;
      LinearLayout calibrationLl4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl4 == null) {
        break missingId;
      }

      id = R.id.calibration_ll5;
      LinearLayout calibrationLl5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl5 == null) {
        break missingId;
      }

      id = R.id.calibration_ll6;
      LinearLayout calibrationLl6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl6 == null) {
        break missingId;
      }

      id = R.id.calibration_ll7;
      LinearLayout calibrationLl7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl7 == null) {
        break missingId;
      }

      id = R.id.calibration_ll8;
      LinearLayout calibrationLl8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationLl8 == null) {
        break missingId;
      }

      // From here through calibration_tv8, sixteen TextView lookups run in a row. The reported id
      // is the first one missing in that sequence.
      id = R.id.calibration_title1;
      TextView calibrationTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle1 == null) {
        break missingId;
      }

      id = R.id.calibration_title2;
      TextView calibrationTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle2 == null) {
        break missingId;
      }

      id = R.id.calibration_title3;
      TextView calibrationTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle3 == null) {
        break missingId;
      }

      id = R.id.calibration_title4;
      TextView calibrationTitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle4 == null) {
        break missingId;
      }

      id = R.id.calibration_title5;
      TextView calibrationTitle5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle5 == null) {
        break missingId;
      }

      id = R.id.calibration_title6;
      TextView calibrationTitle6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle6 == null) {
        break missingId;
      }

      id = R.id.calibration_title7;
      TextView calibrationTitle7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle7 == null) {
        break missingId;
      }

      id = R.id.calibration_title8;
      TextView calibrationTitle8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTitle8 == null) {
        break missingId;
      }

      id = R.id.calibration_tv1;
      TextView calibrationTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv1 == null) {
        break missingId;
      }

      id = R.id.calibration_tv2;
      TextView calibrationTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv2 == null) {
        break missingId;
      }

      id = R.id.calibration_tv3;
      TextView calibrationTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv3 == null) {
        break missingId;
      }

      id = R.id.calibration_tv4;
      TextView calibrationTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv4 == null) {
        break missingId;
      }

      id = R.id.calibration_tv5;
      TextView calibrationTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv5 == null) {
        break missingId;
      }

      id = R.id.calibration_tv6;
      TextView calibrationTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv6 == null) {
        break missingId;
      }

      id = R.id.calibration_tv7;
      TextView calibrationTv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv7 == null) {
        break missingId;
      }

      id = R.id.calibration_tv8;
      TextView calibrationTv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationTv8 == null) {
        break missingId;
      }

      // condition_alarm_setting is cast to TextView, so any TextView subclass in the layout
      // passes.
      id = R.id.condition_alarm_setting;
      TextView conditionAlarmSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conditionAlarmSetting == null) {
        break missingId;
      }

      // The four single Buttons are checked in the order configuration_bt, data_configuration_bt,
      // default_bt, delete_bt.
      id = R.id.configuration_bt;
      Button configurationBt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (configurationBt == null) {
        break missingId;
      }

      id = R.id.data_configuration_bt;
      Button dataConfigurationBt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dataConfigurationBt == null) {
        break missingId;
      }

      id = R.id.default_bt;
      Button defaultBt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (defaultBt == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      Button deleteBt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteBt == null) {
        break missingId;
      }

      // The id device_name_tv is cast to EditText. The local keeps the id-derived name, and the
      // constructor stores it in deviceNameEditText.
      id = R.id.device_name_tv;
      EditText deviceNameTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      // max_tv1 to max_tv8 are checked before min_tv1 to min_tv8. If one of each is missing, the
      // max id is reported.
      id = R.id.max_tv1;
      TextView maxTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv1 == null) {
        break missingId;
      }

      id = R.id.max_tv2;
      TextView maxTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv2 == null) {
        break missingId;
      }

      id = R.id.max_tv3;
      TextView maxTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv3 == null) {
        break missingId;
      }

      id = R.id.max_tv4;
      TextView maxTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv4 == null) {
        break missingId;
      }

      id = R.id.max_tv5;
      TextView maxTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv5 == null) {
        break missingId;
      }

      id = R.id.max_tv6;
      TextView maxTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv6 == null) {
        break missingId;
      }

      id = R.id.max_tv7;
      TextView maxTv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv7 == null) {
        break missingId;
      }

      id = R.id.max_tv8;
      TextView maxTv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTv8 == null) {
        break missingId;
      }

      // The min group runs last among the TextView groups before save_bt and set_notice_tv.
      id = R.id.min_tv1;
      TextView minTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv1 == null) {
        break missingId;
      }

      id = R.id.min_tv2;
      TextView minTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv2 == null) {
        break missingId;
      }

      id = R.id.min_tv3;
      TextView minTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv3 == null) {
        break missingId;
      }

      id = R.id.min_tv4;
      TextView minTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv4 == null) {
        break missingId;
      }

      id = R.id.min_tv5;
      TextView minTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv5 == null) {
        break missingId;
      }

      id = R.id.min_tv6;
      TextView minTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv6 == null) {
        break missingId;
      }

      id = R.id.min_tv7;
      TextView minTv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv7 == null) {
        break missingId;
      }

      id = R.id.min_tv8;
      TextView minTv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minTv8 == null) {
        break missingId;
      }

      // save_bt and set_notice_tv sit between the min group and the sliders in lookup order.
      id = R.id.save_bt;
      Button saveBt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBt == null) {
        break missingId;
      }

      id = R.id.set_notice_tv;
      TextView setNoticeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setNoticeTv == null) {
        break missingId;
      }

      // Cast to the Material RangeSlider. A single-value Slider is a different class, not a
      // subclass of RangeSlider, and would fail here.
      id = R.id.slider1;
      RangeSlider slider1 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider1 == null) {
        break missingId;
      }

      id = R.id.slider2;
      RangeSlider slider2 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider2 == null) {
        break missingId;
      }

      id = R.id.slider3;
      RangeSlider slider3 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider3 == null) {
        break missingId;
      }

      id = R.id.slider4;
      RangeSlider slider4 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider4 == null) {
        break missingId;
      }

      id = R.id.slider5;
      RangeSlider slider5 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider5 == null) {
        break missingId;
      }

      id = R.id.slider6;
      RangeSlider slider6 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider6 == null) {
        break missingId;
      }

      id = R.id.slider7;
      RangeSlider slider7 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider7 == null) {
        break missingId;
      }

      id = R.id.slider8;
      RangeSlider slider8 = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (slider8 == null) {
        break missingId;
      }

      // sub_bt1 to sub_bt8 are cast to Button. A MaterialButton or other Button subclass in the
      // layout also passes.
      id = R.id.sub_bt1;
      Button subBt1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt1 == null) {
        break missingId;
      }

      id = R.id.sub_bt2;
      Button subBt2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt2 == null) {
        break missingId;
      }

      id = R.id.sub_bt3;
      Button subBt3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt3 == null) {
        break missingId;
      }

      id = R.id.sub_bt4;
      Button subBt4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt4 == null) {
        break missingId;
      }

      id = R.id.sub_bt5;
      Button subBt5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt5 == null) {
        break missingId;
      }

      id = R.id.sub_bt6;
      Button subBt6 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt6 == null) {
        break missingId;
      }

      id = R.id.sub_bt7;
      Button subBt7 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt7 == null) {
        break missingId;
      }

      id = R.id.sub_bt8;
      Button subBt8 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subBt8 == null) {
        break missingId;
      }

      // title_tv must exist for inflate to succeed. It is passed to the constructor but has no
      // field.
      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // title_tv1 to title_tv8 follow the unnumbered title_tv, so a missing title_tv is reported
      // before any of these.
      id = R.id.title_tv1;
      TextView titleTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.title_tv2;
      TextView titleTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.title_tv3;
      TextView titleTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv3 == null) {
        break missingId;
      }

      id = R.id.title_tv4;
      TextView titleTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv4 == null) {
        break missingId;
      }

      id = R.id.title_tv5;
      TextView titleTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv5 == null) {
        break missingId;
      }

      id = R.id.title_tv6;
      TextView titleTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv6 == null) {
        break missingId;
      }

      id = R.id.title_tv7;
      TextView titleTv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv7 == null) {
        break missingId;
      }

      id = R.id.title_tv8;
      TextView titleTv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv8 == null) {
        break missingId;
      }

      // value_tv1 to value_tv8 are the last numbered group. A failure here means every earlier
      // group was found.
      id = R.id.value_tv1;
      TextView valueTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv1 == null) {
        break missingId;
      }

      id = R.id.value_tv2;
      TextView valueTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv2 == null) {
        break missingId;
      }

      id = R.id.value_tv3;
      TextView valueTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv3 == null) {
        break missingId;
      }

      id = R.id.value_tv4;
      TextView valueTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv4 == null) {
        break missingId;
      }

      id = R.id.value_tv5;
      TextView valueTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv5 == null) {
        break missingId;
      }

      id = R.id.value_tv6;
      TextView valueTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv6 == null) {
        break missingId;
      }

      id = R.id.value_tv7;
      TextView valueTv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv7 == null) {
        break missingId;
      }

      id = R.id.value_tv8;
      TextView valueTv8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv8 == null) {
        break missingId;
      }

      // The next-to-last required view in lookup order.
      id = R.id.wifi_alarm_record_bt;
      Button wifiAlarmRecordBt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wifiAlarmRecordBt == null) {
        break missingId;
      }

      // Last check. Once it passes, every required view is known to be non-null and control falls
      // through to the return.
      id = R.id.wifi_mac_tv;
      TextView wifiMacTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiMacTv == null) {
        break missingId;
      }

      // The only normal exit from inflate. The argument order must match the constructor's
      // parameter order exactly. The root is cast to LinearLayout here, after all the child
      // lookups.
      return new ActivityConfigDeviceBinding((LinearLayout) rootView, addButton1, addButton2,
          addButton3, addButton4, addButton5, addButton6, addButton7, addButton8, alarmCb, alarmCb1,
          alarmCb2, alarmCb3, alarmCb4, alarmCb5, alarmCb6, alarmCb7, alarmCb8, alarmCl1, alarmCl2,
          alarmCl3, alarmCl4, alarmCl5, alarmCl6, alarmCl7, alarmCl8, alarmRl, backBt, bleMacTv,
          calibrationLl, calibrationLl1, calibrationLl2, calibrationLl3, calibrationLl4,
          calibrationLl5, calibrationLl6, calibrationLl7, calibrationLl8, calibrationTitle1,
          calibrationTitle2, calibrationTitle3, calibrationTitle4, calibrationTitle5,
          calibrationTitle6, calibrationTitle7, calibrationTitle8, calibrationTv1, calibrationTv2,
          calibrationTv3, calibrationTv4, calibrationTv5, calibrationTv6, calibrationTv7,
          calibrationTv8, conditionAlarmSetting, configurationBt, dataConfigurationBt, defaultBt,
          deleteBt, deviceNameTv, maxTv1, maxTv2, maxTv3, maxTv4, maxTv5, maxTv6, maxTv7, maxTv8,
          minTv1, minTv2, minTv3, minTv4, minTv5, minTv6, minTv7, minTv8, saveBt, setNoticeTv,
          slider1, slider2, slider3, slider4, slider5, slider6, slider7, slider8, subBt1, subBt2,
          subBt3, subBt4, subBt5, subBt6, subBt7, subBt8, titleTv, titleTv1, titleTv2, titleTv3,
          titleTv4, titleTv5, titleTv6, titleTv7, titleTv8, valueTv1, valueTv2, valueTv3, valueTv4,
          valueTv5, valueTv6, valueTv7, valueTv8, wifiAlarmRecordBt, wifiMacTv);
    }
    // Reached only through a break, with id set to the first view in lookup order that was
    // missing. getResourceName returns the full package:type/entry form, so a missing slider5
    // yields a name ending in id/slider5.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no throws clause. No binding is returned,
    // and the views already found are dropped along with the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
