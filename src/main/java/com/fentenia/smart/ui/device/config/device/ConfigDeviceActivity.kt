/*
 * Provides a base settings screen for one smart device with up to eight numbered measurement
 * channels. Each channel has an alarm range slider, an enable checkbox, min/max labels and a
 * calibration offset row. Subclasses store each channel's values through the abstract getters and
 * setters. This class reads channel titles, decimal places and slider bounds from the
 * SmartDeviceDefault passed in with the device. User edits change the in-memory SmartDevice and
 * enable the save button; saving hands that device to the view model, and a database observer
 * keyed by MAC rebinds the device and refreshes calibrated readings. Leaving while save is still
 * enabled shows a confirm dialog instead of closing.
 */
package com.fentenia.smart.ui.device.config.device

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import app.boxstore.BoxStoreHolder
import app.callbacks.DelegateHandler
import app.callbacks.DialogCallbacks
import app.config.AlarmSwitchListener
import app.config.DoneKeyListener
import app.config.LowerBoundInputListener
import app.config.UpperBoundInputListener
import app.export.DeviceDefaults
import app.ui.listeners2.LoadingDialog
import app.ui.tasks.WaveCallbackHub
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.google.android.material.slider.RangeSlider
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.ActivityConfigDeviceBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.scan.ScanWifiDeviceActivity
import com.fentenia.smart.ui.device.alarm.AlarmDataActivity
import com.fentenia.smart.ui.device.config.cycle.ScanBleDeviceActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import device.SettingsStore
import java.math.BigDecimal
import java.util.Locale
import math.FloatStepper
import ext.clickNoRepeat
import ext.visible
import ext.startActivity
import util.LiveDataBinder

/**
 * Channel indices are 1-based throughout (1 to 8) and map to defaultValues[index - 1], so the
 * defaults list must hold an entry for every visible channel.
 */
abstract class ConfigDeviceActivity : BaseActivity<ConfigDeviceViewModel, ActivityConfigDeviceBinding>() {

    /**
     * Device being edited; listeners change its fields in place, and updateSmartDevice persists
     * this same object.
     */
    lateinit var mSmartDevice: SmartDevice
    /**
     * Returns the same object as mSmartDevice, so reading it before initData assigns the lateinit
     * field throws.
     */
    val smartDevice: SmartDevice @JvmName("smartDevice") get() = mSmartDevice
    fun getSmartDevice(): SmartDevice = mSmartDevice
    /**
     * Per-model defaults that supply each channel's name resource, unit, decimal places and slider
     * extremes.
     */
    lateinit var mSmartDeviceDefault: SmartDeviceDefault

    /**
     * Unsaved-changes confirmation built once in initData; the back button and the back key show
     * it while save is enabled.
     */
    lateinit var mDialog: BasePopupView
    var popupHolder: LoadingDialog? = null

    /**
     * Copied from the intent; while true, delete and data configuration are refused with a
     * snackbar.
     */
    var synchronizing = false

    override fun initData() {
        // A missing or wrongly typed extra finishes the screen and returns at once, so nothing
        // below runs.
        mSmartDevice = intent.getParcelableExtra<Parcelable?>("device").let { it as? SmartDevice } ?: run {
            finish()
            return
        }
        mSmartDeviceDefault = intent.getParcelableExtra<Parcelable?>("deviceDefault").let { it as? SmartDeviceDefault } ?: run {
            finish()
            return
        }
        synchronizing = intent.getBooleanExtra("synchronizing", false)
        // Outside taps cannot dismiss it, so the user must pick cancel or save; the two callback
        // objects receive that choice.
        mDialog = XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .asConfirm(
                getString(R.string.data_not_saved),
                getString(R.string.want_save),
                getString(R.string.cancel),
                getString(R.string.save),
                WaveCallbackHub(this),
                DialogCallbacks(this),
                false
            )

        // Only a climate device with no stored GatewayDevice row gets the condition-setting title.
        // A climate device with at least one gateway, and every other device, gets the
        // condition-alarm title.
        if (DeviceDefaults.isClimateDevice(mSmartDevice) && BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).count() > 0) {
            binding.conditionAlarmSetting.text = getString(R.string.condition_alarm_setting)
        } else if (DeviceDefaults.isClimateDevice(mSmartDevice)) {
            binding.conditionAlarmSetting.text = getString(R.string.condition_setting)
        } else {
            binding.conditionAlarmSetting.text = getString(R.string.condition_alarm_setting)
        }

