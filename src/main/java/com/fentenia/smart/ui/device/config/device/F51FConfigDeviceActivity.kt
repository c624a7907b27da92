/*
 * Backs a device configuration screen by mapping six numbered rows onto fields of the inherited
 * smartDevice: 1 temperature, 2 humidity, 3 pressure, 4 vpd, 5 dew point and 6 elevation.
 * setupViews decides which alarm and calibration rows are visible, and bindDevice copies fresh
 * readings in. The index-based getters and setters read and write alarm flags, calibration offsets
 * and min/max limits. Temperature and dew point limits are stored in Celsius and elevation limits
 * in meters, converted on each get and set using the "celsius" and "elevation_unit" settings,
 * which are read again on every call. Setters ignore indices outside 1..6, and getters return
 * false or 0 for them.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.ActivityConfigDeviceBinding
import device.SettingsStore
import calc.AltitudeCalculator
import calc.VaporPressureCalc
import kotlin.math.log10
import app.export.DewPointUtils
import ext.visible
import ext.gone

class F51FConfigDeviceActivity : ConfigDeviceActivity() {

    /**
     * The alarm and calibration rows for indices 1 to 3 are always made visible, while rows 4, 5
     * and 6 each depend on their own SettingsStore flag. Nothing here hides a row that the layout
     * already shows.
     */
    override fun setupViews() {
        with(binding as ActivityConfigDeviceBinding) {
            alarmCl1.visible()
            alarmCl2.visible()
            alarmCl3.visible()
            calibrationLl1.visible()
            calibrationLl2.visible()
            calibrationLl3.visible()
            if (SettingsStore.isVpdEnabled()) {
            alarmCl4.visible()
            calibrationLl4.visible()
            }
            if (SettingsStore.isDewPointEnabled()) {
                alarmCl5.visible()
                calibrationLl5.visible()
            }
            if (SettingsStore.isElevationEnabled()) {
                alarmCl6.visible()
                calibrationLl6.visible()
            }

            // Alarm check boxes are hidden while the stored list is missing or empty
            val gateways = DbRepository.gatewayDevices.value
            // Only check boxes 1 to 5 are hidden here; alarmCb6 keeps whatever visibility the
            // layout gives it.
            if (gateways.isNullOrEmpty()) {
                alarmCb1.gone()
                alarmCb2.gone()
                alarmCb3.gone()
                alarmCb4.gone()
                alarmCb5.gone()
            }
            bleMacTv.visible()
            dataConfigurationBt.visible()

            // Runs after every visibility change above, so it sees the final row layout.
            refreshAlarmViews()
        }
    }

    /**
     * Copies only the three raw readings. Alarm flags, calibration offsets and min/max limits
     * already held in this.smartDevice keep their values, so edits made on screen survive a new
     * reading.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.temperature = smartDevice.temperature
        this.smartDevice.humidity = smartDevice.humidity
        this.smartDevice.pressure = smartDevice.pressure
    }

    /**
     * Index 1..6 maps to the same readings as every other accessor here; any other index changes
     * nothing.
     */
    override fun setAlarmEnabled(index: Int, checked: Boolean) {
        when (index) {
            1 -> this.smartDevice.temperatureAlarm = checked
            2 -> this.smartDevice.humidityAlarm = checked
            3 -> this.smartDevice.pressureAlarm = checked
            4 -> this.smartDevice.vpdAlarm = checked
            5 -> this.smartDevice.dewPointAlarm = checked
            6 -> this.smartDevice.elevationAlarm = checked
        }
    }

    /**
     * Unknown indices report false rather than throwing.
     */
    override fun isAlarmEnabled(index: Int): Boolean {
        return when (index) {
            1 -> smartDevice.temperatureAlarm
            2 -> smartDevice.humidityAlarm
            3 -> smartDevice.pressureAlarm
            4 -> smartDevice.vpdAlarm
            5 -> smartDevice.dewPointAlarm
            6 -> smartDevice.elevationAlarm
            else -> false
        }
    }

    /**
     * Returns the stored offset unconverted, in its storage unit; unknown indices give 0.
     */
    override fun getCalibrationValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.calibrationTemperature
            2 -> smartDevice.calibrationHumidity
            3 -> smartDevice.calibrationPressure
            4 -> smartDevice.calibrationVpd
            5 -> smartDevice.calibrationDewPoint
            6 -> smartDevice.calibrationElevation
            else -> 0F
        }
    }

    /**
     * Index 1 returns the raw temperature in the display unit without its calibration offset.
     * Indices 4 and 5 first add the calibration offsets to temperature and humidity and then
     * derive their values from those sums.
     */
    override fun getCurrentValue(index: Int): Float {
        return when (index) {
            1 -> {
                val temperature = smartDevice.temperature
                // A missing key and a null mmkv both fall back to Celsius, and every converter
                // below uses the same default, so get and set stay symmetric.
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                // Example: 20 °C is returned as 20 when Celsius is on, otherwise as 32 + 9 * 20 /
                // 5 = 68.
                if (celsius) {
                    temperature
                } else {
                    // Celsius to Fahrenheit
                    32 + 9 * temperature / 5
                }
            }
            2 -> smartDevice.humidity
            3 -> smartDevice.pressure
            4 -> {
                // The saturationVaporPressure result is scaled by 1 - RH/100. For example, RH 60
                // gives a factor of 0.4, RH 100 gives 0, and an RH above 100 turns the value
                // negative.
                val temperature = smartDevice.calibrationTemperature + smartDevice.temperature
                val relativeHumidity = smartDevice.calibrationHumidity + smartDevice.humidity
                (VaporPressureCalc.saturationVaporPressure(temperature * 17.27, temperature + 237.3F, Math.E, 0.61078F) * (1 - relativeHumidity / 100F)).toFloat()
            }
            5 -> {
                val temperature = smartDevice.calibrationTemperature + smartDevice.temperature
                val relativeHumidity = smartDevice.calibrationHumidity + smartDevice.humidity
                // log10 of zero is negative infinity and of a negative number NaN, so non-positive
                // humidity returns 0 before the formula.
                if (relativeHumidity <= 0) {
                    0F
                } else {
                    // (log10(RH) - 2) / 0.4343 equals ln(RH / 100), since 0.4343 is log10(e).
                    // Example: T = 20 and RH = 50 give 352.4 / 263.12 = 1.3393 plus ln(0.5) =
                    // -0.6931, so x = 0.6462 and the value is 243.12 * 0.6462 / (17.62 - 0.6462) ≈
                    // 9.26 before display conversion.
                    val x = (17.62F * temperature) / (243.12F + temperature) + (log10(
                        relativeHumidity.toDouble()
                    ) - 2.0) / 0.4343F
                    DewPointUtils.toDisplayTemperature((243.12F * x / (17.62F - x)).toFloat())
                }
            }
            6 -> {
                // Uses raw pressure only; calibrationPressure is not added here, unlike the
                // offsets used for indices 4 and 5.
                val elevationMeters = AltitudeCalculator.altitude(
                    smartDevice.pressure,
                    1013.25,
                    0.1902587519025875,
                    1,
                    44300
                ).toFloat()
                // A missing key and a null mmkv both default to "m".
                val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit")
                    ?: "m"
                // Any unit other than "m" multiplies by 3.28084, so 100 m is shown as 328.084.
                if (elevationUnit == "m") {
                    elevationMeters
                } else {
                    elevationMeters * 3.28084F
                }
            }
            else -> 0F
        }
    }

    /**
     * Stores the offset exactly as given, with no unit conversion, even for indices whose current
     * values are shown in the display unit.
     */
    override fun setCalibrationValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.calibrationTemperature = value
            2 -> smartDevice.calibrationHumidity = value
            3 -> smartDevice.calibrationPressure = value
            4 -> smartDevice.calibrationVpd = value
            5 -> smartDevice.calibrationDewPoint = value
            6 -> smartDevice.calibrationElevation = value
        }
    }

    /**
     * Converts a limit entered in the display unit back to Celsius or meters before storing, the
     * inverse of getMinValue. For example, 68 °F becomes (68 - 32) / 9 * 5 = 20.
     */
    override fun setMinValue(index: Int, value: Float) {
        when (index) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                smartDevice.minTemperature =
                    if (celsius) {
                        value
                    } else {
                        (value - 32) / 9 * 5
                    }
            }
            2 -> smartDevice.minHumidity = value
            3 -> smartDevice.minPressure = value
            4 -> smartDevice.minVpd = value
            5 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                smartDevice.minDewPoint =
                    if (celsius) {
                        value
                    } else {
                        (value - 32F) / 9F * 5F
                    }
            }
            6 -> {
                val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit")
                    ?: "m"
                smartDevice.minElevation = if (elevationUnit == "m") {
                    value
                } else {
                    // Example: 3280.84 entered in the other unit is stored as 1000.
                    value / 3.28084F
                }
            }
        }
    }

    /**
     * Converts the stored Celsius or meter limit to the display unit with the same formulas as
     * getCurrentValue. Indices 2 to 4 come back unconverted.
     */
    override fun getMinValue(index: Int): Float {
        when (index) {
            1 -> {
                val minTemperature = smartDevice.minTemperature
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                return if (celsius) {
                    minTemperature
                } else {
                    32 + 9 * minTemperature / 5
                }
            }
            2 -> return smartDevice.minHumidity
            3 -> return smartDevice.minPressure
            4 -> return smartDevice.minVpd
            5 -> {
                val minDewPoint = smartDevice.minDewPoint
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                return if (celsius) {
                    minDewPoint
                } else {
                    32 + 9 * minDewPoint / 5
                }
            }
            6 -> {
                val minElevation = smartDevice.minElevation
                val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit")
                    ?: "m"
                return if (elevationUnit == "m") {
                    minElevation
                } else {
                    minElevation * 3.28084F
                }
            }
        }

        // Reached only for indices outside 1..6, since every matched branch returns.
        return 0F
    }

    /**
     * Mirror of setMinValue for the upper limits, with the same defaults and conversions.
     */
    override fun setMaxValue(index: Int, value: Float) {
        when (index) {
            1 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                smartDevice.maxTemperature =
                    if (celsius) {
                        value
                    } else {
                        (value - 32) / 9 * 5
                    }
            }
            2 -> smartDevice.maxHumidity = value
            3 -> smartDevice.maxPressure = value
            4 -> smartDevice.maxVpd = value
            5 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                smartDevice.maxDewPoint =
                    if (celsius) {
                        value
                    } else {
                        (value - 32) / 9 * 5
                    }
            }
            6 -> {
                val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit")
                    ?: "m"
                smartDevice.maxElevation = if (elevationUnit == "m") {
                    value
                } else {
                    value / 3.28084F
                }
            }
        }
    }

    /**
     * Mirror of getMinValue for the upper limits, so a limit saved through setMaxValue reads back
     * in the same display unit.
     */
    override fun getMaxValue(index: Int): Float {
        when (index) {
            1 -> {
                val maxTemperature = smartDevice.maxTemperature
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                return if (celsius) {
                    maxTemperature
                } else {
                    32 + 9 * maxTemperature / 5
                }
            }
            2 -> return smartDevice.maxHumidity
            3 -> return smartDevice.maxPressure
            4 -> return smartDevice.maxVpd
            5 -> {
                val maxDewPoint = smartDevice.maxDewPoint
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                return if (celsius) {
                    maxDewPoint
                } else {
                    32 + 9 * maxDewPoint / 5
                }
            }
            6 -> {
                val maxElevation = smartDevice.maxElevation
                val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit")
                    ?: "m"
                return if (elevationUnit == "m") {
                    maxElevation
                } else {
                    maxElevation * 3.28084F
                }
            }
        }
        return 0f
    }

    /**
     * Temperature and dew point pass through DewPointUtils.toCelsius and are not converted from
     * Fahrenheit here, unlike in setMinValue and setMaxValue. Elevation alone is converted by
     * unit.
     */
    override fun setRangeValues(index: Int, maxValue: Float, minValue: Float) {
        when (index) {
            1 -> {
                // The result here depends entirely on DewPointUtils.toCelsius; the "celsius"
                // setting is never read in this method.
                smartDevice.maxTemperature = DewPointUtils.toCelsius(maxValue)
                smartDevice.minTemperature = DewPointUtils.toCelsius(minValue)
            }
            // Humidity, pressure and vpd limits are stored exactly as given, the same as in
            // setMinValue and setMaxValue.
            2 -> {
                smartDevice.maxHumidity = maxValue
                smartDevice.minHumidity = minValue
            }
            3 -> {
                smartDevice.maxPressure = maxValue
                smartDevice.minPressure = minValue
            }
            4 -> {
                smartDevice.maxVpd = maxValue
                smartDevice.minVpd = minValue
            }
            5 -> {
                smartDevice.maxDewPoint = DewPointUtils.toCelsius(maxValue)
                smartDevice.minDewPoint = DewPointUtils.toCelsius(minValue)
            }
            6 -> {
                // The unit is read separately for each limit with the same "m" default, so both
                // limits are divided by 3.28084 unless the setting is "m".
                val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit")
                    ?: "m"
                smartDevice.maxElevation = if (elevationUnit == "m") {
                    maxValue
                } else {
                    maxValue / 3.28084F
                }
                val unit = SettingsStore.mmkv?.decodeString("elevation_unit")
                    ?: "m"
                smartDevice.minElevation = if (unit == "m") {
                    minValue
                } else {
                    minValue / 3.28084F
                }
            }
        }
    }
}
