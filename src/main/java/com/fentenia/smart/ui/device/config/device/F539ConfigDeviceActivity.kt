/*
 * Adapts the shared device configuration screen to a four-channel sensor: channel 1 is
 * temperature, 2 humidity, 3 VPD and 4 dew point. Each override maps a channel number onto the
 * matching fields of smartDevice. Unknown channels read as 0 or false, and writes to them are
 * ignored. Temperature and dew point thresholds are stored in Celsius and converted to Fahrenheit
 * only on the way to and from the screen, following the celsius setting. setupViews picks which
 * rows are visible and then calls refreshAlarmViews.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice

import device.SettingsStore
import app.export.DewPointUtils
import kotlin.math.log10
import kotlin.math.pow
import ext.visible

class F539ConfigDeviceActivity: ConfigDeviceActivity() {
    // Temperature unit setting, Celsius unless turned off
    private val celsius: Boolean
        get() = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true

    /**
     * Copies only the live temperature and humidity readings into smartDevice. Thresholds, alarms
     * and calibration on smartDevice are left unchanged.
     */
    override fun bindDevice(device: SmartDevice) {
        smartDevice.temperature = device.temperature
        smartDevice.humidity = device.humidity
    }

    override fun getCalibrationValue(channel: Int): Float {
        return when (channel) {
            1 -> smartDevice.calibrationTemperature
            2 -> smartDevice.calibrationHumidity
            3 -> smartDevice.calibrationVpd
            4 -> smartDevice.calibrationDewPoint
            else -> {
                0f
            }
        }
    }

    override fun getCurrentValue(channel: Int): Float {
        return when (channel) {
            // Shows the raw reading with no calibration offset. For example, 25 °C shows as 77
            // when Fahrenheit is selected.
            1 -> {
                val t = smartDevice.temperature
                if (celsius) t else (32 + 9 * t / 5)
            }
            2 -> smartDevice.humidity
            3 -> {
                // Vapour pressure deficit from the saturation vapour pressure
                val t = smartDevice.temperature + smartDevice.calibrationTemperature
                val rh = smartDevice.humidity + smartDevice.calibrationHumidity
                val vpsat = Math.E.pow(t * 17.27 / (t + 237.3f)) * 0.61078f
                (vpsat * (1 - rh / 100f)).toFloat()
            }
            4 -> {
                // Dew point by the Magnus formula
                val t = smartDevice.temperature + smartDevice.calibrationTemperature
                val rh = smartDevice.humidity + smartDevice.calibrationHumidity
                // The guard is needed because the log10 below is undefined at zero or negative
                // humidity.
                if (rh <= 0f) 0f
                else {
                    // (log10(rh) − 2)/0.4343 equals ln(rh/100). With t=25 and rh=50, th ≈ −0.693 +
                    // 1.643 = 0.950, and the dew point is 243.12·0.950/16.67 ≈ 13.9 before the
                    // display conversion.
                    val th = (log10(rh.toDouble()) - 2) / 0.4343f + t * 17.62f / (t + 243.12f)
                    DewPointUtils.toDisplayTemperature((243.12f * th / (17.62f - th)).toFloat())
                }
            }
            else -> {
                0f
            }
        }
    }

    override fun getMinValue(channel: Int): Float {
        return when (channel) {
            1 -> {
                val v = smartDevice.minTemperature
                if (celsius) v else (32 + 9 * v / 5)
            }
            2 -> {
                smartDevice.minHumidity
            }
            3 -> {
                smartDevice.minVpd
            }
            // Dew point limits are kept in Celsius like temperature, so they get the same display
            // conversion. For example, 20 becomes 68 in Fahrenheit mode.
            4 -> {
                val v = smartDevice.minDewPoint
                if (celsius) v else (32 + 9 * v / 5)
            }
            else -> {
                0f
            }
        }
    }

    override fun getMaxValue(channel: Int): Float {
        return when (channel) {
            1 -> {
                val v = smartDevice.maxTemperature
                if (celsius) v else (32 + 9 * v / 5)
            }
            2 -> {
                smartDevice.maxHumidity
            }
            3 -> {
                smartDevice.maxVpd
            }
            4 -> {
                val v = smartDevice.maxDewPoint
                if (celsius) v else (32 + 9 * v / 5)
            }
            else -> {
                0f
            }
        }
    }

    override fun setupViews() {
        // Temperature and humidity alarm and calibration rows are always shown on this device.
        // VPD and dew point rows are shown only when their setting says so.
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        if (SettingsStore.isVpdEnabled()) {
            binding.alarmCl3.visible()
            binding.calibrationLl3.visible()

        }
        if (SettingsStore.isDewPointEnabled()) {
            binding.alarmCl4.visible()
            binding.calibrationLl4.visible()
        }
        // When not logged in, the alarm switches and the alarm record button are hidden.
        val connected = appViewModel.isLoggedIn()
        binding.alarmRl.visible(connected)
        binding.wifiAlarmRecordBt.visible(connected)
        binding.alarmCb1.visible(connected)
        binding.alarmCb2.visible(connected)
        binding.alarmCb3.visible(connected)
        binding.alarmCb4.visible(connected)

        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()
        // Runs last, after every row's visibility has been set.
        refreshAlarmViews()
    }

    override fun isAlarmEnabled(channel: Int): Boolean {
        return when (channel) {
            1 -> smartDevice.temperatureAlarm
            2 -> smartDevice.humidityAlarm
            3 -> smartDevice.vpdAlarm
            4 -> smartDevice.dewPointAlarm
            else -> {
                false
            }
        }
    }

    /**
     * Only updates the in-memory flag on smartDevice.
     */
    override fun setAlarmEnabled(channel: Int, enable: Boolean) {
        when (channel) {
            1 -> {
                smartDevice.temperatureAlarm = enable
            }
            2 -> {
                smartDevice.humidityAlarm = enable
            }
            3 -> {
                smartDevice.vpdAlarm = enable
            }
            4 -> {
                smartDevice.dewPointAlarm = enable
            }
        }
    }

    override fun setCalibrationValue(channel: Int, value: Float) {
        when (channel) {
            1 -> {
                smartDevice.calibrationTemperature = value
            }
            2 -> {
                smartDevice.calibrationHumidity = value
            }
            3 -> {
                smartDevice.calibrationVpd = value
            }
            4 -> {
                smartDevice.calibrationDewPoint = value
            }
        }
    }

    /**
     * Converts a Fahrenheit entry back to stored Celsius. For example, 68 gives (68−32)/9·5 = 20.
     */
    override fun setMinValue(channel: Int, value: Float) {
        when (channel) {
            1 -> {
                smartDevice.minTemperature = if (celsius) value else (value - 32) / 9 * 5
            }
            2 -> {
                smartDevice.minHumidity = value
            }
            3 -> {
                smartDevice.minVpd = value
            }
            4 -> {
                smartDevice.minDewPoint = if (celsius) value else (value - 32) / 9 * 5
            }
        }
    }

    /**
     * The maximum comes before the minimum in the parameter list. For temperature and dew point,
     * the conversion here goes through DewPointUtils.toCelsius instead of the inline celsius check
     * used by setMinValue and setMaxValue.
     */
    override fun setRangeValues(channel: Int, maxValue: Float, minValue: Float) {
        when (channel) {
            1 -> {
                smartDevice.maxTemperature = DewPointUtils.toCelsius(maxValue)
                smartDevice.minTemperature = DewPointUtils.toCelsius(minValue)
            }
            2 -> {
                smartDevice.maxHumidity = maxValue
                smartDevice.minHumidity = minValue
            }
            3 -> {
                smartDevice.maxVpd = maxValue
                smartDevice.minVpd = minValue
            }
            4 -> {
                smartDevice.maxDewPoint = DewPointUtils.toCelsius(maxValue)
                smartDevice.minDewPoint = DewPointUtils.toCelsius(minValue)
            }
        }
    }

    /**
     * Mirrors setMinValue: humidity and VPD are stored as given, while temperature and dew point
     * are stored in Celsius.
     */
    override fun setMaxValue(channel: Int, value: Float) {
        when (channel) {
            1 -> {
                smartDevice.maxTemperature = if (celsius) value else (value - 32) / 9 * 5
            }
            2 -> {
                smartDevice.maxHumidity = value
            }
            3 -> {
                smartDevice.maxVpd = value
            }
            4 -> {
                smartDevice.maxDewPoint = if (celsius) value else (value - 32) / 9 * 5
            }
        }
    }
}