        // The hint shows the local id, which is also the value the alias falls back to when the
        // name field is cleared.
        binding.deviceNameEditText.hint = mSmartDevice.localId.toString()
        binding.deviceNameEditText.setText(mSmartDevice.alias)

        // Subclass hook runs first because the label and slider fills below skip any row that is
        // not visible at that moment.
        setupViews()

        updateRangeLabels()
        updateSliders()

        // Disabled last so that changes triggered while filling the views do not count as unsaved
        // edits on a freshly opened screen.
        binding.saveBt.isEnabled = false
        // Observing starts only after the views are filled, so calibrated values written by the
        // observer land in rows whose visibility is already settled.
        createObserver()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // Shows the calibration block unless the stored "calibration" flag is false; with no store
        // or no stored value it stays shown.
        binding.calibrationLl.visible(SettingsStore.mmkv?.decodeBool("calibration", true) ?: true)
        binding.backBt.clickNoRepeat {
            // An enabled save button marks unsaved edits, so back asks to save them instead of
            // discarding them.
            if (binding.saveBt.isEnabled) {
                mDialog.show()
            } else {
                finish()
            }
        }

        binding.setNoticeTv.clickNoRepeat {
            val context: Context = activity
            try {
                val intent = Intent()
                // From API 26 the settings screen takes the package through the platform extra;
                // older versions take app_package and app_uid instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                // NEW_TASK lets the settings screen start as its own task from this context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.deleteBt.clickNoRepeat {
            // Deleting is refused while synchronizing; the user only sees a snackbar.
            if (synchronizing) {
                SnackbarUtils.with(binding.deleteBt).setMessage(getString(R.string.synchronizing)).show()
                return@clickNoRepeat
            }
            // Counts stored DeviceData rows whose deviceId equals this device's localId.
            val deviceData = DbRepository.deviceDataBox.query().apply {
                equal(DeviceData_.deviceId, mSmartDevice.localId)
            }.build()
            // With recorded data, the user is first offered an export in a confirm popup. The
            // popup is destroyed on dismiss, so each click builds a fresh one.
            if (deviceData.count() > 0) {
                XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asConfirm(
                        this@ConfigDeviceActivity.getString(R.string.remove_device),
                        this@ConfigDeviceActivity.getString(R.string.need_export_data),
                        this@ConfigDeviceActivity.getString(R.string.cancel),
                        this@ConfigDeviceActivity.getString(R.string.export_data),
                        DelegateHandler(this@ConfigDeviceActivity),
                        null,
                        false
                    ).show()
            } else {
                // With no recorded data, the device is unbound straight away, passing whether the
                // user is logged in.
                viewModel.unbindDevice(mSmartDevice, appViewModel.isLoggedIn())
            }
        }
        binding.configurationBt.clickNoRepeat {
            // wifiMode is set before the permission request because onStateChanged reads it to
            // pick the scan screen to open.
            wifiMode = true
            requestLocationPermissions()
        }
        binding.dataConfigurationBt.clickNoRepeat {
            // Refused while synchronizing; otherwise wifiMode false sends the permission result to
            // the BLE scan screen.
            if (synchronizing) {
                SnackbarUtils.with(binding.deleteBt).setMessage(getString(R.string.synchronizing)).show()
                return@clickNoRepeat
            }
            wifiMode = false
            requestLocationPermissions()
        }
        binding.wifiAlarmRecordBt.clickNoRepeat {
            // Opens the alarm records for this device's BLE MAC with a fixed dataType string, plus
            // name and alias for display.
            startActivity<AlarmDataActivity>("mac" to mSmartDevice.mac, "dataType" to "WiFi离线报警记录","name" to mSmartDevice.name, "alias" to mSmartDevice.alias)
        }
        binding.saveBt.clickNoRepeat {
            // Persists mSmartDevice; the save button stays enabled until the view model reports
            // success.
            updateSmartDevice()
        }

        binding.defaultBt.clickNoRepeat {
            // Resets the device to its defaults, then redraws checkboxes and slider bounds, labels
            // and slider thumbs in that order, since updateSliders clamps against the bounds
            // refreshAlarmViews sets. Save is enabled because the reset is not stored yet.
            DeviceDefaults.applyDefaultSettings(mSmartDevice)
            refreshAlarmViews()
            updateRangeLabels()
            updateSliders()
            binding.saveBt.isEnabled = true
        }


        binding.deviceNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            // Each change writes the trimmed text to the alias, or the local id when the text is
            // blank (e.g. "  " gives the localId string), and enables save.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim().isBlank()) {
                    mSmartDevice.alias = mSmartDevice.localId.toString()
                } else {
                    mSmartDevice.alias = s.toString().trim()
                }

