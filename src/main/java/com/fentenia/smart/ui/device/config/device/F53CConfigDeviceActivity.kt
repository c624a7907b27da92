/*
 * Configures the F53C device page for two ozone readings, with type 1 for O3 ppm and type 2 for O3
 * ug. Every getter and setter maps these types to fields of the inherited smartDevice. bindDevice
 * brings in the live readings, the getters give the page its calibration, current and threshold
 * values, and the setters write edits back onto the same object. setupViews shows only the first
 * two alarm and calibration rows and ties the alarm controls to login before it calls
 * refreshAlarmViews. Types other than 1 and 2 read as 0f or false and are ignored on write.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible

/**
 * F53C 配置设备页：展示 O3(ppm)、O3(ug) 两个指标及对应报警开关。
 */
class F53CConfigDeviceActivity: ConfigDeviceActivity(){
    /**
     * Only o3Ppm and o3Ug are copied. The page keeps its own thresholds, alarm flags and
     * calibration values.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.o3Ppm = smartDevice.o3Ppm
        this.smartDevice.o3Ug = smartDevice.o3Ug
    }

    // ===============================
    // region 指标取值（type: 1=O3 ppm, 2=O3 ug）
    // ===============================

    override fun getCalibrationValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.calibrationO3Ppm
            2 -> smartDevice.calibrationO3Ug
            else -> 0f
        }
    }

    /**
     * Type 3 has no branch here, so it reads 0f.
     */
    override fun getCurrentValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.o3Ppm
            2 -> smartDevice.o3Ug
            else -> 0f
        }
    }

    override fun getMinValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.minO3Ppm
            2 -> smartDevice.minO3Ug
            else -> 0f
        }
    }

    override fun getMaxValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.maxO3Ppm
            2 -> smartDevice.maxO3Ug
            else -> 0f
        }
    }

    // ===============================
    // region 界面初始化
    // ===============================

    override fun setupViews() {
        // F53C 仅展示两项：
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        // Login decides the visibility of both check boxes, the alarm panel and the alarm record
        // button together. The two rows themselves stay shown.
        val enable = appViewModel.isLoggedIn()//是否开启告警
        //联动控制
        binding.alarmRl.visible(enable)
        binding.wifiAlarmRecordBt.visible(enable)
        binding.alarmCb1.visible(enable)
        binding.alarmCb2.visible(enable)


        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()


        // Runs last, after rows 1 and 2 have been made visible.
        refreshAlarmViews()
    }
    // endregion

    // ===============================
    // region 报警开关与阈值（type: 1=O3 ppm, 2=O3 ug）
    // ===============================

    override fun isAlarmEnabled(type: Int): Boolean {
        return when (type) {
            1 -> smartDevice.o3PpmAlarm
            2 -> smartDevice.o3UgAlarm
            else -> false
        }
    }

    /**
     * Writes only to the in-memory flag. Any other type leaves both flags unchanged.
     */
    override fun setAlarmEnabled(type: Int, enable: Boolean) {
        when (type) {
            1 -> smartDevice.o3PpmAlarm = enable
            2 -> smartDevice.o3UgAlarm = enable
        }
    }

    override fun setMinValue(type: Int, min: Float) {
        when (type) {
            1 -> smartDevice.minO3Ppm = min
            2 -> smartDevice.minO3Ug = min
        }
    }

    override fun setMaxValue(type: Int, max: Float) {
        when (type) {
            1 -> smartDevice.maxO3Ppm = max
            2 -> smartDevice.maxO3Ug = max
        }
    }

    /**
     * Argument order is max, then min. For type 2, a call (80f, 20f) sets maxO3Ug to 80 and
     * minO3Ug to 20, and the two values are not compared.
     */
    override fun setRangeValues(type: Int, max: Float, min: Float) {
        when (type) {
            1 -> {
                smartDevice.maxO3Ppm = max
                smartDevice.minO3Ppm = min
            }

            2 -> {
                smartDevice.maxO3Ug = max
                smartDevice.minO3Ug = min
            }
        }
    }

    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            1 -> smartDevice.calibrationO3Ppm = value
            2 -> smartDevice.calibrationO3Ug = value
        }
    }
    // endregion
}
