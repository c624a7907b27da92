/*
 * Shows three charts with their distribution panels and an alarm button for a device reporting CO2
 * and TVOC in two units, each chart fed its own field from incoming DeviceData. When a device
 * record arrives, a chart's min, max and calibration values are pushed into its data only on first
 * load or when one of them changed. Those values are then mirrored into the activity's own
 * smartDevice, so the next record is compared against what the charts already hold. The settings
 * action opens the F53B config screen.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F53BConfigDeviceActivity
import device.DeviceDefaults
import ext.visible
import ext.putExtras

class F53BWaveActivity : BaseWaveActivity() {

    /**
     * A getter, so DeviceDefaults is read on each access rather than stored once.
     */
    override val deviceDefault: SmartDeviceDefault get() = DeviceDefaults.jtvocU

    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.chart2Cl.visible()
        binding.chart3Cl.visible()
        binding.distribution1Cl.visible()
        binding.distribution2Cl.visible()
        binding.distribution3Cl.visible()
        binding.alarmBt.visible()
    }

    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // Falls back to localId when the alias is empty or only whitespace, so an alias of "  " on
        // device 7 shows "7".
        binding.titleTv.text = String.format("%s", smartDevice.alias.isNotBlank().let {
            if (it) smartDevice.alias
            else smartDevice.localId.toString()
        })

        // The check must come before the copies below, since they overwrite the old values it
        // compares. If only maxCo2 goes from 2000 to 5000, just chart1 is updated and redrawn, and
        // charts 2 and 3 are left alone.
        if (firstLoad || this.smartDevice.minCo2 != smartDevice.minCo2 || this.smartDevice.maxCo2 != smartDevice.maxCo2 || this.smartDevice.calibrationCo2 != smartDevice.calibrationCo2) {
            val data = binding.chart1.data
            data.q = smartDevice.minCo2
            data.p = smartDevice.maxCo2
            data.m = smartDevice.calibrationCo2
            this.smartDevice.minCo2 = smartDevice.minCo2
            this.smartDevice.maxCo2 = smartDevice.maxCo2
            this.smartDevice.calibrationCo2 = smartDevice.calibrationCo2
            // The chart data was changed in place, so the view is asked to redraw.
            binding.chart1.invalidate()
        }
        if (firstLoad || this.smartDevice.minTvocPpm != smartDevice.minTvocPpm || this.smartDevice.maxTvocPpm != smartDevice.maxTvocPpm || this.smartDevice.calibrationTvocPpm != smartDevice.calibrationTvocPpm) {
            val data = binding.chart2.data
            data.q = smartDevice.minTvocPpm
            data.p = smartDevice.maxTvocPpm
            data.m = smartDevice.calibrationTvocPpm
            this.smartDevice.minTvocPpm = smartDevice.minTvocPpm
            this.smartDevice.maxTvocPpm = smartDevice.maxTvocPpm
            this.smartDevice.calibrationTvocPpm = smartDevice.calibrationTvocPpm
            binding.chart2.invalidate()
        }
        if (firstLoad || this.smartDevice.minTvocMg != smartDevice.minTvocMg || this.smartDevice.maxTvocMg != smartDevice.maxTvocMg || this.smartDevice.calibrationTvocMg != smartDevice.calibrationTvocMg) {
            val data = binding.chart3.data
            data.q = smartDevice.minTvocMg
            data.p = smartDevice.maxTvocMg
            data.m = smartDevice.calibrationTvocMg
            this.smartDevice.minTvocMg = smartDevice.minTvocMg
            this.smartDevice.maxTvocMg = smartDevice.maxTvocMg
            this.smartDevice.calibrationTvocMg = smartDevice.calibrationTvocMg
            binding.chart3.invalidate()
        }

        // Alias and alarm fields are copied on every call with no change check, because no chart
        // data here depends on them.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.co2Alarm = smartDevice.co2Alarm
        this.smartDevice.tvocPpmAlarm = smartDevice.tvocPpmAlarm
        this.smartDevice.tvocMgAlarm = smartDevice.tvocMgAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun addData(list: List<DeviceData>) {
        // Chart order must match the limits set in onDeviceLoaded: chart1 is CO2, chart2 is TVOC
        // ppm and chart3 is TVOC mg.
        updateChart(binding.chart1, list, { it.co2 })
        updateChart(binding.chart2, list, { it.tvocPpm })
        updateChart(binding.chart3, list, { it.tvocMg })
    }

    override fun openSettings(vararg params: Pair<String, *>) {
        Intent(this, F53BConfigDeviceActivity::class.java).run {
            // The caller's pairs are passed on unchanged as intent extras.
            putExtras(*params)
            startActivity(this)
        }
    }
}
