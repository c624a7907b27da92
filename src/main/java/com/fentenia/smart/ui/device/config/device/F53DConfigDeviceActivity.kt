/*
 * Configures the F53D device page for the two ozone readings O3 ppm and O3 ug, numbered 1 and 2 in
 * every getter and setter. Its field mapping and row layout match the F53C page line for line. The
 * live readings come in through bindDevice, and threshold, alarm and calibration edits are written
 * to the inherited smartDevice. setupViews shows two alarm and calibration rows, ties the check
 * boxes, alarm panel and record button to login, and then calls refreshAlarmViews. Any other type
 * reads as 0f or false and is dropped by the setters.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible

/**
 * F53D 配置设备页：展示 O3(ppm)、O3(ug) 两个指标及对应报警开关。
 */
class F53DConfigDeviceActivity: ConfigDeviceActivity(){
    /**
     * Copies just the two ozone readings. Everything else on this page's smartDevice stays as it
     * was.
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
     * Type 1 returns o3Ppm and type 2 returns o3Ug. Every other value returns 0f.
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
        // F53D 仅展示两项：
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        // Logged-out users get the two rows without check boxes, alarm panel or record button.
        val enable = appViewModel.isLoggedIn()//是否开启告警
        //联动控制
        binding.alarmRl.visible(enable)
        binding.wifiAlarmRecordBt.visible(enable)
        binding.alarmCb1.visible(enable)
        binding.alarmCb2.visible(enable)


        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()

        // Called only after all visibility above is set.
        refreshAlarmViews()
    }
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
     * A type outside 1 and 2 matches no branch, so nothing changes.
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
     * Stores max first, then min, exactly as passed. With type 1, (0.5f, 0.1f) sets maxO3Ppm to
     * 0.5 and minO3Ppm to 0.1.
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

    /**
     * This value is read back by getCalibrationValue with the same type.
     */
    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            1 -> smartDevice.calibrationO3Ppm = value
            2 -> smartDevice.calibrationO3Ug = value
        }
    }
    // endregion
}
