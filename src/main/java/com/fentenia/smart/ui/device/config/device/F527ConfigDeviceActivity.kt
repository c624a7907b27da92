/*
 * Maps four numbered slots of a device configuration screen onto fields of the smartDevice object
 * this class works on: slot 1 is temperature, 2 humidity, 3 VPD and 4 dew point. The get methods
 * supply live readings, limits, calibration offsets and alarm flags for display. The set methods
 * write user input back into that same object. Temperature and dew point limits are held in
 * Celsius and converted in both directions according to the "celsius" preference. VPD and dew
 * point readings are derived from the stored temperature and humidity plus their calibration
 * offsets.
 */
package com.fentenia.smart.ui.device.config.device

import calc.VaporPressureCalc
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import kotlin.math.log10
import app.export.DewPointUtils
import ext.visible

/**
 * Any index outside 1 to 4 reads as 0 or false, and the setters ignore it.
 */
class F527ConfigDeviceActivity : ConfigDeviceActivity() {
    override fun getCalibrationValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.calibrationTemperature
            2 -> smartDevice.calibrationHumidity
            3 -> smartDevice.calibrationVpd
            4 -> smartDevice.calibrationDewPoint
            else -> 0f
        }
    }

    /**
     * Slots 1 and 2 return the stored readings without calibration, while slots 3 and 4 add the
     * temperature and humidity offsets before deriving their values.
     */
    override fun getCurrentValue(index: Int): Float {
        return when (index) {
            1 -> {
                val temperature = smartDevice.temperature
                // The "celsius" preference defaults to true when nothing is stored
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) {
                    temperature
                } else {
                    // Fahrenheit view of the Celsius reading, for example 25 becomes 32 + 9 * 25 /
                    // 5 = 77; a null preference store also lands in the Celsius branch above.
                    32 + 9 * temperature / 5
                }
            }
            2 -> {
                smartDevice.humidity
            }
            3 -> {
                val temperature = smartDevice.temperature + smartDevice.calibrationTemperature
                // The result is scaled by (1 - humidity / 100), so at 100 percent it is 0 and at
                // 50 percent it is half of what saturationVaporPressure returns; calibrationVpd is
                // not applied here.
                val humidity = smartDevice.humidity + smartDevice.calibrationHumidity
                // Vapour pressure deficit: saturation pressure scaled by the humidity deficit
                (VaporPressureCalc.saturationVaporPressure(
                    17.27 * temperature,
                    temperature + 237.3f,
                    Math.E,
                    0.61078f
                ) * (1 - humidity / 100)).toFloat()
            }
            4 -> {
                val temperature = smartDevice.temperature + smartDevice.calibrationTemperature
                val humidity = smartDevice.humidity + smartDevice.calibrationHumidity
                // Magnus dew point; 0 when the humidity is not positive
                val dewPoint = if (humidity <= 0f) {
                    // This branch keeps log10 away from zero, which gives negative infinity, and
                    // from negative input, which gives NaN.
                    0.0
                } else {
                    // Dividing (log10(h) - 2) by 0.4343 gives ln(h / 100), so gamma is the natural
                    // log of relative humidity plus the Magnus temperature term.
                    val gamma = (log10(humidity.toDouble()) - 2) / 0.4343f +
                            temperature * 17.62f / (temperature + 243.12f)
                    // Example with T = 25 and h = 50: gamma is about -0.693 + 440.5 / 268.12 =
                    // 0.950, and the dew point is about 243.12 * 0.950 / 16.67 = 13.9.
                    243.12f * gamma / (17.62f - gamma)
                }
                // The dew point is computed in Celsius and handed to
                // DewPointUtils.toDisplayTemperature, not to the inline preference branch used for
                // slot 1.
                DewPointUtils.toDisplayTemperature(dewPoint.toFloat())
            }
            else -> 0f
        }
    }

    /**
     * In Fahrenheit mode a stored minTemperature of 10 shows as 50; humidity and VPD limits are
     * returned unchanged.
     */
    override fun getMinValue(index: Int): Float {
        return when (index) {
            1 -> if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) {
                smartDevice.minTemperature
            } else {
                32 + 9 * smartDevice.minTemperature / 5
            }
            2 -> smartDevice.minHumidity
            3 -> smartDevice.minVpd
            4 -> if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) {
                smartDevice.minDewPoint
            } else {
                32 + 9 * smartDevice.minDewPoint / 5
            }
            else -> 0f
        }
    }

    /**
     * Same conversion as getMinValue, applied to the upper limits.
     */
    override fun getMaxValue(index: Int): Float {
        return when (index) {
            1 -> if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) {
                smartDevice.maxTemperature
            } else {
                32 + 9 * smartDevice.maxTemperature / 5
            }
            2 -> smartDevice.maxHumidity
            3 -> smartDevice.maxVpd
            4 -> if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) {
                smartDevice.maxDewPoint
            } else {
                32 + 9 * smartDevice.maxDewPoint / 5
            }
            else -> 0f
        }
    }

    override fun isAlarmEnabled(index: Int): Boolean {
        return when (index) {
            1 -> smartDevice.temperatureAlarm
            2 -> smartDevice.humidityAlarm
            3 -> smartDevice.vpdAlarm
            4 -> smartDevice.dewPointAlarm
            else -> false
        }
    }

    override fun setAlarmEnabled(index: Int, enabled: Boolean) {
        when (index) {
            1 -> smartDevice.temperatureAlarm = enabled
            2 -> smartDevice.humidityAlarm = enabled
            3 -> smartDevice.vpdAlarm = enabled
            4 -> smartDevice.dewPointAlarm = enabled
        }
    }

    override fun setupViews() {
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        // Slots 3 and 4 are shown depending on the VPD and dew point settings; slots 1 and 2 are
        // always shown.
        if (SettingsStore.isVpdEnabled()) {
            binding.alarmCl3.visible()
            binding.calibrationLl3.visible()
        }
        if (SettingsStore.isDewPointEnabled()) {
            binding.alarmCl4.visible()
            binding.calibrationLl4.visible()
        }
        // The login state, not network status, decides whether the alarm row, the record button
        // and all four alarm checkboxes appear.
        val isOnline = appViewModel.isLoggedIn()
        binding.alarmRl.visible(isOnline)
        binding.wifiAlarmRecordBt.visible(isOnline)
        binding.alarmCb1.visible(isOnline)
        binding.alarmCb2.visible(isOnline)
        binding.alarmCb3.visible(isOnline)
        binding.alarmCb4.visible(isOnline)
        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()
        refreshAlarmViews()
    }

    /**
     * Only the live temperature and humidity are copied, and the held object keeps its limits,
     * calibration and alarm flags; this. is needed because the parameter shadows the property.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.apply {
            temperature = smartDevice.temperature
            humidity = smartDevice.humidity
        }
    }

    /**
     * Here the temperature and dew point limits go through DewPointUtils.toCelsius,
     * with no Celsius/Fahrenheit branch, unlike setMinValue and setMaxValue.
     */
    override fun setRangeValues(index: Int, maxValue: Float, minValue: Float) {
        when (index) {
            1 -> {
                smartDevice.apply {
                    this.maxTemperature = DewPointUtils.toCelsius(maxValue)
                    this.minTemperature = DewPointUtils.toCelsius(minValue)
                }
            }
            2 -> {
                smartDevice.apply {
                    this.maxHumidity = maxValue
                    this.minHumidity = minValue
                }
            }
            3 -> {
                smartDevice.apply {
                    this.maxVpd = maxValue
                    this.minVpd = minValue
                }
            }
            4 -> {
                smartDevice.apply {
                    this.maxDewPoint = DewPointUtils.toCelsius(maxValue)
                    this.minDewPoint = DewPointUtils.toCelsius(minValue)
                }
            }
        }
    }

    /**
     * This reverses getMinValue's conversion. In Fahrenheit mode, 50 is stored as (50 - 32) / 9 *
     * 5 = 10, so it reads back as 50.
     */
    override fun setMinValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.minTemperature = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else {
                (value - 32) / 9 * 5
            }
            2 -> smartDevice.minHumidity = value
            3 -> smartDevice.minVpd = value
            4 -> smartDevice.minDewPoint = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else {
                (value - 32) / 9 * 5
            }
        }
    }

    /**
     * Same conversion as setMinValue, applied to the upper limits.
     */
    override fun setMaxValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.maxTemperature = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else {
                (value - 32) / 9 * 5
            }
            2 -> smartDevice.maxHumidity = value
            3 -> smartDevice.maxVpd = value
            4 -> smartDevice.maxDewPoint = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else {
                (value - 32) / 9 * 5
            }
        }
    }

    /**
     * Offsets are stored as entered, with no unit conversion; the temperature and humidity offsets
     * feed slots 3 and 4 in getCurrentValue.
     */
    override fun setCalibrationValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.calibrationTemperature = value
            2 -> smartDevice.calibrationHumidity = value
            3 -> smartDevice.calibrationVpd = value
            4 -> smartDevice.calibrationDewPoint = value
        }
    }
}
