/*
 * Configures the F53B device page for three readings, CO2, TVOC ppm and TVOC mg, which every
 * getter and setter addresses as type 1, 2 and 3. Each override reads or writes one field of the
 * inherited smartDevice, so a type number must pick the same reading in the calibration, current
 * value, min, max and alarm methods. setupViews shows all three alarm and calibration rows, shows
 * the alarm controls only when appViewModel reports a login, and then calls refreshAlarmViews. A
 * type outside 1 to 3 reads as 0f or false, and the setters ignore it.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible

/**
 * F53B 配置设备页：展示 CO2、TVOC(ppm)、TVOC(mg) 三个指标及对应报警开关。
 */
class F53BConfigDeviceActivity: ConfigDeviceActivity(){
    /**
     * Copies only the three live readings from the given device into this page's smartDevice.
     * Thresholds, alarm flags and calibration values already held by the page are left unchanged.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.co2 = smartDevice.co2
        this.smartDevice.tvocPpm = smartDevice.tvocPpm
        this.smartDevice.tvocMg = smartDevice.tvocMg
    }

    // ===============================
    // region 指标取值（type: 1=CO2, 2=TVOC ppm, 3=TVOC mg）
    // ===============================

    override fun getCalibrationValue(type: Int): Float {
        // Unknown types fall to else and yield 0f, so type 4 shows a zero offset instead of
        // failing.
        return when (type) {
            1 -> smartDevice.calibrationCo2
            2 -> smartDevice.calibrationTvocPpm
            3 -> smartDevice.calibrationTvocMg
            else -> 0f
        }
    }

    override fun getCurrentValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.co2
            2 -> smartDevice.tvocPpm
            3 -> smartDevice.tvocMg
            else -> 0f
        }
    }

    /**
     * Type 2 reads minTvocPpm and type 3 reads minTvocMg, following the same numbering as
     * getCurrentValue.
     */
    override fun getMinValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.minCo2
            2 -> smartDevice.minTvocPpm
            3 -> smartDevice.minTvocMg
            else -> 0f
        }
    }

    override fun getMaxValue(type: Int): Float {
        return when (type) {
            1 -> smartDevice.maxCo2
            2 -> smartDevice.maxTvocPpm
            3 -> smartDevice.maxTvocMg
            else -> 0f
        }
    }

    // ===============================
    // region 界面初始化
    // ===============================

    override fun setupViews() {
        // The alarm and calibration rows for all three types are shown here.
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.alarmCl3.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        binding.calibrationLl3.visible()
        // When logged out, the alarm rows stay visible, but their check boxes, the alarm panel and
        // the record button are hidden.
        val enable = appViewModel.isLoggedIn()//是否开启告警
        //联动控制
        binding.alarmRl.visible(enable)
        binding.wifiAlarmRecordBt.visible(enable)
        binding.alarmCb1.visible(enable)
        binding.alarmCb2.visible(enable)
        binding.alarmCb3.visible(enable)

        // The configuration button and both MAC labels are shown on every F53 page in this set.
        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()

        // Called last, after every visibility above has been set.
        refreshAlarmViews()
    }

    // ===============================
    // region 报警开关与阈值（type: 1=CO2, 2=TVOC ppm, 3=TVOC mg）
    // ===============================

    override fun isAlarmEnabled(type: Int): Boolean {
        return when (type) {
            1 -> smartDevice.co2Alarm
            2 -> smartDevice.tvocPpmAlarm
            3 -> smartDevice.tvocMgAlarm
            else -> false
        }
    }

    /**
     * Changes only the flag held on smartDevice. A type other than 1 to 3 matches no branch and
     * does nothing.
     */
    override fun setAlarmEnabled(type: Int, enable: Boolean) {
        when (type) {
            1 -> smartDevice.co2Alarm = enable
            2 -> smartDevice.tvocPpmAlarm = enable
            3 -> smartDevice.tvocMgAlarm = enable
        }
    }

    override fun setMinValue(type: Int, min: Float) {
        when (type) {
            1 -> smartDevice.minCo2 = min
            2 -> smartDevice.minTvocPpm = min
            3 -> smartDevice.minTvocMg = min
        }
    }

    override fun setMaxValue(type: Int, max: Float) {
        when (type) {
            1 -> smartDevice.maxCo2 = max
            2 -> smartDevice.maxTvocPpm = max
            3 -> smartDevice.maxTvocMg = max
        }
    }

    /**
     * Takes max before min, the reverse of the getter pairing min then max. Both fields are stored
     * as given, so a call (10f, 50f) for type 1 sets maxCo2 to 10 and minCo2 to 50.
     */
    override fun setRangeValues(type: Int, max: Float, min: Float) {
        when (type) {
            1 -> {
                smartDevice.maxCo2 = max
                smartDevice.minCo2 = min
            }

            2 -> {
                smartDevice.maxTvocPpm = max
                smartDevice.minTvocPpm = min
            }

            3 -> {
                smartDevice.maxTvocMg = max
                smartDevice.minTvocMg = min
            }
        }
    }

    /**
     * Stores the offset that getCalibrationValue returns for the same type number.
     */
    override fun setCalibrationValue(type: Int, value: Float) {
        when (type) {
            1 -> smartDevice.calibrationCo2 = value
            2 -> smartDevice.calibrationTvocPpm = value
            3 -> smartDevice.calibrationTvocMg = value
        }
    }
    // endregion
}
