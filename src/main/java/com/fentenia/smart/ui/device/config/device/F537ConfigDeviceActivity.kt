/*
 * Adapts the shared device configuration screen to a device with one light channel. setupViews
 * turns on the first alarm and calibration rows, and login gates the alarm controls. Every
 * index-based getter and setter maps index 1 onto the light fields of smartDevice. Any other index
 * reads as false or 0f, and writes to it are dropped, so the base screen can ask about slots this
 * device lacks. bindDevice copies only the fresh light reading, leaving the alarm, range and
 * calibration fields as they were.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible

class F537ConfigDeviceActivity : ConfigDeviceActivity() {

    override fun setupViews() {
        // 隐藏第一个告警布局和校验布局
        binding.alarmCl1.visible()
        binding.calibrationLl1.visible()
        
        // 根据是否允许告警设置告警控件的状态
        val isAlarmAllowed = appViewModel.isLoggedIn()
        binding.alarmRl.visible(isAlarmAllowed)
        binding.alarmCb1.visible(isAlarmAllowed)
        binding.wifiAlarmRecordBt.visible(isAlarmAllowed)
        
        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()
        
        // 刷新告警相关UI
        refreshAlarmViews()
    }

    override fun bindDevice(smartDevice: SmartDevice) {
        // Only light is copied and the incoming object is not kept, so later setters keep writing
        // to this.smartDevice.
        this.smartDevice.light = smartDevice.light
    }

    override fun isAlarmEnabled(index: Int): Boolean {
        return when (index) {
            1 -> smartDevice.lightAlarm
            else -> false
        }
    }

    override fun getCalibrationValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.calibrationLight
            else -> 0f
        }
    }

    /**
     * The value for index 1 is the current light reading.
     */
    override fun getCurrentValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.light
            else -> 0f
        }
    }

    override fun getMinValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.minLight
            else -> 0f
        }
    }

    override fun getMaxValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.maxLight
            else -> 0f
        }
    }

    override fun setAlarmEnabled(index: Int, enabled: Boolean) {
        when (index) {
            1 -> smartDevice.lightAlarm = enabled
        }
    }

    override fun setCalibrationValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.calibrationLight = value
        }
    }

    override fun setMinValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.minLight = value
        }
    }

    override fun setMaxValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.maxLight = value
        }
    }

    override fun setRangeValues(index: Int, maxValue: Float, minValue: Float) {
        when (index) {
            1 -> {
                smartDevice.maxLight = maxValue
                smartDevice.minLight = minValue
            }
        }
    }
}