                binding.saveBt.isEnabled = true
            }

            override fun afterTextChanged(s: Editable) = Unit
        })

        binding.deviceNameEditText.setOnEditorActionListener(DoneKeyListener(this))

        // Each listener carries its own channel number, so one class serves all eight sliders.
        binding.slider1.addOnChangeListener(RangeSliderListener(1))
        binding.slider2.addOnChangeListener(RangeSliderListener(2))
        binding.slider3.addOnChangeListener(RangeSliderListener(3))
        binding.slider4.addOnChangeListener(RangeSliderListener(4))
        binding.slider5.addOnChangeListener(RangeSliderListener(5))
        binding.slider6.addOnChangeListener(RangeSliderListener(6))
        binding.slider7.addOnChangeListener(RangeSliderListener(7))
        binding.slider8.addOnChangeListener(RangeSliderListener(8))


        // Tapping a min or max label opens a numeric input dialog for that bound of that channel.
        binding.minTv1.setOnClickListener(MinValueClickListener(1))
        binding.maxTv1.setOnClickListener(MaxValueClickListener(1))
        binding.minTv2.setOnClickListener(MinValueClickListener(2))
        binding.maxTv2.setOnClickListener(MaxValueClickListener(2))
        binding.minTv3.setOnClickListener(MinValueClickListener(3))
        binding.maxTv3.setOnClickListener(MaxValueClickListener(3))
        binding.minTv4.setOnClickListener(MinValueClickListener(4))
        binding.maxTv4.setOnClickListener(MaxValueClickListener(4))
        binding.minTv5.setOnClickListener(MinValueClickListener(5))
        binding.maxTv5.setOnClickListener(MaxValueClickListener(5))
        binding.minTv6.setOnClickListener(MinValueClickListener(6))
        binding.maxTv6.setOnClickListener(MaxValueClickListener(6))
        binding.minTv7.setOnClickListener(MinValueClickListener(7))
        binding.maxTv7.setOnClickListener(MaxValueClickListener(7))
        binding.minTv8.setOnClickListener(MinValueClickListener(8))
        binding.maxTv8.setOnClickListener(MaxValueClickListener(8))

        // The master alarm switch uses AlarmSwitchListener; the eight per-channel boxes write
        // straight into the device through setAlarmEnabled.
        binding.alarmCheckBox.setOnCheckedChangeListener(AlarmSwitchListener(this))
        binding.alarmCb1.setOnCheckedChangeListener(AlarmCheckListener(1))
        binding.alarmCb2.setOnCheckedChangeListener(AlarmCheckListener(2))
        binding.alarmCb3.setOnCheckedChangeListener(AlarmCheckListener(3))
        binding.alarmCb4.setOnCheckedChangeListener(AlarmCheckListener(4))
        binding.alarmCb5.setOnCheckedChangeListener(AlarmCheckListener(5))
        binding.alarmCb6.setOnCheckedChangeListener(AlarmCheckListener(6))
        binding.alarmCb7.setOnCheckedChangeListener(AlarmCheckListener(7))
        binding.alarmCb8.setOnCheckedChangeListener(AlarmCheckListener(8))

        // Each minus/plus pair moves that channel's offset by one step of its decimal places and
        // redraws its offset and calibrated-value texts.
        binding.subBt1.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv1, binding.valueTv1, 1)
        }
        binding.addButton1.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv1, binding.valueTv1, 1)
        }

        binding.subBt2.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv2, binding.valueTv2, 2)
        }
        binding.addButton2.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv2, binding.valueTv2, 2)
        }

        binding.subBt3.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv3, binding.valueTv3, 3)
        }
        binding.addButton3.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv3, binding.valueTv3, 3)
        }

        binding.subBt4.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv4, binding.valueTv4, 4)
        }
        binding.addButton4.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv4, binding.valueTv4, 4)
        }

        binding.subBt5.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv5, binding.valueTv5, 5)
        }
        binding.addButton5.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv5, binding.valueTv5, 5)
        }

        binding.subBt6.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv6, binding.valueTv6, 6)
        }
        binding.addButton6.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv6, binding.valueTv6, 6)
        }

        binding.subBt7.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv7, binding.valueTv7, 7)
        }
        binding.addButton7.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv7, binding.valueTv7, 7)
        }

        binding.subBt8.clickNoRepeat {
            decreaseCalibration(this, binding.calibrationTv8, binding.valueTv8, 8)
        }
        binding.addButton8.clickNoRepeat {
            increaseCalibration(this, binding.calibrationTv8, binding.valueTv8, 8)
        }



        binding.bleMacTv.clickNoRepeat {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText("BLE MAC", mSmartDevice.mac.trim { it <= ' ' }.replace(":", "").uppercase())
            )
            ToastUtils.showShort(R.string.content_copied)
            // A short toast plus a 100 ms vibration confirm the copy.
            VibrateUtils.vibrate(100)
        }

        binding.wifiMacTv.clickNoRepeat {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText("Wi-Fi MAC", mSmartDevice.wifiMac?.trim { it <= ' ' }?.replace(":", "")?.uppercase() ?: "")
            )
            ToastUtils.showShort(R.string.content_copied)
            VibrateUtils.vibrate(100)
        }
    }

    override fun createObserver() {
        // The base runs this before initData assigns the device; initData runs it again at its end.
        if (!::mSmartDevice.isInitialized) {
            return
        }
        // Watches the database rows with this MAC. The first row, if any, is handed to the
        // subclass, and each visible calibration row then shows offset plus current reading.
        val mac = mSmartDevice.mac
        LiveDataBinder.observe(this, DbRepository.smartDevicesByMac(mac)) {
            val smartDevice = it.firstOrNull()
            if (smartDevice != null) {
                bindDevice(smartDevice)

                if (binding.calibrationLl1.isVisible) {
                    // Formats with the channel's decimal places, e.g. round 1, offset 0.5 and
                    // reading 23.4 give "23.9".
                    binding.valueTv1.text = String.format("%." + getStepAndRound(1).second + "f", getCalibrationValue(1) + getCurrentValue(1))
                }

                if (binding.calibrationLl2.isVisible) {
                    binding.valueTv2.text = String.format("%." + getStepAndRound(2).second + "f", getCalibrationValue(2) + getCurrentValue(2))
                }

                if (binding.calibrationLl3.isVisible) {
                    binding.valueTv3.text = String.format("%." + getStepAndRound(3).second + "f", getCalibrationValue(3) + getCurrentValue(3))
                }

                if (binding.calibrationLl4.isVisible) {
                    binding.valueTv4.text = String.format("%." + getStepAndRound(4).second + "f", getCalibrationValue(4) + getCurrentValue(4))
                }

                if (binding.calibrationLl5.isVisible) {
                    binding.valueTv5.text = String.format("%." + getStepAndRound(5).second + "f", getCalibrationValue(5) + getCurrentValue(5))
                }

                if (binding.calibrationLl6.isVisible) {
                    binding.valueTv6.text = String.format("%." + getStepAndRound(6).second + "f", getCalibrationValue(6) + getCurrentValue(6))
                }

                if (binding.calibrationLl7.isVisible) {
                    binding.valueTv7.text = String.format("%." + getStepAndRound(7).second + "f", getCalibrationValue(7) + getCurrentValue(7))
                }

                if (binding.calibrationLl8.isVisible) {
                    binding.valueTv8.text = String.format("%." + getStepAndRound(8).second + "f", getCalibrationValue(8) + getCurrentValue(8))
                }
            }
            // When no row with this MAC remains, the screen closes.
            if (smartDevice == null) {
                finish()
            }
        }
    }

    /**
     * Picks the screen opened after the permission result: true for the Wi-Fi scan, false for the
     * BLE scan.
     */
    var wifiMode = true
    override fun onStateChanged(state: Boolean) {
        // Only a true state opens a scan screen; false leaves the user here.
        if (state) {
            if (wifiMode) {
                startActivity<ScanWifiDeviceActivity>("chooseDevice" to mSmartDeviceDefault, "bleMac" to mSmartDevice.mac)
            } else {
                startActivity<ScanBleDeviceActivity>("chooseDevice" to mSmartDeviceDefault, "bleMac" to mSmartDevice.mac)
            }

        }
    }

    /**
     * Pushes device state into visible views only, so a row made visible later needs this called
     * again.
     */
    fun refreshAlarmViews() {
        if (binding.alarmRl.isVisible) {
            // Setting isChecked on a CheckBox notifies its change listener when the state changes,
            // so a change here reaches AlarmSwitchListener.
            binding.alarmCheckBox.isChecked = mSmartDevice.alarm
        }

        if (binding.bleMacTv.isVisible) {
            binding.bleMacTv.text = getString(R.string.ble_mac, mSmartDevice.mac.trim { it <= ' ' }.replace(":", "").uppercase())
        }

        if (binding.wifiMacTv.isVisible) {
            binding.wifiMacTv.text = getString(R.string.wifi_mac, mSmartDevice.wifiMac?.trim { it <= ' ' }?.replace(":", "")?.uppercase() ?: "")
        }


        // Slider bounds are set here and later read by setSliderValues, so this must run before
        // updateSliders.
        setupAlarmRow(binding.alarmCl1, binding.titleTv1, binding.alarmCb1, binding.slider1, 1)
        setupAlarmRow(binding.alarmCl2, binding.titleTv2, binding.alarmCb2, binding.slider2, 2)
        setupAlarmRow(binding.alarmCl3, binding.titleTv3, binding.alarmCb3, binding.slider3, 3)
        setupAlarmRow(binding.alarmCl4, binding.titleTv4, binding.alarmCb4, binding.slider4, 4)
        setupAlarmRow(binding.alarmCl5, binding.titleTv5, binding.alarmCb5, binding.slider5, 5)
        setupAlarmRow(binding.alarmCl6, binding.titleTv6, binding.alarmCb6, binding.slider6, 6)
        setupAlarmRow(binding.alarmCl7, binding.titleTv7, binding.alarmCb7, binding.slider7, 7)
        setupAlarmRow(binding.alarmCl8, binding.titleTv8, binding.alarmCb8, binding.slider8, 8)
        setupCalibrationRow(binding.calibrationLl1, binding.calibrationTitle1, binding.valueTv1, binding.calibrationTv1, 1)
        setupCalibrationRow(binding.calibrationLl2, binding.calibrationTitle2, binding.valueTv2, binding.calibrationTv2, 2)
        setupCalibrationRow(binding.calibrationLl3, binding.calibrationTitle3, binding.valueTv3, binding.calibrationTv3, 3)
        setupCalibrationRow(binding.calibrationLl4, binding.calibrationTitle4, binding.valueTv4, binding.calibrationTv4, 4)
        setupCalibrationRow(binding.calibrationLl5, binding.calibrationTitle5, binding.valueTv5, binding.calibrationTv5, 5)
        setupCalibrationRow(binding.calibrationLl6, binding.calibrationTitle6, binding.valueTv6, binding.calibrationTv6, 6)
        setupCalibrationRow(binding.calibrationLl7, binding.calibrationTitle7, binding.valueTv7, binding.calibrationTv7, 7)
        setupCalibrationRow(binding.calibrationLl8, binding.calibrationTitle8, binding.valueTv8, binding.calibrationTv8, 8)
    }

    fun setupAlarmRow(layout: View, titleText: TextView, checkBox: CheckBox, rangeSlider: RangeSlider, index: Int) {
        if (layout.isVisible) {
            titleText.text = getTitleAndRound(index).first
            // A change made here fires AlarmCheckListener, which writes the same value back
            // through setAlarmEnabled and enables save.
            checkBox.isChecked = isAlarmEnabled(index)
            // Bounds come from the defaults' getExtremum(), so a slider's range never depends on
            // the device's stored min and max.
            rangeSlider.valueFrom = getExtremum2(index).lower
            rangeSlider.valueTo = getExtremum2(index).upper
        }
    }

    /**
     * Returns step paired with round, where step is decimalSteps[round]; round must lie in 0 to 5,
     * e.g. round 2 gives 0.01 paired with 2.
     */
    fun getStepAndRound(index: Int) = decimalSteps[mSmartDeviceDefault.defaultValues[index - 1].round] to mSmartDeviceDefault.defaultValues[index - 1].round

    /**
     * Title is the channel's string resource followed by its base unit; round comes back alongside
     * it for formatting.
     */
    fun getTitleAndRound(index: Int) = getString(mSmartDeviceDefault.defaultValues[index - 1].name) + mSmartDeviceDefault.defaultValues[index - 1].baseUnit to mSmartDeviceDefault.defaultValues[index - 1].round

    fun getExtremum2(index: Int) = mSmartDeviceDefault.defaultValues[index - 1].getExtremum()

    fun setupCalibrationRow(calibrationLayout: View, calibrationTitle: TextView, valueText: TextView, calibrationText: TextView, index: Int) {
        if (calibrationLayout.isVisible) {
            calibrationTitle.text = getTitleAndRound(index).first
            // Shows the calibrated reading and the raw offset with the same number of decimal
            // places.
            valueText.text = String.format("%." + getStepAndRound(index).second + "f", getCalibrationValue(index) + getCurrentValue(index))
            calibrationText.text = String.format("%." + getStepAndRound(index).second + "f", getCalibrationValue(index))
        }
    }

    /**
     * Only visible rows are updated; each call clamps the stored range into that slider's current
     * bounds.
     */
    fun updateSliders() {
        if (binding.alarmCl1.isVisible) {
            setSliderValues(binding.slider1, 1)
        }
        if (binding.alarmCl2.isVisible) {
            setSliderValues(binding.slider2, 2)
        }
        if (binding.alarmCl3.isVisible) {
            setSliderValues(binding.slider3, 3)
        }
        if (binding.alarmCl4.isVisible) {
            setSliderValues(binding.slider4, 4)
        }
        if (binding.alarmCl5.isVisible) {
            setSliderValues(binding.slider5, 5)
        }
        if (binding.alarmCl6.isVisible) {
            setSliderValues(binding.slider6, 6)
        }
        if (binding.alarmCl7.isVisible) {
            setSliderValues(binding.slider7, 7)
        }
        if (binding.alarmCl8.isVisible) {
            setSliderValues(binding.slider8, 8)
        }
    }

    fun setSliderValues(rangeSlider: RangeSlider, index: Int) {
        // Locale.ENGLISH keeps '.' as the decimal separator so toFloat can parse the rounded text;
        // the result is then clamped into the slider range. E.g. with bounds -40..80 and round 1,
        // a stored min of -50.04 gives "-50.0" and is raised to -40.
        val lower = minOf(maxOf(String.format(Locale.ENGLISH,
            "%." + getTitleAndRound(index).second + "f",
            getMinValue(index)).toFloat(), rangeSlider.valueFrom), rangeSlider.valueTo)
        // The upper end is clamped the same way, e.g. a stored max of 95.5 with bounds -40..80 is
        // lowered to 80.
        val high = maxOf(minOf(String.format(Locale.ENGLISH,
            "%." + getTitleAndRound(index).second + "f",
            getMaxValue(index)).toFloat(), rangeSlider.valueTo), rangeSlider.valueFrom)
        // Step follows the decimal places, so round 1 moves the thumbs in 0.1 steps. Material's
        // slider rejects values outside valueFrom..valueTo, hence the clamping above.
        rangeSlider.stepSize = decimalSteps[getTitleAndRound(index).second]
        // A programmatic set reports fromUser false, so RangeSliderListener ignores it and the
        // save state is left as it was.
        rangeSlider.setValues(
            lower,
            high
        )
    }

    fun updateSmartDevice() {
        // Only a true result disables save; a false one leaves it enabled so the user can try
        // again.
        LiveDataBinder.observe(this, viewModel.updateSmartDevice(mSmartDevice, appViewModel.isLoggedIn())) {
            if (it) {
                binding.saveBt.isEnabled = false
            }
        }
    }

    fun updateRangeLabels() {
        // 更新范围标签文本
        setupRangeRow(binding.alarmCl1, binding.minTv1, binding.maxTv1, 1)
        setupRangeRow(binding.alarmCl2, binding.minTv2, binding.maxTv2, 2)
        setupRangeRow(binding.alarmCl3, binding.minTv3, binding.maxTv3, 3)
        setupRangeRow(binding.alarmCl4, binding.minTv4, binding.maxTv4, 4)
        setupRangeRow(binding.alarmCl5, binding.minTv5, binding.maxTv5, 5)
        setupRangeRow(binding.alarmCl6, binding.minTv6, binding.maxTv6, 6)
        setupRangeRow(binding.alarmCl7, binding.minTv7, binding.maxTv7, 7)
        setupRangeRow(binding.alarmCl8, binding.minTv8, binding.maxTv8, 8)
    }

    /**
     * Labels use the device's stored min and max, not the slider positions, formatted with the
     * channel's decimals in the default locale.
     */
    fun setupRangeRow(alarmLayout: View, minValueText: TextView, maxValueText: TextView, index: Int) {
        if (alarmLayout.isVisible) {
            minValueText.text = String.format("%." + getTitleAndRound(index).second + "f", getMinValue(index))
            maxValueText.text = String.format("%." + getTitleAndRound(index).second + "f", getMaxValue(index))
        }
    }

    /**
     * The hooks below map 1-based channel numbers onto the subclass's own fields. setupViews
     * decides which rows are visible, and every fill method here skips rows that are not.
     */
    abstract fun setupViews()

    abstract fun getMinValue(index: Int): Float

    abstract fun getMaxValue(index: Int): Float

    abstract fun getCalibrationValue(index: Int): Float

    abstract fun getCurrentValue(index: Int): Float

    /**
     * Takes max before min; RangeSliderListener passes values[1] then values[0].
     */
    abstract fun setRangeValues(index: Int, maxValue: Float, minValue: Float)

    abstract fun setMinValue(index: Int, value: Float)

    abstract fun setMaxValue(index: Int, value: Float)

    abstract fun setCalibrationValue(index: Int, value: Float)

    abstract fun setAlarmEnabled(index: Int, enabled: Boolean)

    abstract fun isAlarmEnabled(index: Int): Boolean

    /**
     * Receives the latest database copy of the device from the observer in createObserver.
     */
    abstract fun bindDevice(noticeGroup: SmartDevice)

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // When the back key is released with unsaved edits, the dialog is shown and the event
        // consumed; otherwise default handling applies.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (binding.saveBt.isEnabled) {
                mDialog.show()
                return true
            }
            return super.onKeyUp(keyCode, event)
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    inner class RangeSliderListener(val index: Int) : RangeSlider.OnChangeListener {
        override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
            if (fromUser) { // 确保是通过用户交互引发的值变化
                // Thumb 0 holds the lower bound and thumb 1 the upper; labels are then redrawn
                // from the values just written.
                setRangeValues(index, slider.values[1], slider.values[0])
                updateRangeLabels()
                binding.saveBt.isEnabled = true
            }
        }
    }

    /**
     * Fires on user taps and on programmatic isChecked changes alike, so either marks the screen
     * as unsaved.
     */
    inner class AlarmCheckListener(val index: Int) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            setAlarmEnabled(index, isChecked)
            binding.saveBt.isEnabled = true
        }
    }

    inner class MinValueClickListener(val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Title and content are empty, and the current min, formatted to the channel's
            // decimals, fills both text arguments. LowerBoundInputListener gets this listener so
            // it can read the index.
            XPopup.Builder(activity)
                .asInputConfirm(
                    "",
                    "",
                    String.format("%." + getTitleAndRound(index).second + "f", getMinValue(index)),
                    String.format("%." + getTitleAndRound(index).second + "f", getMinValue(index)),
                    LowerBoundInputListener(this@ConfigDeviceActivity, this)
                ).apply {
                    // Accept signed decimal numbers only
                    post { editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED }
                }.show()
        }
    }

    inner class MaxValueClickListener(val index: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Mirrors MinValueClickListener for the upper bound, handing input to
            // UpperBoundInputListener.
            XPopup.Builder(activity)
                .asInputConfirm(
                    "",
                    "",
                    String.format("%." + getTitleAndRound(index).second + "f", getMaxValue(index)),
                    String.format("%." + getTitleAndRound(index).second + "f", getMaxValue(index)),
                    UpperBoundInputListener(this@ConfigDeviceActivity, this)
                ).apply {
                    // Accept signed decimal numbers only
                    post { editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED }
                }.show()
        }
    }

    // Step sizes indexed by the number of decimal places
    var decimalSteps = arrayOf(1f, 0.1f, 0.01f, 0.001f, 0.0001f, 0.00001f)

    companion object {
        const val DEFAULT_ARG = 0

        // Adds one step to the offset (e.g. round 1 and offset 0.2 give 0.3), redraws both texts
        // from the stored value, enables save and vibrates for 8 ms.
        fun increaseCalibration(activity: ConfigDeviceActivity, calibrationText: TextView, valueText: TextView, index: Int) {
            activity.setCalibrationValue(index, FloatStepper.add(activity.getCalibrationValue(index), activity.getStepAndRound(index).first))
            calibrationText.text = String.format("%." + activity.getStepAndRound(index).second + "f", activity.getCalibrationValue(index))
            valueText.text = String.format("%." + activity.getStepAndRound(index).second + "f", activity.getCalibrationValue(index) + activity.getCurrentValue(index))
            activity.binding.saveBt.isEnabled = true
            VibrateUtils.vibrate(8)
        }
        fun decreaseCalibration(activity: ConfigDeviceActivity, calibrationText: TextView, valueText: TextView, index: Int) {
            // Subtracts through BigDecimal values built from the float strings, so 0.3 minus 0.1
            // is exactly 0.2 before converting back to Float.
            activity.setCalibrationValue(index, BigDecimal(activity.getCalibrationValue(index).toString()).subtract(BigDecimal(activity.getStepAndRound(index).first.toString())).toFloat())
            calibrationText.text = String.format("%." + activity.getStepAndRound(index).second + "f", activity.getCalibrationValue(index))
            valueText.text = String.format("%." + activity.getStepAndRound(index).second + "f", activity.getCalibrationValue(index) + activity.getCurrentValue(index))
            activity.binding.saveBt.isEnabled = true
            VibrateUtils.vibrate(8)
        }
    }
}
