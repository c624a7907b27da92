/*
 * Provides a device configuration screen for eight sensor slots, numbered 1 to 8, that map onto
 * fields of smartDevice. Slots 1 to 5 hold stored readings. Slots 6 to 8 are computed from those
 * readings in getCurrentValue. Temperature and dew point thresholds are stored in Celsius and
 * elevation in metres. The getters convert them to the unit chosen in SettingsStore.mmkv, and
 * setMinValue and setMaxValue convert entered values back. bindDevice refreshes the readings that
 * getCurrentValue works from, while the thresholds, offsets and alarm flags already on smartDevice
 * stay as they are.
 */
package com.fentenia.smart.ui.device.config.device

import calc.AltitudeCalculator
import calc.VaporPressureCalc
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityConfigDeviceBinding
import app.export.DewPointUtils
import device.SettingsStore
import kotlin.math.log10
import ext.visible
import ext.gone

/**
 * Every override switches on a slot index from 1 to 8. Any other index returns 0f or false, or is
 * ignored by the setters.
 */
class F523ConfigDeviceActivity : ConfigDeviceActivity() {

    override fun setupViews() {
        val binding = binding as ActivityConfigDeviceBinding
        // The rows for slots 1 to 5 are always shown; slots 6 to 8 appear only when their
        // SettingsStore flag is on.
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.alarmCl3.visible()
        binding.alarmCl4.visible()
        binding.alarmCl5.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        binding.calibrationLl3.visible()
        binding.calibrationLl4.visible()
        binding.calibrationLl5.visible()
        if (SettingsStore.isVpdEnabled()) {
            binding.alarmCl6.visible()
            binding.calibrationLl6.visible()
        }
        if (SettingsStore.isDewPointEnabled()) {
            binding.alarmCl7.visible()
            binding.calibrationLl7.visible()
        }
        if (SettingsStore.isElevationEnabled()) {
            binding.alarmCl8.visible()
            binding.calibrationLl8.visible()
        }
        // Runs only when there are no gateway devices
        if (appViewModel.gatewayDevices.value.isNullOrEmpty()) {
            // isNullOrEmpty matches both a null value and an empty list, so the eight alarm
            // checkboxes are hidden in either case.
            binding.alarmCb1.gone()
            binding.alarmCb2.gone()
            binding.alarmCb3.gone()
            binding.alarmCb4.gone()
            binding.alarmCb5.gone()
            binding.alarmCb6.gone()
            binding.alarmCb7.gone()
            binding.alarmCb8.gone()
        }
        binding.bleMacTv.visible()
        // refreshAlarmViews runs last, after every visibility change above has been applied.
        refreshAlarmViews()
    }

