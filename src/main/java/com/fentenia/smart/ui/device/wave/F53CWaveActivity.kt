/*
 * Shows two charts with their distribution panels and an alarm button for an ozone device
 * reporting in ppm and ug. On each device record, a chart's min, max and calibration values are
 * applied and mirrored into the activity's smartDevice only on first load or on change. Incoming
 * data then feeds each chart its own field.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F53CConfigDeviceActivity
import device.DeviceDefaults
import ext.visible
import ext.putExtras

class F53CWaveActivity : BaseWaveActivity() {

    /**
     * A getter, so the default is read on each access.
     */
    override val deviceDefault: SmartDeviceDefault get() = DeviceDefaults.jo3U100

    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.chart2Cl.visible()
        binding.distribution1Cl.visible()
        binding.distribution2Cl.visible()
        binding.alarmBt.visible()
    }

    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // A blank alias falls back to the numeric localId.
        binding.titleTv.text = String.format("%s", smartDevice.alias.isNotBlank().let {
            if (it) smartDevice.alias
            else smartDevice.localId.toString()
        })

        // If only calibrationO3Ppm changes, chart1 alone is updated and redrawn. The copies below
        // make the next call compare against these values.
        if (firstLoad || this.smartDevice.minO3Ppm != smartDevice.minO3Ppm
            || this.smartDevice.maxO3Ppm != smartDevice.maxO3Ppm
            || this.smartDevice.calibrationO3Ppm != smartDevice.calibrationO3Ppm
        ) {
            val data = binding.chart1.data
            data.q = smartDevice.minO3Ppm
            data.p = smartDevice.maxO3Ppm
            data.m = smartDevice.calibrationO3Ppm
            this.smartDevice.minO3Ppm = smartDevice.minO3Ppm
            this.smartDevice.maxO3Ppm = smartDevice.maxO3Ppm
            this.smartDevice.calibrationO3Ppm = smartDevice.calibrationO3Ppm
            binding.chart1.invalidate()
        }
        if (firstLoad || this.smartDevice.minO3Ug != smartDevice.minO3Ug
            || this.smartDevice.maxO3Ug != smartDevice.maxO3Ug
            || this.smartDevice.calibrationO3Ug != smartDevice.calibrationO3Ug
        ) {
            val data = binding.chart2.data
            data.q = smartDevice.minO3Ug
            data.p = smartDevice.maxO3Ug
            data.m = smartDevice.calibrationO3Ug
            this.smartDevice.minO3Ug = smartDevice.minO3Ug
            this.smartDevice.maxO3Ug = smartDevice.maxO3Ug
            this.smartDevice.calibrationO3Ug = smartDevice.calibrationO3Ug
            // The data was changed in place, so the view is redrawn.
            binding.chart2.invalidate()
        }

        // Copied on every call, since no chart data depends on these fields.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.o3PpmAlarm = smartDevice.o3PpmAlarm
        this.smartDevice.o3UgAlarm = smartDevice.o3UgAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun addData(list: List<DeviceData>) {
        // chart1 takes the ppm reading and chart2 the ug reading, in line with the limits set in
        // onDeviceLoaded.
        updateChart(binding.chart1, list, { it.o3Ppm })
        updateChart(binding.chart2, list, { it.o3Ug })
    }

    override fun openSettings(vararg params: Pair<String, *>) {
        Intent(this, F53CConfigDeviceActivity::class.java).run {
            // Extras are forwarded unchanged to the F53C config screen.
            putExtras(*params)
            startActivity(this)
        }
    }
}
