/*
 * Maps the numbered channel slots of the device configuration screen onto fields of the held
 * SmartDevice: slot 1 is temperature, 2 humidity, 3 VPD and 4 dew point. Each override takes a
 * slot number, and its getters read the device and convert temperatures for display. Its setters
 * convert entered values back before writing them. Temperature and dew point limits are stored in
 * Celsius and shown in Fahrenheit when the "celsius" setting is off, while humidity and VPD pass
 * through unchanged. VPD and dew point current values are computed from the calibrated temperature
 * and humidity. Slot numbers outside 1 to 4 read as zero or false and are ignored on write.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityConfigDeviceBinding
import device.SettingsStore
import app.export.DewPointUtils
import calc.VaporPressureCalc
import kotlin.math.log10
import ext.visible
import ext.gone

/**
 * F525 device configuration screen.
 *
 * Supports temperature, humidity, VPD, and dew point channels with
 * calibration and alarm configuration.
 */
class F525ConfigDeviceActivity : ConfigDeviceActivity() {

    /**
     * Copies only the live temperature and humidity readings into the screen's own device; its
     * calibration offsets, limits and alarm flags are left as they were.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.temperature = smartDevice.temperature
        this.smartDevice.humidity = smartDevice.humidity
    }

    override fun setupViews() {
        val bind = binding as ActivityConfigDeviceBinding
        bind.alarmCl1.visible()
        bind.alarmCl2.visible()
        bind.calibrationLl1.visible()
        bind.calibrationLl2.visible()
        // Slots 1 and 2 are always made visible; the VPD and dew point rows are made visible only
        // when their setting is on, and are not touched here otherwise.
        if (SettingsStore.isVpdEnabled()) {
            bind.alarmCl3.visible()
            bind.calibrationLl3.visible()
        }
        if (SettingsStore.isDewPointEnabled()) {
            bind.alarmCl4.visible()
            bind.calibrationLl4.visible()
        }
        // Alarm checkboxes are hidden while no gateway devices are listed, whether the list is
        // null or empty.
        if (null == appViewModel.gatewayDevices.value || appViewModel.gatewayDevices.value!!.isEmpty()) {
            bind.alarmCb1.gone()
            bind.alarmCb2.gone()
            bind.alarmCb3.gone()
            bind.alarmCb4.gone()
        }
        bind.bleMacTv.visible()
        // Called last, after every row and checkbox has had its visibility set.
        refreshAlarmViews()
    }

    /**
     * Returns the stored offset as it is, with no unit conversion; unknown slots give 0.
     */
    override fun getCalibrationValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.calibrationTemperature
            2 -> smartDevice.calibrationHumidity
            3 -> smartDevice.calibrationVpd
            4 -> smartDevice.calibrationDewPoint
            else -> 0F
        }
    }

    override fun getCurrentValue(type: Int): Float {
        return when (type) {
            1 -> {
                // Celsius is assumed when SettingsStore.mmkv is null or holds no "celsius" entry.
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                val temp = smartDevice.temperature
                // The raw reading is shown without its calibration offset and converted for
                // display, so 25 °C shows as 9*25/5+32 = 77.
                if (celsius) temp else (9 * temp / 5 + 32)
            }

            // Humidity is also returned raw, without calibrationHumidity.
            2 -> smartDevice.humidity
            3 -> {
                // Unlike slots 1 and 2, the derived values add the calibration offsets to the
                // readings before computing.
                val temp = smartDevice.temperature + smartDevice.calibrationTemperature
                // The saturationVaporPressure result for the calibrated temperature is scaled by 1
                // - humidity/100. At 100 % humidity the value is 0, and at 0 % it is the full
                // pressure term. calibrationVpd is not applied to it.
                val humidity = smartDevice.humidity + smartDevice.calibrationHumidity
                ((VaporPressureCalc.saturationVaporPressure(
                    temp * 17.27,
                    temp + 237.3f, Math.E, 0.61078f
                )) * (1 - humidity / 100F)).toFloat()
            }

            4 -> {
                val temp = smartDevice.temperature + smartDevice.calibrationTemperature
                val humidity = smartDevice.humidity + smartDevice.calibrationHumidity
                // Magnus formula on the calibrated readings
                val dewPointCelsius = if (humidity <= 0F) {
                    0.0
                } else {
                    // At 100 % humidity the log term is 0. For 20 °C this gives alpha =
                    // 20*17.62/263.12 ≈ 1.339, and the dew point is 243.12*1.339/(17.62-1.339) ≈
                    // 20 °C, equal to the air temperature.
                    val alpha = (log10(humidity.toDouble()) - 2) / 0.4343f +
                            (temp * 17.62f / (temp + 243.12f))
                    243.12f * alpha /
                            (17.62f - alpha)
                }
                // The dew point is shown in Fahrenheit when the temperature flag is off, like the
                // other temperature branches.
                DewPointUtils.toDisplayTemperature(dewPointCelsius.toFloat())
            }

            else -> 0F
        }
    }

    /**
     * Limits are stored in Celsius and converted for display the same way as the current
     * temperature; humidity and VPD limits come back unchanged.
     */
    override fun getMinValue(type: Int): Float {
        return when (type) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                val temp = smartDevice.minTemperature
                if (celsius) temp else (9 * temp / 5 + 32)
            }

            2 -> smartDevice.minHumidity
            3 -> smartDevice.minVpd
            4 -> {
                // Dew point limits follow the same "celsius" setting as temperature.
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                val temp = smartDevice.minDewPoint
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

            2 -> smartDevice.maxHumidity
            3 -> smartDevice.maxVpd
            4 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                val temp = smartDevice.maxDewPoint
                if (celsius) temp else (9 * temp / 5 + 32)
            }

            else -> 0F
        }
    }

    override fun isAlarmEnabled(type: Int): Boolean {
        return when (type) {
            1 -> smartDevice.temperatureAlarm
            2 -> smartDevice.humidityAlarm
            3 -> smartDevice.vpdAlarm
            4 -> smartDevice.dewPointAlarm
            else -> false
        }
    }

    /**
     * Changes only the in-memory device held by the screen; unknown slots are ignored.
     */
    override fun setAlarmEnabled(type: Int, enabled: Boolean) {
        when (type) {
            1 -> smartDevice.temperatureAlarm = enabled
            2 -> smartDevice.humidityAlarm = enabled
            3 -> smartDevice.vpdAlarm = enabled
            4 -> smartDevice.dewPointAlarm = enabled
        }
    }

    /**
     * Offsets are stored exactly as entered, without Fahrenheit conversion, even for the
     * temperature slots.
     */
    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            1 -> smartDevice.calibrationTemperature = value
            2 -> smartDevice.calibrationHumidity = value
            3 -> smartDevice.calibrationVpd = value
            4 -> smartDevice.calibrationDewPoint = value
        }
    }

    override fun setMinValue(type: Int, value: Float) {
        when (type) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                // This is the inverse of the display conversion, so 77 entered with Fahrenheit on
                // is stored as (77-32)/9*5 = 25 °C.
                smartDevice.minTemperature = if (celsius) value else ((value - 32) / 9 * 5)
            }

            2 -> smartDevice.minHumidity = value
            3 -> smartDevice.minVpd = value
            4 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                smartDevice.minDewPoint = if (celsius) value else ((value - 32) / 9 * 5)
            }
        }
    }

    /**
     * Sets both limits of one slot in a single call, with the arguments taken in max-then-min
     * order.
     */
    override fun setRangeValues(type: Int, maxValue: Float, minValue: Float) {
        when (type) {
            1 -> {
                // Both limits go through DewPointUtils.toCelsius, which converts only when the
                // "celsius" flag is off.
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
                // Dew point limits are likewise stored in Celsius.
                smartDevice.maxDewPoint = DewPointUtils.toCelsius(maxValue)
                smartDevice.minDewPoint = DewPointUtils.toCelsius(minValue)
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

            2 -> smartDevice.maxHumidity = value
            3 -> smartDevice.maxVpd = value
            4 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                smartDevice.maxDewPoint = if (celsius) value else ((value - 32) / 9 * 5)
            }
        }
    }
}
