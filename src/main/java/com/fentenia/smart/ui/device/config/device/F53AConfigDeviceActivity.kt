/*
 * Maps six numbered rows of a device configuration screen (1 VOC index, 2 VOC raw, 3 temperature,
 * 4 humidity, 5 VPD, 6 dew point) onto fields of the SmartDevice that getSmartDevice() returns,
 * through ConfigDeviceActivity's hooks. bindDevice copies fresh readings into that object. The
 * getters read current, limit, calibration and alarm values from it, and the setters write edits
 * back into it. Temperature and dew point limits are kept in Celsius and shown in Fahrenheit when
 * the "celsius" setting is false. Current VPD and dew point are computed on demand from calibrated
 * temperature and humidity.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice

import calc.VaporPressureCalc
import device.SettingsStore
import app.export.DewPointUtils
import kotlin.math.log10
import ext.visible

class F53AConfigDeviceActivity : ConfigDeviceActivity() {

    /**
     * Copies only the four live readings into the held device, so later getCurrentValue calls see
     * them, while its limits, offsets and alarm flags stay as they were.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        val device = getSmartDevice()
        device.vocIndex = smartDevice.vocIndex
        device.vocRaw = smartDevice.vocRaw
        device.temperature = smartDevice.temperature
        device.humidity = smartDevice.humidity
    }

    /**
     * Returns the stored offset for a row, or 0 for any type outside 1 to 6; setCalibrationValue
     * writes the same fields.
     */
    override fun getCalibrationValue(type: Int): Float {
        return when (type) {
            1 -> getSmartDevice().calibrationVocIndex
            2 -> getSmartDevice().calibrationVocRaw
            3 -> getSmartDevice().calibrationTemperature
            4 -> getSmartDevice().calibrationHumidity
            5 -> getSmartDevice().calibrationVpd
            6 -> getSmartDevice().calibrationDewPoint
            else -> 0f
        }
    }

    /**
     * Rows 3 and 4 return raw readings without their offsets, while rows 5 and 6 add the
     * temperature and humidity offsets before computing.
     */
    override fun getCurrentValue(type: Int): Float {
        return when (type) {
            1 -> getSmartDevice().vocIndex.toFloat()
            2 -> getSmartDevice().vocRaw.toFloat()
            3 -> {
                val tempC = getSmartDevice().temperature

                // A missing store or an unset key both fall back to Celsius. Otherwise the stored
                // Celsius value is converted, so 20 becomes 20 * 9 / 5 + 32 = 68.
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) tempC
                else (tempC * 9 / 5 + 32)
            }

            4 -> getSmartDevice().humidity.toFloat()
            5 -> {
                // Vapour pressure deficit from the calibrated readings
                val device = getSmartDevice()
                // The Celsius reading plus its offset, so an offset of 1.5 turns 24 into 25.5.
                val tempCalibrated = device.temperature + device.calibrationTemperature
                val rhCalibrated = device.humidity + device.calibrationHumidity

                // The arguments match the terms of the Tetens form 0.61078 · e^(17.27·T / (T +
                // 237.3)).
                val es = VaporPressureCalc.saturationVaporPressure(
                    tempCalibrated * 17.27,
                    tempCalibrated + 237.3f,
                    2.718281828459045,
                    0.61078f
                )

                (es * (1 - rhCalibrated / 100.0f)).toFloat()
            }

            // Uses the Magnus constants b = 17.62 and c = 243.12.
            6 -> {
                // Dew point via the Magnus formula
                val device = getSmartDevice()
                val tempCalibrated = device.temperature + device.calibrationTemperature
                val rhCalibrated = device.humidity + device.calibrationHumidity

                // Guards log10, which has no real value at zero or below, so a humidity of 0 or
                // less shows 0.
                if (rhCalibrated <= 0f) {
                    0f
                } else {
                    val logRh = log10(rhCalibrated.toDouble())
                    val b = 17.62f
                    val c = 243.12f

                    // Dividing log10 by 0.4343 turns it into a natural log, so x = ln(RH/100) +
                    // bT/(c + T). At RH 100 and T 20 this gives x ≈ 352.4 / 263.12 ≈ 1.339.
                    val x = (logRh - 2) / 0.4343f + (tempCalibrated * b) / (tempCalibrated + c)
                    // Continuing the example, 243.12 · 1.339 / (17.62 − 1.339) ≈ 20.0, so
                    // saturated air has its dew point at the air temperature. The Celsius result
                    // goes through DewPointUtils.toDisplayTemperature.
                    DewPointUtils.toDisplayTemperature(((c * x) / (b - x)).toFloat())
                }
            }

            else -> 0f
        }
    }

    /**
     * Rows 3 and 6 convert stored Celsius limits with the same "celsius" check as getCurrentValue.
     * The other rows return their stored limit unchanged, and unknown types return 0.
     */
    override fun getMinValue(type: Int): Float {
        return when (type) {
            1 -> getSmartDevice().minVocIndex
            2 -> getSmartDevice().minVocRaw
            3 -> {
                val tempC = getSmartDevice().minTemperature

                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) tempC
                else (tempC * 9 / 5 + 32)
            }

            4 -> getSmartDevice().minHumidity
            5 -> getSmartDevice().minVpd
            6 -> {
                val tempC = getSmartDevice().minDewPoint

                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) tempC
                else (tempC * 9 / 5 + 32)
            }

            else -> 0f
        }
    }

    /**
     * Mirrors getMinValue for the upper limits, with the same per-row unit handling and the same 0
     * for unknown types.
     */
    override fun getMaxValue(type: Int): Float {
        return when (type) {
            1 -> getSmartDevice().maxVocIndex
            2 -> getSmartDevice().maxVocRaw
            3 -> {
                val tempC = getSmartDevice().maxTemperature

                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) tempC
                else (tempC * 9 / 5 + 32)
            }

            4 -> getSmartDevice().maxHumidity
            5 -> getSmartDevice().maxVpd
            6 -> {
                val tempC = getSmartDevice().maxDewPoint

                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) tempC
                else (tempC * 9 / 5 + 32)
            }

            else -> 0f
        }
    }

    /**
     * Rows 1 to 4 are always shown on this screen, and rows 5 and 6 are shown only when the
     * settings turn them on. The per-row alarm checkboxes follow alarm support even when their rows
     * are not shown.
     */
    override fun setupViews() {
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.alarmCl3.visible()
        binding.alarmCl4.visible()

        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        binding.calibrationLl3.visible()
        binding.calibrationLl4.visible()

        if (SettingsStore.isVpdEnabled()) {
            binding.alarmCl5.visible()
            binding.calibrationLl5.visible()
        }

        if (SettingsStore.isDewPointEnabled()) {
            binding.alarmCl6.visible()
            binding.calibrationLl6.visible()
        }

        // The alarm section, the record button and all six checkboxes follow login state,
        // including checkboxes for rows 5 and 6 that may be hidden.
        val enabled = appViewModel.isLoggedIn()
        binding.alarmRl.visible(enabled)
        binding.wifiAlarmRecordBt.visible(enabled)

        binding.alarmCb1.visible(enabled)
        binding.alarmCb2.visible(enabled)
        binding.alarmCb3.visible(enabled)
        binding.alarmCb4.visible(enabled)
        binding.alarmCb5.visible(enabled)
        binding.alarmCb6.visible(enabled)

        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()

        // Runs last, after every row's visibility has been set.
        refreshAlarmViews()
    }

    /**
     * Unknown types report false.
     */
    override fun isAlarmEnabled(type: Int): Boolean {
        return when (type) {
            1 -> getSmartDevice().vocIndexAlarm
            2 -> getSmartDevice().vocRawAlarm
            3 -> getSmartDevice().temperatureAlarm
            4 -> getSmartDevice().humidityAlarm
            5 -> getSmartDevice().vpdAlarm
            6 -> getSmartDevice().dewPointAlarm
            else -> false
        }
    }

    /**
     * Unknown types are ignored and change nothing.
     */
    override fun setAlarmEnabled(type: Int, value: Boolean) {
        when (type) {
            1 -> getSmartDevice().vocIndexAlarm = value
            2 -> getSmartDevice().vocRawAlarm = value
            3 -> getSmartDevice().temperatureAlarm = value
            4 -> getSmartDevice().humidityAlarm = value
            5 -> getSmartDevice().vpdAlarm = value
            6 -> getSmartDevice().dewPointAlarm = value
        }
    }

    /**
     * Values are stored as given; the temperature and humidity offsets are later added in
     * getCurrentValue rows 5 and 6.
     */
    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            1 -> getSmartDevice().calibrationVocIndex = value
            2 -> getSmartDevice().calibrationVocRaw = value
            3 -> getSmartDevice().calibrationTemperature = value
            4 -> getSmartDevice().calibrationHumidity = value
            5 -> getSmartDevice().calibrationVpd = value
            6 -> getSmartDevice().calibrationDewPoint = value
        }
    }

    /**
     * Rows 3 and 6 undo the Fahrenheit display conversion before storing, so 68 entered in
     * Fahrenheit is stored as (68 − 32) / 9 * 5 = 20.
     */
    override fun setMinValue(type: Int, value: Float) {
        when (type) {
            1 -> getSmartDevice().minVocIndex = value
            2 -> getSmartDevice().minVocRaw = value
            // Uses the same "celsius" key and default as the getters, so a value read and written
            // back round-trips.
            3 -> getSmartDevice().minTemperature =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value
                else ((value - 32) / 9 * 5)

            4 -> getSmartDevice().minHumidity = value
            5 -> getSmartDevice().minVpd = value
            6 -> getSmartDevice().minDewPoint =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value
                else ((value - 32) / 9 * 5)
        }
    }

    /**
     * Sets both limits of a row in one call. Rows 3 and 6 pass through DewPointUtils.toCelsius
     * instead of the inline settings check used by setMinValue and setMaxValue.
     */
    override fun setRangeValues(type: Int, maxValue: Float, minValue: Float) {
        when (type) {
            1 -> {
                getSmartDevice().maxVocIndex = maxValue
                getSmartDevice().minVocIndex = minValue
            }

            2 -> {
                getSmartDevice().maxVocRaw = maxValue
                getSmartDevice().minVocRaw = minValue
            }

            3 -> {
                getSmartDevice().maxTemperature = DewPointUtils.toCelsius(maxValue)
                getSmartDevice().minTemperature = DewPointUtils.toCelsius(minValue)
            }

            4 -> {
                getSmartDevice().maxHumidity = maxValue
                getSmartDevice().minHumidity = minValue
            }

            5 -> {
                getSmartDevice().maxVpd = maxValue
                getSmartDevice().minVpd = minValue
            }

            6 -> {
                getSmartDevice().maxDewPoint = DewPointUtils.toCelsius(maxValue)
                getSmartDevice().minDewPoint = DewPointUtils.toCelsius(minValue)
            }
        }
    }

    /**
     * Mirrors setMinValue for the upper limit, converting rows 3 and 6 back to Celsius when the
     * display uses Fahrenheit.
     */
    override fun setMaxValue(type: Int, value: Float) {
        when (type) {
            1 -> getSmartDevice().maxVocIndex = value
            2 -> getSmartDevice().maxVocRaw = value
            3 -> getSmartDevice().maxTemperature =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value
                else ((value - 32) / 9 * 5)

            4 -> getSmartDevice().maxHumidity = value
            5 -> getSmartDevice().maxVpd = value
            6 -> getSmartDevice().maxDewPoint =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value
                else ((value - 32) / 9 * 5)
        }
    }
}
