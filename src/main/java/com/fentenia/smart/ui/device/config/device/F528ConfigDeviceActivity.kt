/*
 * Maps two numbered slots of the device configuration screen onto the hchoPpm and hchoMg fields of
 * the held smartDevice. The getters supply the live readings, limits, calibration offsets and
 * alarm flags shown for each slot. The setters write user input straight back with no unit
 * conversion. Only slots 1 and 2 exist here, so any other index reads as 0 or false and is ignored
 * on write.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.objbox.SmartDevice
import ext.visible

class F528ConfigDeviceActivity : ConfigDeviceActivity() {
    override fun getCalibrationValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.calibrationHchoPpm
            2 -> smartDevice.calibrationHchoMg
            else -> 0f
        }
    }

    /**
     * The value view shows the raw reading for the slot, and these two readings have no unit
     * conversion.
     */
    override fun getCurrentValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.hchoPpm
            2 -> smartDevice.hchoMg
            else -> 0f
        }
    }

    override fun getMinValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.minHchoPpm
            2 -> smartDevice.minHchoMg
            else -> 0f
        }
    }

    override fun getMaxValue(index: Int): Float {
        return when (index) {
            1 -> smartDevice.maxHchoPpm
            2 -> smartDevice.maxHchoMg
            else -> 0f
        }
    }

    override fun isAlarmEnabled(index: Int): Boolean {
        return when (index) {
            1 -> smartDevice.hchoPpmAlarm
            2 -> smartDevice.hchoMgAlarm
            else -> false
        }
    }

    override fun setAlarmEnabled(index: Int, enabled: Boolean) {
        when (index) {
            1 -> smartDevice.hchoPpmAlarm = enabled
            2 -> smartDevice.hchoMgAlarm = enabled
        }
    }

    override fun setupViews() {
        binding.alarmCl1.visible()
        binding.alarmCl2.visible()
        binding.calibrationLl1.visible()
        binding.calibrationLl2.visible()
        // Login state decides whether the alarm row, the record button and both alarm checkboxes
        // appear; the configuration button and both MAC labels are shown either way.
        val isOnline = appViewModel.isLoggedIn()
        binding.alarmRl.visible(isOnline)
        binding.wifiAlarmRecordBt.visible(isOnline)
        binding.alarmCb1.visible(isOnline)
        binding.alarmCb2.visible(isOnline)
        binding.configurationBt.visible()
        binding.wifiMacTv.visible()
        binding.bleMacTv.visible()
        // refreshAlarmViews runs last, after every view's visibility has been set.
        refreshAlarmViews()
    }

    /**
     * Only the two live readings are copied, and the held device keeps its own limits, calibration
     * and alarm flags; this. is needed because the parameter shadows the property.
     */
    override fun bindDevice(smartDevice: SmartDevice) {
        this.smartDevice.apply {
            hchoPpm = smartDevice.hchoPpm
            hchoMg = smartDevice.hchoMg
        }
    }

    /**
     * Index 1 sets the ppm range and index 2 the mg range, and both bounds are stored exactly as
     * passed.
     */
    override fun setRangeValues(index: Int, maxValue: Float, minValue: Float) {
        when (index) {
            1 -> {
                smartDevice.apply {
                    this.maxHchoPpm = maxValue
                    this.minHchoPpm = minValue
                }
            }
            2 -> {
                smartDevice.apply {
                    this.maxHchoMg = maxValue
                    this.minHchoMg = minValue
                }
            }
        }
    }

    override fun setMinValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.minHchoPpm = value
            2 -> smartDevice.minHchoMg = value
        }
    }

    override fun setMaxValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.maxHchoPpm = value
            2 -> smartDevice.maxHchoMg = value
        }
    }

    /**
     * The stored offsets are not added to the readings that getCurrentValue returns.
     */
    override fun setCalibrationValue(index: Int, value: Float) {
        when (index) {
            1 -> smartDevice.calibrationHchoPpm = value
            2 -> smartDevice.calibrationHchoMg = value
        }
    }
}
