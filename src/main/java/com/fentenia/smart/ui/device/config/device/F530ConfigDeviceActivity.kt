/*
 * Adapts the shared device configuration screen to a two-channel particulate sensor: channel index
 * 1 maps to the PM2.5 fields of smartDevice and index 2 to the PM10 fields. The base activity
 * passes that index to each setter and getter here, and each one reads or writes the matching
 * SmartDevice field directly, with no unit conversion. setupViews shows both channel panels, and
 * bindDevice copies in only the live readings.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible


class F530ConfigDeviceActivity : ConfigDeviceActivity() {

    /**
     * Index values other than 1 or 2 match neither branch, so nothing is written; every setter in
     * this class behaves the same way.
     */
    override fun setCalibrationValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.calibrationPm25 = value
        } else if (aqi == 2) {
            smartDevice.calibrationPm10 = value
        }
    }

    /**
     * Writes both bounds of one channel together as given; for example, aqi 2 with max 150 and min
     * 0 sets maxPm10 to 150 and minPm10 to 0 and leaves the PM2.5 bounds alone.
     */
    override fun setRangeValues(aqi: Int, max: Float, min: Float) {
        if (aqi == 1) {
            smartDevice.maxPm25 = max
            smartDevice.minPm25 = min
        } else if (aqi == 2) {
            smartDevice.maxPm10 = max
            smartDevice.minPm10 = min
        }
    }

    override fun setMaxValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.maxPm25 = value
        } else if (aqi == 2) {
            smartDevice.maxPm10 = value
        }

    }

    override fun setMinValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.minPm25 = value
        } else if (aqi == 2) {
            smartDevice.minPm10 = value
        }
    }

    override fun setAlarmEnabled(aqi: Int, enabled: Boolean) {
        if (aqi == 1) {
            smartDevice.pm25Alarm = enabled
        } else if (aqi == 2) {
            smartDevice.pm10Alarm = enabled
        }
    }

    /**
     * An unknown index reports the alarm as off rather than failing.
     */
    override fun isAlarmEnabled(aqi: Int) : Boolean{
        return if (aqi == 1){
            smartDevice.pm25Alarm
        }else if (aqi == 2){
            smartDevice.pm10Alarm
        }else{
            false
        }
    }

    /**
     * Both channels' alarm and calibration panels are shown. Alarm controls appear only when
     * the view model reports alarms as available. refreshAlarmViews runs last, so it sees the
     * visibility set here.
     */
    override fun setupViews() {
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        // Login state alone decides whether the alarm row, the alarm record button and both alarm
        // checkboxes are visible.
        val isAlarm = appViewModel.isLoggedIn()
        binding.alarmRl.visible(isAlarm)
        binding.wifiAlarmRecordBt.visible(isAlarm)
        binding.alarmCb1.visible(isAlarm)
        binding.alarmCb2.visible(isAlarm)
        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()
        refreshAlarmViews()
    }

    /**
     * Only the current PM2.5 and PM10 readings come from the incoming device; thresholds,
     * calibration offsets and alarm flags already held in this.smartDevice are left as they were.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.pm25 = smartDevice.pm25
        this.smartDevice.pm10 = smartDevice.pm10
    }

    /**
     * The getters share one pattern: index 1 reads the PM2.5 field, 2 the PM10 field, and anything
     * else yields 0.0f, so a caller cannot tell an unknown index from a real zero.
     */
    override fun getCalibrationValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.calibrationPm25
        } else if (aqi == 2) {
            smartDevice.calibrationPm10
        } else {
            0.0f
        }
    }

    override fun getCurrentValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.pm25
        } else if (aqi == 2) {
            smartDevice.pm10
        } else {
            0.0f
        }
    }

    override fun getMinValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.minPm25
        } else if (aqi == 2) {
            smartDevice.minPm10
        } else {
            0.0f
        }
    }

    override fun getMaxValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.maxPm25
        } else if (aqi == 2) {
            smartDevice.maxPm10
        } else {
            0.0f
        }
    }
}
