/*
 * Fits the shared configuration screen to a temperature device with a single channel, index 1;
 * every other index is ignored by the setters and read as 0.0f or false by the getters.
 * smartDevice holds temperatures in Celsius, and whenever the "celsius" flag in SettingsStore.mmkv
 * is false the getters present them in Fahrenheit while setMaxValue and setMinValue turn
 * Fahrenheit input back into Celsius. Calibration offsets and the alarm flag pass through
 * unchanged.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice

import app.export.DewPointUtils
import device.SettingsStore
import ext.visible

class F535ConfigDeviceActivity : ConfigDeviceActivity() {



    /**
     * The calibration offset is stored as entered, with no unit conversion.
     */
    override fun setCalibrationValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.calibrationTemperature = value

        }
    }

    /**
     * Both bounds pass through DewPointUtils.toCelsius before being stored.
     */
    override fun setRangeValues(aqi: Int, max: Float, min: Float) {
        if (aqi == 1) {
            smartDevice.maxTemperature = DewPointUtils.toCelsius(max)
            smartDevice.minTemperature = DewPointUtils.toCelsius(min)
        }
    }

    /**
     * With no store or no saved flag the value is taken as Celsius; in Fahrenheit mode 212 becomes
     * (212 - 32) / 9 * 5 = 100 before it is stored.
     */
    override fun setMaxValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.maxTemperature = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else (value - 32) / 9 * 5
        }
    }

    /**
     * Same conversion as setMaxValue; for example 50 in Fahrenheit mode is stored as 10.
     */
    override fun setMinValue(aqi: Int, value: Float) {
        if (aqi == 1) {
            smartDevice.minTemperature = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else (value - 32) / 9 * 5
        }
    }

    override fun setAlarmEnabled(aqi: Int, enabled: Boolean) {
        if (aqi == 1) {
            smartDevice.temperatureAlarm = enabled
        }
    }

    override fun isAlarmEnabled(aqi: Int): Boolean {
        return if (aqi == 1) {
            smartDevice.temperatureAlarm
        } else {
            false
        }
    }

    override fun setupViews() {
        binding.alarmCl1.visible()
        binding.calibrationLl1.visible()
        // Alarm controls for the single channel appear only while the user is logged in; the MAC
        // labels and configuration button are always shown.
        val isAlarm = appViewModel.isLoggedIn()
        binding.alarmRl.visible(isAlarm)
        binding.alarmCb1.visible(isAlarm)
        binding.wifiAlarmRecordBt.visible(isAlarm)
        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()
        refreshAlarmViews()
    }


    /**
     * Takes only the current temperature from the incoming device, so bounds, calibration and
     * alarm settings held on this screen stay as they were.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.temperature = smartDevice.temperature
    }

    /**
     * Returned in stored form regardless of the unit setting.
     */
    override fun getCalibrationValue(aqi: Int): Float {
        return if (aqi == 1) {
            smartDevice.calibrationTemperature
        } else {
            0.0f
        }
    }

    // Values are converted to Fahrenheit when the "celsius" setting is off
    override fun getCurrentValue(aqi: Int): Float {
        return if (aqi == 1) {
            if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) smartDevice.temperature else smartDevice.temperature * 9 / 5 + 32
        } else {
            0.0f
        }
    }

    /**
     * Applies the inverse of the setter formula: a stored 10 reads as 10 * 9 / 5 + 32 = 50 in
     * Fahrenheit mode.
     */
    override fun getMinValue(aqi: Int): Float {
        return if (aqi == 1) {
            if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) smartDevice.minTemperature else smartDevice.minTemperature * 9 / 5 + 32
        } else {
            0.0f
        }
    }

    /**
     * Same conversion as getMinValue, so a value written through setMaxValue reads back in the
     * unit it was entered in.
     */
    override fun getMaxValue(aqi: Int): Float {
        return if (aqi == 1) {
            if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) smartDevice.maxTemperature else smartDevice.maxTemperature * 9 / 5 + 32
        } else {
            0.0f
        }
    }
}
