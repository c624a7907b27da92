/*
 * A single-slot variant of the device configuration screen in which only slot 1, temperature, is
 * mapped to the held SmartDevice. Every other slot reads as zero or false and is ignored on write.
 * Temperature and its limits are kept in Celsius and shown in Fahrenheit when the "celsius"
 * setting is off, and are converted back on every write. setupViews shows the one alarm and
 * calibration row, hides its checkbox when no gateway devices are listed, then refreshes the alarm
 * views.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityConfigDeviceBinding
import device.SettingsStore
import app.export.DewPointUtils
import ext.visible
import ext.gone

/**
 * F526 device configuration screen.
 *
 * Supports single-channel temperature with calibration and alarm
 * configuration.
 */
class F526ConfigDeviceActivity : ConfigDeviceActivity() {

    /**
     * Copies only the temperature reading; all other fields of this.smartDevice stay as they were.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.temperature = smartDevice.temperature
    }

    override fun setupViews() {
        val binding = binding as ActivityConfigDeviceBinding
        binding.alarmCl1.visible()
        binding.calibrationLl1.visible()
        // The alarm checkbox is hidden when the gateway device list is null or empty.
        if (
            null == appViewModel.gatewayDevices.value ||
            appViewModel.gatewayDevices.value!!.isEmpty()
        ) {
            binding.alarmCb1.gone()
        }
        binding.bleMacTv.visible()
        refreshAlarmViews()
    }

    /**
     * The offset is returned as stored, with no unit conversion.
     */
    override fun getCalibrationValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.calibrationTemperature
            else -> 0F
        }
    }

    override fun getCurrentValue(type: Int): Float {
        return when (type) {
            1 -> {
                // Celsius is assumed when SettingsStore.mmkv is null or has no "celsius" entry.
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                val temp = smartDevice.temperature
                // The reading is shown without its calibration offset, so 30 °C shows as 9*30/5+32
                // = 86.
                if (celsius) temp else (9 * temp / 5 + 32)
            }

            else -> 0F
        }
    }

    override fun getMinValue(type: Int): Float {
        return when (type) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                val temp = smartDevice.minTemperature
                if (celsius) temp else (9 * temp / 5 + 32)
            }

            else -> 0F
        }
    }

    override fun getMaxValue(type: Int): Float {
        return when (type) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                val temp = smartDevice.maxTemperature
                if (celsius) temp else (9 * temp / 5 + 32)
            }

            else -> 0F
        }
    }

    override fun isAlarmEnabled(type: Int): Boolean {
        return when (type) {
            1 -> smartDevice.temperatureAlarm
            else -> false
        }
    }

    /**
     * Unknown slots are ignored.
     */
    override fun setAlarmEnabled(type: Int, enabled: Boolean) {
        when (type) {
            1 -> smartDevice.temperatureAlarm = enabled
        }
    }

    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            // The offset is stored as entered and is not converted from Fahrenheit.
            1 -> smartDevice.calibrationTemperature = value
        }
    }

    override fun setMinValue(type: Int, value: Float) {
        when (type) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                // With Fahrenheit on, 86 entered is stored as (86-32)/9*5 = 30 °C.
                smartDevice.minTemperature = if (celsius) value else ((value - 32) / 9 * 5)
            }
        }
    }

    override fun setRangeValues(type: Int, maxValue: Float, minValue: Float) {
        when (type) {
            1 -> {
                // Both limits pass through DewPointUtils.toCelsius here, rather than the inline
                // "celsius" check used by setMinValue and setMaxValue.
                smartDevice.maxTemperature = DewPointUtils.toCelsius(maxValue)
                smartDevice.minTemperature = DewPointUtils.toCelsius(minValue)
            }
        }
    }

    override fun setMaxValue(type: Int, value: Float) {
        when (type) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                // Same inverse conversion as setMinValue.
                smartDevice.maxTemperature = if (celsius) value else ((value - 32) / 9 * 5)
            }
        }
    }
}