    /**
     * Copies only the five raw readings into the held smartDevice. The thresholds, calibration
     * offsets and alarm flags on it are left untouched.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.temperature = smartDevice.temperature
        this.smartDevice.humidity = smartDevice.humidity
        this.smartDevice.pressure = smartDevice.pressure
        this.smartDevice.light = smartDevice.light
        this.smartDevice.uv = smartDevice.uv
    }

    override fun getMaxValue(sensorIndex: Int): Float {
        return when (sensorIndex) {
            1 -> {
                val temp = smartDevice.maxTemperature
                // The Celsius flag defaults to true both when the key is absent and when
                // SettingsStore.mmkv is null. For example, a stored 25 with Fahrenheit chosen
                // returns 32 + 25 * 9 / 5 = 77.
                val isCelsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                if (isCelsius) temp else 32 + temp * 9 / 5
            }

            2 -> smartDevice.maxHumidity
            3 -> smartDevice.maxPressure
            4 -> smartDevice.maxLight
            5 -> smartDevice.maxUv
            6 -> smartDevice.maxVpd
            7 -> {
                val temp = smartDevice.maxDewPoint
                val isCelsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                if (isCelsius) temp else 32 + temp * 9 / 5
            }

            8 -> {
                val temp = smartDevice.maxElevation
                // Any elevation_unit other than "m" gets the 3.28084 factor, so a stored 100 is
                // returned as 328.084. A missing key or a null mmkv counts as "m".
                val isMeters = (SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m"
                if (isMeters) temp else temp * 3.28084f
            }

            else -> 0f
        }
    }

    /**
     * Mirrors getMaxValue for the lower threshold, with the same conversions and defaults.
     */
    override fun getMinValue(sensorIndex: Int): Float {
        return when (sensorIndex) {
            1 -> {
                val temp = smartDevice.minTemperature
                val isCelsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                if (isCelsius) temp else 32 + temp * 9 / 5
            }

            2 -> smartDevice.minHumidity
            3 -> smartDevice.minPressure
            4 -> smartDevice.minLight
            5 -> smartDevice.minUv
            6 -> smartDevice.minVpd
            7 -> {
                val temp = smartDevice.minDewPoint
                val isCelsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                if (isCelsius) temp else 32 + temp * 9 / 5
            }

            8 -> {
                val temp = smartDevice.minElevation
                val isMeters = (SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m"
                if (isMeters) temp else temp * 3.28084f
            }

            else -> 0f
        }
    }

    /**
     * Offsets are returned exactly as stored, with no unit conversion in any slot, unlike the
     * thresholds.
     */
    override fun getCalibrationValue(sensorIndex: Int): Float {
        return when (sensorIndex) {
            1 -> smartDevice.calibrationTemperature
            2 -> smartDevice.calibrationHumidity
            3 -> smartDevice.calibrationPressure
            4 -> smartDevice.calibrationLight
            5 -> smartDevice.calibrationUv
            6 -> smartDevice.calibrationVpd
            7 -> smartDevice.calibrationDewPoint
            8 -> smartDevice.calibrationElevation
            else -> 0f
        }
    }

    /**
     * Sets both bounds of one slot in a single call. Slots 2 to 6 store the values unchanged.
     */
    override fun setRangeValues(sensorIndex: Int, max: Float, min: Float) {
        when (sensorIndex) {
            1 -> {
                // Temperature and dew point ranges go through DewPointUtils.toCelsius,
                // but setMinValue and setMaxValue convert inline with (v - 32) / 9 * 5. The two
                // paths must agree on the unit they store in.
                smartDevice.maxTemperature = DewPointUtils.toCelsius(max)
                smartDevice.minTemperature = DewPointUtils.toCelsius(min)
            }

            2 -> {
                smartDevice.maxHumidity = max
                smartDevice.minHumidity = min
            }

            3 -> {
                smartDevice.maxPressure = max
                smartDevice.minPressure = min
            }

            4 -> {
                smartDevice.maxLight = max
                smartDevice.minLight = min
            }

            5 -> {
                smartDevice.maxUv = max
                smartDevice.minUv = min
            }

            6 -> {
                smartDevice.maxVpd = max
                smartDevice.minVpd = min
            }

            7 -> {
                smartDevice.maxDewPoint = DewPointUtils.toCelsius(max)
                smartDevice.minDewPoint = DewPointUtils.toCelsius(min)
            }

            8 -> {
                // The elevation_unit preference is read separately for each bound. With a unit
                // other than "m", an entered 328.084 is stored as 100.
                smartDevice.maxElevation = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") max else
                    max / 3.28084f
                smartDevice.minElevation = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") min else
                    min / 3.28084f
            }
        }
    }

    override fun setMinValue(sensorIndex: Int, value: Float) {
        when (sensorIndex) {
            // Reverses the getter's conversion: an entered 77 with Fahrenheit chosen is stored as
            // (77 - 32) / 9 * 5 = 25.
            1 -> smartDevice.minTemperature =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else (value - 32) / 9 * 5

            2 -> smartDevice.minHumidity = value
            3 -> smartDevice.minPressure = value
            4 -> smartDevice.minLight = value
            5 -> smartDevice.minUv = value
            6 -> smartDevice.minVpd = value
            7 -> smartDevice.minDewPoint =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else (value - 32) / 9 * 5

            8 -> smartDevice.minElevation =
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") value else value / 3.28084f
        }
    }

    /**
     * Applies the same per-slot conversions as setMinValue, but to the upper threshold.
     */
    override fun setMaxValue(sensorIndex: Int, value: Float) {
        when (sensorIndex) {
            1 -> smartDevice.maxTemperature =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else (value - 32) / 9 * 5

            2 -> smartDevice.maxHumidity = value
            3 -> smartDevice.maxPressure = value
            4 -> smartDevice.maxLight = value
            5 -> smartDevice.maxUv = value
            6 -> smartDevice.maxVpd = value
            7 -> smartDevice.maxDewPoint =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) value else (value - 32) / 9 * 5

            8 -> smartDevice.maxElevation =
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") value else value / 3.28084f
        }
    }

    /**
     * Offsets are stored as entered. getCurrentValue adds the temperature and humidity offsets
     * only when it computes slots 6 and 7.
     */
    override fun setCalibrationValue(sensorIndex: Int, value: Float) {
        when (sensorIndex) {
            1 -> smartDevice.calibrationTemperature = value
            2 -> smartDevice.calibrationHumidity = value
            3 -> smartDevice.calibrationPressure = value
            4 -> smartDevice.calibrationLight = value
            5 -> smartDevice.calibrationUv = value
            6 -> smartDevice.calibrationVpd = value
            7 -> smartDevice.calibrationDewPoint = value
            8 -> smartDevice.calibrationElevation = value
        }
    }

