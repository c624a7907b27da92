package com.fentenia.smart.ui.device.wave

import android.content.Intent
import android.view.View
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.DeviceDefaults
import com.fentenia.smart.ui.device.config.device.F536ConfigDeviceActivity
import ext.putExtras
import ext.visible

class F536WaveActivity : BaseWaveActivity() {
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        binding.titleTv.text = String.format("%s", smartDevice.alias.ifBlank { smartDevice.localId.toString() })
        if (binding.chart2Cl.visibility == View.VISIBLE) {
            if (
                binding.chart2Cl.visibility == View.VISIBLE
                && (firstLoad
                || (this.smartDevice.minO2 != smartDevice.minO2)
                || (this.smartDevice.maxO2 != smartDevice.maxO2)
                || (this.smartDevice.calibrationO2 != smartDevice.calibrationO2))
            ) {
                binding.chart2.data.q = smartDevice.minO2
                binding.chart2.data.p = smartDevice.maxO2
                binding.chart2.data.m = smartDevice.calibrationO2
                this.smartDevice.minO2 = smartDevice.minO2
                this.smartDevice.maxO2 = smartDevice.maxO2
                this.smartDevice.calibrationO2 = smartDevice.calibrationO2
                binding.chart2.invalidate()
            }
            if (
                firstLoad
                || (this.smartDevice.calibrationCo2 != smartDevice.calibrationCo2)
            ) {
                if (binding.chart2Cl.visibility == View.VISIBLE) {
                    // Recompute the O2 values from the stored CO2 readings with the new calibration
                    binding.chart2.data.entries.forEach {
                        it.y = 20.9f - (smartDevice.calibrationCo2 + it.sourceValue - 350) / 10000f
                    }
                    binding.chart2.f()
                    binding.chart2.invalidate()
                }
            }
        }
        if (
            firstLoad
            || (this.smartDevice.minCo2 != smartDevice.minCo2)
            || (this.smartDevice.maxCo2 != smartDevice.maxCo2)
            || (this.smartDevice.calibrationCo2 != smartDevice.calibrationCo2)
        ) {
            binding.chart1.data.q = smartDevice.minCo2.toFloat()
            binding.chart1.data.p = smartDevice.maxCo2.toFloat()
            binding.chart1.data.m = smartDevice.calibrationCo2.toFloat()
            this.smartDevice.minCo2 = smartDevice.minCo2
            this.smartDevice.maxCo2 = smartDevice.maxCo2
            this.smartDevice.calibrationCo2 = smartDevice.calibrationCo2
            binding.chart1.invalidate()
        }
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.co2Alarm = smartDevice.co2Alarm
        this.smartDevice.o2Alarm = smartDevice.o2Alarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun initChartViews() {
        with(binding.chart1Cl) { visible() }
        with(binding.distribution1Cl) { visible() }
        with(binding.alarmBt) { visible() }
    }

    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jco2U

    override fun openSettings(vararg params: Pair<String, Any?>) {
        startActivity(Intent(this, F536ConfigDeviceActivity::class.java).apply {
            putExtras(*params)
        })
    }

    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list, (DeviceData::co2))
        if (binding.chart2Cl.visibility == View.VISIBLE) {
            // O2 is derived from the CO2 reading; the raw CO2 value is kept on the entry
            updateChart(binding.chart2, list,
                { 20.9f - (smartDevice.calibrationCo2 + it.co2 - 350) / 10000f },
                { data, entry -> entry.apply { sourceValue = data.co2 } })
        }
    }
}
