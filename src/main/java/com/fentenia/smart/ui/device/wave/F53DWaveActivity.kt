/*
 * Shows two live ozone charts for one device, one for ppm readings and one for Ug readings, each
 * with a distribution panel. Its overrides fill in the hooks of a base wave activity:
 * initChartViews reveals the panels, openSettings opens F53DConfigDeviceActivity, and addData
 * feeds each chart its own reading. onDeviceLoaded compares each freshly loaded device with the
 * inherited smartDevice copy. It pushes and redraws limits only for the chart whose thresholds
 * changed.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F53DConfigDeviceActivity
import device.DeviceDefaults
import ble.add.TextFormatter
import ext.visible
import ext.putExtras

class F53DWaveActivity : BaseWaveActivity() {
    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jo3U10

    /**
     * Reveals both ozone charts, both distribution panels and the alarm button.
     */
    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.chart2Cl.visible()
        binding.distribution1Cl.visible()
        binding.distribution2Cl.visible()
        binding.alarmBt.visible()
    }

    /**
     * The given key/value pairs become intent extras, so the config screen receives whatever
     * context the caller passes.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        val intent = Intent(this, F53DConfigDeviceActivity::class.java)
        intent.putExtras(*params)
        startActivity(intent)
    }

    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // The title falls back to the local id when the alias is blank or only whitespace, so
        // alias "  " with localId 7 shows "7".
        TextFormatter.setFormattedText(arrayOf<Any?>(smartDevice.alias.ifBlank { smartDevice.localId.toString() }), 1, "%s", "java.lang.String.format(format, *args)", binding.titleTv)
        // Refresh the chart limits on first load or when the thresholds changed
        if (firstLoad || this.smartDevice.minO3Ppm != smartDevice.minO3Ppm || this.smartDevice.maxO3Ppm != smartDevice.maxO3Ppm || this.smartDevice.calibrationO3Ppm != smartDevice.calibrationO3Ppm) {
            binding.chart1.data.run {
                q = smartDevice.minO3Ppm
                p = smartDevice.maxO3Ppm
                m = smartDevice.calibrationO3Ppm
            }
            // Copying the new limits into the cached device makes the next comparison see them as
            // current, so a reload with the same limits skips the redraw.
            this.smartDevice.minO3Ppm = smartDevice.minO3Ppm
            this.smartDevice.maxO3Ppm = smartDevice.maxO3Ppm
            this.smartDevice.calibrationO3Ppm = smartDevice.calibrationO3Ppm
            // invalidate asks the chart view to redraw with the new limits.
            binding.chart1.invalidate()
        }
        // The Ug chart is checked on its own, so a change to only the ppm limits redraws chart1
        // and leaves chart2 untouched.
        if (firstLoad || this.smartDevice.minO3Ug != smartDevice.minO3Ug || this.smartDevice.maxO3Ug != smartDevice.maxO3Ug || this.smartDevice.calibrationO3Ug != smartDevice.calibrationO3Ug) {
            binding.chart2.data.run {
                q = smartDevice.minO3Ug
                p = smartDevice.maxO3Ug
                m = smartDevice.calibrationO3Ug
            }
            this.smartDevice.minO3Ug = smartDevice.minO3Ug
            this.smartDevice.maxO3Ug = smartDevice.maxO3Ug
            this.smartDevice.calibrationO3Ug = smartDevice.calibrationO3Ug
            binding.chart2.invalidate()
        }
        // The alias and alarm flags are copied on every load without a comparison, which keeps the
        // cached device current.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.o3PpmAlarm = smartDevice.o3PpmAlarm
        this.smartDevice.o3UgAlarm = smartDevice.o3UgAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun addData(list: List<DeviceData>) {
        // Both charts get the same batch, but each lambda picks a different field from every
        // reading.
        updateChart(binding.chart1, list, { it.o3Ppm })
        updateChart(binding.chart2, list, { it.o3Ug })
    }
}
