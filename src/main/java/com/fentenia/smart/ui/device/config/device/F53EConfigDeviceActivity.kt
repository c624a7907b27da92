/*
 * Configures the F53E device page for a single pressure reading, which every getter and setter
 * addresses as type 1. These methods read and write the pressure, its calibration offset, its min
 * and max thresholds and its alarm flag on the inherited smartDevice. setupViews shows only the
 * first alarm and calibration row, shows the alarm controls only after login, and then calls
 * refreshAlarmViews. Any type other than 1 reads as 0f or false and is dropped on write.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible

/**
 * F53E 配置设备页：展示气压及对应报警开关。
 */
class F53EConfigDeviceActivity: ConfigDeviceActivity(){
    /**
     * Only the live pressure is copied in. The thresholds, alarm flag and calibration stay as the
     * page holds them.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.pressure = smartDevice.pressure
    }

    // ===============================
    // region 指标取值（type: 1=气压）
    // ===============================

    override fun getCalibrationValue(type: Int): Float {
        // With a single branch, type 2 or higher falls to else and reads 0f.
        return when (type) {
            1 -> smartDevice.calibrationPressure
            else -> 0f
        }
    }

    override fun getCurrentValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.pressure
            else -> 0f
        }
    }

    override fun getMinValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.minPressure
            else -> 0f
        }
    }

    override fun getMaxValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.maxPressure
            else -> 0f
        }
    }

    // ===============================
    // region 界面初始化
    // ===============================
    /**
     * F53E 仅保留第一组报警/校准项。
     */
    override fun setupViews() {
        // F53E 仅展示气压：
        binding.alarmCl1.visible()
        binding.calibrationLl1.visible()
        // Only the first check box depends on login, matching the single row shown above.
        val enable = appViewModel.isLoggedIn()//是否开启告警
        //联动控制
        binding.alarmRl.visible(enable)
        binding.alarmCb1.visible(enable)
        binding.wifiAlarmRecordBt.visible(enable)

        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()

        refreshAlarmViews()
    }

    // ===============================
    // region 报警开关与阈值（type: 1=气压）
    // ===============================

    override fun isAlarmEnabled(type: Int): Boolean {
        return when (type) {
            1 -> smartDevice.pressureAlarm
            else -> false
        }
    }

    /**
     * Any type other than 1 leaves pressureAlarm unchanged.
     */
    override fun setAlarmEnabled(type: Int, enable: Boolean) {
        when (type) {
            1 -> smartDevice.pressureAlarm = enable
        }
    }

    override fun setMinValue(type: Int, min: Float) {
        when (type) {
            1 -> smartDevice.minPressure = min
        }
    }

    override fun setMaxValue(type: Int, max: Float) {
        when (type) {
            1 -> smartDevice.maxPressure = max
        }
    }

    /**
     * Writes max, then min, for type 1 as passed. For example, (1100f, 900f) sets maxPressure to
     * 1100 and minPressure to 900.
     */
    override fun setRangeValues(type: Int, max: Float, min: Float) {
        when (type) {
            1 -> {
                smartDevice.maxPressure = max
                smartDevice.minPressure = min
            }
        }
    }

    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            1 -> smartDevice.calibrationPressure = value
        }
    }
    // endregion
}
