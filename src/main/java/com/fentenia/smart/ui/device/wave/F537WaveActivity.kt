/*
 * Shows a single chart of light readings for a device, using the limits and calibration from each
 * loaded device. onDeviceLoaded compares the loaded values with the cached smartDevice. It writes
 * them to chart1 and back into the cache only on the first load or when one of them changed, so
 * the next comparison sees what the chart currently shows.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.DeviceDefaults
import com.fentenia.smart.ui.device.config.device.F537ConfigDeviceActivity
import ext.putExtras
import ext.visible

class F537WaveActivity : BaseWaveActivity() {
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        binding.titleTv.text = String.format("%s", smartDevice.alias.ifBlank { smartDevice.localId.toString() })
        if (
            firstLoad
            || (this.smartDevice.minLight != smartDevice.minLight)
            || (this.smartDevice.maxLight != smartDevice.maxLight)
            || (this.smartDevice.calibrationLight != smartDevice.calibrationLight)
        ) {
            // The light limits are converted to Float for the chart, while calibrationLight is
            // assigned as it is.
            binding.chart1.data.q = smartDevice.minLight.toFloat()
            binding.chart1.data.p = smartDevice.maxLight.toFloat()
            binding.chart1.data.m = smartDevice.calibrationLight
            this.smartDevice.minLight = smartDevice.minLight
            this.smartDevice.maxLight = smartDevice.maxLight
            this.smartDevice.calibrationLight = smartDevice.calibrationLight
            binding.chart1.invalidate()
        }
        // Alias and alarm flags carry no chart state, so they are copied on every load.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.lightAlarm = smartDevice.lightAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun initChartViews() {
        with(binding.chart1Cl) { visible() }
        with(binding.distribution1Cl) { visible() }
        with(binding.alarmBt) { visible() }
    }

    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jlU

    /**
     * The call parameters are passed through as intent extras to F537ConfigDeviceActivity.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        startActivity(Intent(this, F537ConfigDeviceActivity::class.java).apply {
            putExtras(*params)
        })
    }

    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list, (DeviceData::light))
    }
}
