/*
 * Shows one chart of temperature readings for a device. onDeviceLoaded copies the loaded device's
 * limits and calibration onto chart1 and into the cached smartDevice, and addData plots the
 * readings in Celsius or Fahrenheit. The cached copy is what the next load compares against.
 * Because of that, the chart is only redrawn on firstLoad or when a temperature setting differs
 * from the one last applied.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import app.export.DewPointUtils
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.DeviceDefaults
import device.SettingsStore
import com.fentenia.smart.ui.device.config.device.F535ConfigDeviceActivity
import ext.putExtras
import ext.visible

class F535WaveActivity : BaseWaveActivity() {
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        binding.titleTv.text = String.format("%s", smartDevice.alias.ifBlank { smartDevice.localId.toString() })
        // The comparison uses the cached device, which only the copies below update, so a load
        // with unchanged settings skips the chart update and the redraw.
        if (
            firstLoad
            || (this.smartDevice.minTemperature != smartDevice.minTemperature)
            || (this.smartDevice.maxTemperature != smartDevice.maxTemperature)
            || (this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature)
        ) {
            binding.chart1.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
            binding.chart1.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxTemperature)
            binding.chart1.data.m = smartDevice.calibrationTemperature
            this.smartDevice.minTemperature = smartDevice.minTemperature
            this.smartDevice.maxTemperature = smartDevice.maxTemperature
            this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart1.invalidate()
        }
        // Alias and alarm flags do not affect the chart, so they are copied on every load without
        // a change check.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.temperatureAlarm = smartDevice.temperatureAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun initChartViews() {
        with(binding.chart1Cl) { visible() }
        with(binding.distribution1Cl) { visible() }
        with(binding.alarmBt) { visible() }
    }

    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jtpUp

    override fun openSettings(vararg params: Pair<String, Any?>) {
        startActivity(Intent(this, F535ConfigDeviceActivity::class.java).apply {
            putExtras(*params)
        })
    }

    /**
     * The unit setting is read again for every point, and a missing store counts as Celsius. In
     * Fahrenheit, a reading of 25 plots as 32 + 225 / 5 = 77.
     */
    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list, {
            val temperature = it.temperature
            // The stored unit setting defaults to Celsius; otherwise plot in Fahrenheit
            if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true)
                temperature
            else
                32 + 9 * temperature / 5
        })
    }
}
