/*
 * Fits the shared configuration screen to a CO2 device with a single channel, index 1, which maps
 * straight onto the CO2 fields of smartDevice. Values are read and written as given, with no unit
 * handling, and any other index is ignored by the setters and reads as 0.0f or false. setupViews
 * shows the first channel's panels, and bindDevice copies in only the live reading.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible


class F536ConfigDeviceActivity : ConfigDeviceActivity() {


    /**
     * Calls with any index other than 1 change nothing, in this and every other setter.
     */
    override fun setCalibrationValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.calibrationCo2 = value
        }
    }

    /**
     * Sets both bounds at once as given; for example max 1000 and min 400 land in maxCo2 and
     * minCo2 directly.
     */
    override fun setRangeValues(aqi: Int, max: Float, min: Float) {
        if (aqi == 1) {
            smartDevice.maxCo2 = max
            smartDevice.minCo2 = min
        }
    }

    override fun setMaxValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.maxCo2 = value
        }
    }

    override fun setMinValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.minCo2 = value
        }
    }

    override fun setAlarmEnabled(aqi: Int, enabled: Boolean) {
        if (aqi == 1) {
            smartDevice.co2Alarm = enabled
        }
    }

    /**
     * Any index other than 1 reports the alarm as off.
     */
    override fun isAlarmEnabled(aqi: Int): Boolean {
        return if (aqi == 1) {
            smartDevice.co2Alarm
        } else {
            false
        }
    }

    override fun setupViews() {
        binding.alarmCl1.visible()
        binding.calibrationLl1.visible()
        // Visibility of the alarm row, record button and checkbox follows the login state
        // together.
        val isAlarm = appViewModel.isLoggedIn()
        binding.alarmRl.visible(isAlarm)
        binding.wifiAlarmRecordBt.visible(isAlarm)
        binding.alarmCb1.visible(isAlarm)
        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()
        refreshAlarmViews()
    }

    /**
     * Copies only the current CO2 reading; thresholds, calibration and alarm flag already on this
     * screen are kept.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.co2 = smartDevice.co2
    }

    /**
     * The getters all return the stored CO2 field for index 1 and 0.0f otherwise.
     */
    override fun getCalibrationValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.calibrationCo2
        } else {
            0.0f
        }
    }

    override fun getCurrentValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.co2
        } else {
            0.0f
        }
    }

    override fun getMinValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.minCo2
        } else {
            0.0f
        }
    }

    override fun getMaxValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.maxCo2
        } else {
            0.0f
        }
    }
}