    /**
     * An index outside 1 to 8 writes nothing.
     */
    override fun setAlarmEnabled(sensorIndex: Int, enabled: Boolean) {
        when (sensorIndex) {
            1 -> smartDevice.temperatureAlarm = enabled
            2 -> smartDevice.humidityAlarm = enabled
            3 -> smartDevice.pressureAlarm = enabled
            4 -> smartDevice.lightAlarm = enabled
            5 -> smartDevice.uvAlarm = enabled
            6 -> smartDevice.vpdAlarm = enabled
            7 -> smartDevice.dewPointAlarm = enabled
            8 -> smartDevice.elevationAlarm = enabled
        }
    }

    override fun isAlarmEnabled(sensorIndex: Int): Boolean {
        return when (sensorIndex) {
            1 -> smartDevice.temperatureAlarm
            2 -> smartDevice.humidityAlarm
            3 -> smartDevice.pressureAlarm
            4 -> smartDevice.lightAlarm
            5 -> smartDevice.uvAlarm
            6 -> smartDevice.vpdAlarm
            7 -> smartDevice.dewPointAlarm
            8 -> smartDevice.elevationAlarm
            else -> false
        }
    }

    /**
     * Slots 1 to 5 read the stored value without adding its calibration offset. Of these, only
     * slot 1 is converted, to Fahrenheit when chosen.
     */
    override fun getCurrentValue(sensorIndex: Int): Float {
        return when (sensorIndex) {
            1 -> {
                val temperature = smartDevice.temperature
                // Slots 1 to 5 return the current reading, converted for display.
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) return temperature
                return 32 + temperature * 9 / 5
            }

            2 -> smartDevice.humidity
            3 -> smartDevice.pressure
            4 -> smartDevice.light
            5 -> smartDevice.uv
            6 -> {
                // Both inputs have their calibration offsets added here, which slots 1 to 5 skip.
                val t = smartDevice.calibrationTemperature + smartDevice.temperature
                val h = smartDevice.calibrationHumidity + smartDevice.humidity
                // vaporRatio is the share of humidity below saturation. At 60 %, it is 1 - 0.6 =
                // 0.4, and the VaporPressureCalc result is scaled by that. Humidity above 100
                // makes the ratio negative.
                val vaporRatio = 1 - (h / 100.0f)
                val actualVpd = VaporPressureCalc.saturationVaporPressure(t * 17.27, t + 237.3f, 2.718281828459045, 0.61078f) * vaporRatio
                return actualVpd.toFloat()
            }

            7 -> {
                val temperature = smartDevice.calibrationTemperature + smartDevice.temperature
                val humidityPercentage =
                    smartDevice.calibrationHumidity + smartDevice.humidity
                // Stops the log10 below from receiving zero or a negative humidity.
                if (humidityPercentage <= 0) {
                    return 0f
                }
                val a = 17.62f
                val b = 243.12f
                // Dividing (log10(RH) - 2) by 0.4343 gives ln(RH / 100), since 0.4343 is about
                // log10(e). At 20 °C and 50 %, lnRh ≈ -0.693 + 1.339 = 0.646, so dewPoint ≈ 243.12
                // * 0.646 / (17.62 - 0.646) ≈ 9.3 °C.
                val lnRh =
                    (log10(humidityPercentage.toDouble()) - 2) / 0.4343f + (a * temperature) / (b + temperature)
                // Magnus form with a = 17.62 and b = 243.12. The result is in Celsius and is
                // converted for display, like getMaxValue and getMinValue for slot 7.
                val dewPoint = (b * lnRh) / (a - lnRh)
                return DewPointUtils.toDisplayTemperature(dewPoint.toFloat())
            }

            8 -> {
                // Elevation comes from the stored pressure alone, without calibrationPressure. It
                // is passed to AltitudeCalculator together with the fixed constants below.
                val pressureHPa = smartDevice.pressure

                val seaLevelPressure = 1013.25
                val temperatureLapseRate = 0.1902587519025875

                val airDensityExponent = 1
                val expansionFactor = 44300
                val altitude = AltitudeCalculator.altitude(
                    pressureHPa.toDouble(), seaLevelPressure,
                    temperatureLapseRate, airDensityExponent, expansionFactor
                ).toFloat()

                return if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    altitude
                } else {
                    altitude * 3.28084f
                }
            }

            else -> 0f
        }
    }
}
