/*
 * Specializes the base wave screen for one device type by supplying that type's defaults, plotting
 * each data point's temperature and opening the matching configuration screen with any given
 * extras. When a device record loads, the title is refreshed. The chart bounds are rewritten only
 * if the stored min, max or calibration values changed, and the cached device is updated
 * afterwards so later loads compare against the new values.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent

import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F526ConfigDeviceActivity

import device.DeviceDefaults
import device.SettingsStore


import app.export.DewPointUtils
import ext.visible
import ext.putExtras

class F526WaveActivity : BaseWaveActivity() {

    override val deviceDefault: SmartDeviceDefault get() {
        return DeviceDefaults.jtp
    }

    override fun openSettings(vararg params: Pair<String, Any?>) {
        startActivity(Intent(this, F526ConfigDeviceActivity::class.java).apply { putExtras(*params) })
    }

    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list, {
            // Chart values follow the unit chosen in the settings (Celsius unless switched off)
            val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
            // Fahrenheit conversion, e.g. 25 becomes 32 + 9 * 25 / 5 = 77.
            if (!celsius) 32 + 9 * it.temperature / 5 else it.temperature
        })
    }

    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // A blank alias falls back to the local id.
        binding.titleTv.text = String.format("%s", smartDevice.alias.ifBlank { smartDevice.localId.toString() })
        if (firstLoad || this.smartDevice.minTemperature != smartDevice.minTemperature || this.smartDevice.maxTemperature != smartDevice.maxTemperature || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature) {
            binding.chart1.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
            binding.chart1.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxTemperature)
            binding.chart1.data.m = smartDevice.calibrationTemperature
            this.smartDevice.minTemperature = smartDevice.minTemperature
            this.smartDevice.maxTemperature = smartDevice.maxTemperature
            this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart1.invalidate()
        }
        // Alias and alarm setting are cached on every load, whether or not the chart was redrawn.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.temperatureAlarm = smartDevice.temperatureAlarm
    }

    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()
        // The alarm button shows only when the view model reports gateway devices.
        binding.alarmBt.visible(viewModel.hasGatewayDevices())
    }
}
