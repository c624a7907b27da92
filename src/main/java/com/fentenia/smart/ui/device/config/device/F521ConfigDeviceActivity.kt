/*
 * Adapts a temperature and humidity device to the shared configuration screen by mapping four
 * numeric row types onto the device's alarm, range and calibration fields. Temperature and
 * dew-point limits are stored in Celsius and converted to Fahrenheit for display when the Celsius
 * setting is off, then converted back when written. Humidity and VPD pass through unchanged.
 * Current VPD and dew point are derived from the stored readings plus their calibration offsets.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import app.export.DewPointUtils
import device.SettingsStore
import device.SettingsStore.isCelsius
import ext.visible
import ext.gone

// Row types: 1 = temperature, 2 = humidity, 3 = VPD, 4 = dew point
class F521ConfigDeviceActivity : ConfigDeviceActivity() {


    /**
     * Copies only the live readings into this activity's device object and leaves its limits,
     * calibration and alarm flags as they are. getCurrentValue derives all four rows from these
     * two readings.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.temperature = smartDevice.temperature
        this.smartDevice.humidity = smartDevice.humidity
    }

    override fun setupViews() {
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

        // Alarm checkboxes are hidden while the gateway list is null or empty.
        val noGateway = appViewModel.gatewayDevices.value.isNullOrEmpty()
        // Hides all four checkboxes, including those for rows 3 and 4 even when those rows were
        // not made visible above.
        if (noGateway) {
            binding.alarmCb1.gone()
            binding.alarmCb2.gone()
            binding.alarmCb3.gone()
            binding.alarmCb4.gone()
        }

        binding.dataConfigurationBt.visible()
        binding.bleMacTv.visible()
        refreshAlarmViews()
    }

    /**
     * Rows 1 and 4 convert stored Celsius to the display unit. For example, a minimum of 20 °C
     * shows as 32 + 9*20/5 = 68 in Fahrenheit. Unknown types give 0.
     */
    override fun getMinValue(type: Int): Float {
        return when (type) {
            1 -> {
                val temp = smartDevice.minTemperature
                if (isCelsius())
                    return temp
                return 32 + 9 * temp / 5
            }
            2 -> smartDevice.minHumidity
            3 -> smartDevice.minVpd
            4 -> {
                val  dp = smartDevice.minDewPoint
                if (isCelsius())
                    return dp

                return 32 + 9 * dp / 5
            }
            else-> 0f
        }
    }

    /**
     * Mirrors getMinValue for the maximum fields, with the same conversions and the same 0 for
     * unknown types.
     */
    override fun getMaxValue(type: Int): Float {

        return when (type) {
            1 -> {
                val temp = smartDevice.maxTemperature
                if (isCelsius())
                    return temp
                                return 32 + 9 * temp / 5
            }
            2 -> smartDevice.maxHumidity
            3 -> smartDevice.maxVpd
            4 -> {
                val  dp = smartDevice.maxDewPoint
                if (isCelsius())
                    return dp

                return 32 + 9 * dp / 5
            }

            else-> 0f
        }
    }

    /**
     * Offsets are stored exactly as entered, with no unit conversion, even for the temperature
     * rows.
     */
    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            1 -> smartDevice.calibrationTemperature = value
            2 -> smartDevice.calibrationHumidity = value
            3 ->  smartDevice.calibrationVpd = value
            4 -> smartDevice.calibrationDewPoint = value
        }
    }

    /**
     * Inverse of getMinValue for rows 1 and 4. A Fahrenheit entry of 68 stores (68 - 32) / 9 * 5 =
     * 20 °C. Unknown types are ignored.
     */
    override fun setMinValue(type: Int, value: Float) {

        when (type) {
            1 ->  smartDevice.minTemperature= if (isCelsius()) value else (value - 32) / 9 * 5
            2 ->  smartDevice.minHumidity = value
            3 ->  smartDevice.minVpd = value
            4 ->  smartDevice.minDewPoint = if (isCelsius()) value else (value - 32) / 9 * 5
        }
    }

    override fun setMaxValue(type: Int, value: Float) {

        when (type) {
            1 ->  smartDevice.maxTemperature =  if (isCelsius()) value else (value - 32) / 9 * 5
            2 ->  smartDevice.maxHumidity = value
            3 ->  smartDevice.maxVpd = value
            4 ->  smartDevice.maxDewPoint = if (isCelsius()) value else (value - 32) / 9 * 5
        }
    }

    override fun getCalibrationValue(type: Int): Float {
        return when (type) {
            1 ->  smartDevice.calibrationTemperature
            2 ->  smartDevice.calibrationHumidity
            3 -> smartDevice.calibrationVpd
            4 ->  smartDevice.calibrationDewPoint
            else-> 0f
        }
    }

    override fun getCurrentValue(type: Int): Float {
        return when (type) {
            1 -> {
                val temperature = smartDevice.temperature
                // Shows the raw reading without the calibration offset, unlike rows 3 and 4.
                val displayedTemperature = if (isCelsius()) temperature else 32 + 9 * temperature / 5
                displayedTemperature
            }

            2 ->   smartDevice.humidity
            3 -> {
                val temperature = smartDevice.temperature
                // For example, 25 °C and 60 % give 0.61078 * e^(25*17.27/262.3) ≈ 3.17, times (1 -
                // 0.6) ≈ 1.27. Adjusted humidity above 100 makes the result negative.
                val temperatureAdjusted: Float = temperature + smartDevice.calibrationTemperature
                val humidity: Float = smartDevice.humidity + smartDevice.calibrationHumidity
                // Saturation vapour pressure (Tetens) scaled by the missing relative humidity
                return (0.61078f * Math.pow(Math.E, temperatureAdjusted * 17.27 / (temperatureAdjusted + 237.3f)) * (1 - humidity / 100f)).toFloat()
            }
            4 -> {
                val temperature = smartDevice.temperature
                val temperatureAdjusted: Float = temperature + smartDevice.calibrationTemperature
                val humidity: Float = smartDevice.humidity + smartDevice.calibrationHumidity
                // Magnus formula; no dew point without humidity
                val dewPoint = if (humidity <= 0f) {
                    // Adjusted humidity at or below zero would make the logarithm undefined, so 0
                    // °C is used and then converted like any other Celsius value.
                    0.0
                } else {
                    // (log10(h) - 2) / 0.4343 equals ln(h/100). For 25 °C and 60 %: gamma = -0.511
                    // + 1.643 = 1.132, so the dew point is 243.12*1.132 / 16.488 ≈ 16.7 °C.
                    val gamma = (Math.log10(humidity.toDouble()) - 2) / 0.4343f + temperatureAdjusted * 17.62f / (temperatureAdjusted + 243.12f)
                    243.12f * gamma / (17.62f - gamma)
                }
                // Returned in the display unit, like the temperature row.
                return DewPointUtils.toDisplayTemperature(dewPoint.toFloat())
            }
            else-> 0f
        }
    }



    /**
     * Unknown types report false.
     */
    override fun isAlarmEnabled(type:Int): Boolean {
        return when (type) {

            1 ->   smartDevice.temperatureAlarm
            2 ->   smartDevice.humidityAlarm
            3 ->   smartDevice.vpdAlarm
            4 -> smartDevice.dewPointAlarm
            else-> false
        }
    }

    /**
     * Unknown types are ignored.
     */
    override fun setAlarmEnabled(type:Int, enabled:Boolean) {
        when (type) {

            1 ->   smartDevice.temperatureAlarm = enabled
            2 ->   smartDevice.humidityAlarm= enabled
            3 ->   smartDevice.vpdAlarm= enabled
            4 -> smartDevice.dewPointAlarm = enabled
            else-> {}
        }
    }

    /**
     * Rows 1 and 4 go through DewPointUtils.toCelsius instead of the inline formula used by
     * setMinValue and setMaxValue. Note that max comes before min in the parameters.
     */
    override fun setRangeValues(rowId: Int, max: Float, min: Float) {
        when (rowId) {
            1 -> {
                smartDevice.maxTemperature = DewPointUtils.toCelsius(max)
                smartDevice.minTemperature = DewPointUtils.toCelsius(min)

            }

            2 -> {
                smartDevice.maxHumidity = max
                smartDevice.minHumidity = min
            }

            3 -> {
                smartDevice.maxVpd = max
                smartDevice.minVpd = min
            }

            4 -> {
                smartDevice.maxDewPoint = DewPointUtils.toCelsius(max)
                smartDevice.minDewPoint = DewPointUtils.toCelsius(min)
            }
        }
    }

}
