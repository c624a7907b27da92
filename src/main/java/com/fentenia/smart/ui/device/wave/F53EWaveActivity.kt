/*
 * Shows a single live pressure chart for one device by filling in the hooks of a base wave
 * activity. initChartViews reveals one chart, its distribution panel and the alarm button,
 * openSettings launches F53EConfigDeviceActivity, and addData plots each reading's pressure.
 * onDeviceLoaded keeps the inherited smartDevice copy in step with each freshly loaded device. It
 * redraws the chart only on first load or when a pressure limit changes.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F53EConfigDeviceActivity
import device.DeviceDefaults
import ble.add.TextFormatter
import ext.visible
import ext.putExtras

class F53EWaveActivity : BaseWaveActivity() {
    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jpdU

    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()
        binding.alarmBt.visible()
    }

    /**
     * The given key/value pairs become intent extras, so the config screen receives whatever
     * context the caller passes.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        val intent = Intent(this, F53EConfigDeviceActivity::class.java)
        intent.putExtras(*params)
        startActivity(intent)
    }

    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // The title shows the alias, or the numeric local id when the alias is blank.
        TextFormatter.setFormattedText(arrayOf<Any?>(smartDevice.alias.ifBlank { smartDevice.localId.toString() }), 1, "%s", "java.lang.String.format(format, *args)", binding.titleTv)
        // Refresh the chart limits on first load or when the thresholds changed
        if (firstLoad || this.smartDevice.minPressure != smartDevice.minPressure || this.smartDevice.maxPressure != smartDevice.maxPressure || this.smartDevice.calibrationPressure != smartDevice.calibrationPressure) {
            binding.chart1.data.run {
                q = smartDevice.minPressure
                p = smartDevice.maxPressure
                m = smartDevice.calibrationPressure
            }
            // Storing the new limits in the cached device means a later reload with the same
            // values skips the redraw.
            this.smartDevice.minPressure = smartDevice.minPressure
            this.smartDevice.maxPressure = smartDevice.maxPressure
            this.smartDevice.calibrationPressure = smartDevice.calibrationPressure
            binding.chart1.invalidate()
        }
        // The alias and alarm flags are copied on every load, whether or not they changed.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.pressureAlarm = smartDevice.pressureAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun addData(list: List<DeviceData>) {
        // Only the pressure field of each reading reaches the chart.
        updateChart(binding.chart1, list, { it.pressure })
    }
}
