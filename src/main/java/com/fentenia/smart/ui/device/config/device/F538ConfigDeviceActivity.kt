/*
 * Adapts the shared device configuration screen to a device that reports pressure, with elevation
 * as a second slot derived from that pressure. Index 1 maps to the pressure fields and index 2 to
 * the elevation fields of smartDevice. Other indexes read as false or 0f, and writes to them are
 * dropped. Current, minimum and maximum values are shown in the unit chosen in SettingsStore, read
 * afresh on every call. The stored fields stay in the default hPa and m units: getters convert
 * outward and setters convert back. Calibration values pass through without any unit conversion.
 */
package com.fentenia.smart.ui.device.config.device

import calc.AltitudeCalculator
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import ext.visible

class F538ConfigDeviceActivity : ConfigDeviceActivity() {

    override fun setupViews() {
        // 隐藏第一个告警布局和校验布局
        binding.alarmCl1.visible()
        binding.calibrationLl1.visible()
        
        // 根据配置隐藏海拔相关布局
        if (SettingsStore.mmkv?.decodeBool("elevation", true) ?: true) {
            binding.alarmCl2.visible()
            binding.calibrationLl2.visible()
        }

        // 根据是否允许告警设置告警控件的状态
        val isAlarmAllowed = appViewModel.isLoggedIn()
        binding.alarmRl.visible(isAlarmAllowed)
        binding.wifiAlarmRecordBt.visible(isAlarmAllowed)
        // Both slot checkboxes follow the same login check as the alarm row and the record button.
        binding.alarmCb1.visible(isAlarmAllowed)
        binding.alarmCb2.visible(isAlarmAllowed)

        binding.configurationBt.visible()
        binding.bleMacTv.visible()
        binding.wifiMacTv.visible()
        
        // 刷新告警相关UI
        refreshAlarmViews()
        
    }

    override fun bindDevice(smartDevice: SmartDevice) {
        // Only pressure is copied, and the current elevation at index 2 is computed from it, so
        // this one field refreshes both slots.
        this.smartDevice.pressure = smartDevice.pressure
    }

    override fun isAlarmEnabled(index: Int): Boolean {
        return when (index) {
            1 -> smartDevice.pressureAlarm
            2 -> smartDevice.elevationAlarm
            else -> false
        }
    }

    override fun getCalibrationValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.calibrationPressure
            2 -> smartDevice.calibrationElevation
            else -> 0f
        }
    }

    override fun getCurrentValue(index: Int): Float {
        return when (index) {
            1 -> {
                val pressure = smartDevice.pressure
                // A null mmkv or a missing key falls back to hPa and returns the stored value. Any
                // other unit divides by 33.86388, so 1013.25 becomes about 29.92.
                if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") == "hPa") {
                    pressure
                } else {
                    pressure / 33.86388f
                }
            }
            2 -> {
                // 由气压计算海拔
                val pressure = smartDevice.pressure
                // Elevation is not stored as a reading. It is derived from the current pressure on
                // each call with fixed arguments, then converted to Float.
                val elevation = AltitudeCalculator.altitude(pressure, 1013.25, 0.1902587519025875, 1, 44300).toFloat()
                // The default m leaves the result as it is. Any other unit multiplies by 3.28084,
                // so 100 becomes 328.084.
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    elevation
                } else {
                    elevation * 3.28084f
                }
            }
            else -> 0f
        }
    }

    override fun getMinValue(index: Int): Float {
        return when (index) {
            1 -> {
                // Min and max use the same conversions as the current value, so all three show in
                // one unit for a slot.
                val pressure = smartDevice.minPressure
                if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") == "hPa") {
                    pressure
                } else {
                    pressure / 33.86388f
                }
            }
            2 -> {
                val elevation = smartDevice.minElevation
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    elevation
                } else {
                    elevation * 3.28084f
                }
            }
            else -> 0f
        }
    }

    override fun getMaxValue(index: Int): Float {
        return when (index) {
            1 -> {
                val pressure = smartDevice.maxPressure
                if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") == "hPa") {
                    pressure
                } else {
                    pressure / 33.86388f
                }
            }
            2 -> {
                val elevation = smartDevice.maxElevation
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    elevation
                } else {
                    elevation * 3.28084f
                }
            }
            else -> 0f
        }
    }

    override fun setAlarmEnabled(index: Int, enabled: Boolean) {
        when (index) {
            1 -> smartDevice.pressureAlarm = enabled
            2 -> smartDevice.elevationAlarm = enabled
        }
    }

    override fun setCalibrationValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.calibrationPressure = value
            2 -> smartDevice.calibrationElevation = value
        }
    }

    override fun setMinValue(index: Int, value: Float) {
        when (index) {
            // This is the inverse of the getter: a non-hPa value is multiplied back by 33.86388.
            // Entering 29.92 stores about 1013.2, and reading it again gives about 29.92.
            1 -> smartDevice.minPressure = if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") == "hPa") {
                value
            } else {
                value * 33.86388f
            }
            // Elevation is divided by 3.28084 unless the unit is m, which undoes the getter's
            // multiplication.
            2 -> smartDevice.minElevation = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                value
            } else {
                value / 3.28084f
            }
        }
    }

    override fun setMaxValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.maxPressure = if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") == "hPa") {
                value
            } else {
                value * 33.86388f
            }
            2 -> smartDevice.maxElevation = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                value
            } else {
                value / 3.28084f
            }
        }
    }

    /**
     * The parameters come max first, then min. Each bound is converted exactly as in setMaxValue
     * and setMinValue, and the unit setting is read separately for each one.
     */
    override fun setRangeValues(index: Int, maxValue: Float, minValue: Float) {
        when (index) {
            1 -> {
                smartDevice.maxPressure = if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") == "hPa") {
                    maxValue
                } else {
                    maxValue * 33.86388f
                }
                smartDevice.minPressure = if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") == "hPa") {
                    minValue
                } else {
                    minValue * 33.86388f
                }
            }
            2 -> {
                smartDevice.maxElevation = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    maxValue
                } else {
                    maxValue / 3.28084f
                }
                smartDevice.minElevation = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    minValue
                } else {
                    minValue / 3.28084f
                }
            }
        }
    }
}
