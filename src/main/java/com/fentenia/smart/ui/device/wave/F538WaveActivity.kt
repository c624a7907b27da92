/*
 * Charts a device's pressure readings and, when the "elevation" setting allows, altitudes derived
 * from them on a second chart. initChartViews decides which sections are shown, and later code
 * checks chart2Cl visibility instead of the setting. Each device update is compared with the
 * fields held in this.smartDevice, so chart bounds are reapplied only on firstLoad or a change,
 * after which the held fields are overwritten.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import androidx.core.view.isVisible
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F538ConfigDeviceActivity
import device.DeviceDefaults
import device.SettingsStore
import calc.AltitudeCalculator
import ext.visible
import ext.putExtras

class F538WaveActivity : BaseWaveActivity() {
    /**
     * Each block copies the new values into the held object, so a later call with identical values
     * skips the redraw.
     */
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // Falls back to localId when the alias is empty or whitespace only.
        binding.titleTv.text = String.format("%s",if (smartDevice.alias.isNotBlank())smartDevice.alias else smartDevice.localId.toString())
        if(binding.chart2Cl.isVisible){
            if (binding.chart2Cl.isVisible && (firstLoad || smartDevice.minElevation != this.smartDevice.minElevation || smartDevice.maxElevation != this.smartDevice.maxElevation || smartDevice.calibrationElevation != this.smartDevice.calibrationElevation )) {
                binding.chart2.data.let {
                    it.q = smartDevice.minElevation
                    it.p = smartDevice.maxElevation
                    it.m = smartDevice.calibrationElevation
                }
                this.smartDevice.minElevation = smartDevice.minElevation
                this.smartDevice.maxElevation = smartDevice.maxElevation
                this.smartDevice.calibrationElevation = smartDevice.calibrationElevation
                binding.chart2.invalidate()
            }

            // This check has to run before the pressure block below copies calibrationPressure
            // into this.smartDevice; once they are equal, the altitudes would never be recomputed.
            if (firstLoad || smartDevice.calibrationPressure != this.smartDevice.calibrationPressure ) {
                if (binding.chart2Cl.isVisible) {
                    // Recompute every point's altitude from its stored pressure with the new calibration
                    binding.chart2.data.entries.forEach {
                        val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit") as? String ?: "m"
                        val unitValue = if (elevationUnit != "m") 3.28084f else 1f
                        // With calibrationPressure 5 and a stored sourceValue of 1000, the
                        // altitude is computed from 1005, then multiplied by 3.28084 if the saved
                        // unit is anything but "m".
                        it.y = AltitudeCalculator.altitude((smartDevice.calibrationPressure + it.sourceValue).toDouble(), 1013.25, 0.1902587519025875, 1, 44300).toFloat() * unitValue
                    }
                    binding.chart2.f()
                    binding.chart2.invalidate()
                }
            }
        }

        // chart1 is updated whatever chart2's visibility, and a calibration change alone also
        // reapplies its values.
        if (firstLoad || smartDevice.minPressure != this.smartDevice.minPressure || smartDevice.maxPressure != this.smartDevice.maxPressure || smartDevice.calibrationPressure != this.smartDevice.calibrationPressure ) {
            binding.chart1.data.let {
                it.q = smartDevice.minPressure
                it.p = smartDevice.maxPressure
                it.m = smartDevice.calibrationPressure
            }
            this.smartDevice.minPressure = smartDevice.minPressure
            this.smartDevice.maxPressure = smartDevice.maxPressure
            this.smartDevice.calibrationPressure = smartDevice.calibrationPressure
            binding.chart1.invalidate()
        }
        // These fields are copied on every call, without comparison.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.pressureAlarm = smartDevice.pressureAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun addData(list: List<DeviceData>) {
        // chart1 plots each reading's raw pressure.
        updateChart(binding.chart1, list, { it.pressure })
        if (binding.chart2Cl.isVisible) {
            // The transformer keeps the raw pressure as sourceValue on each altitude entry, which
            // onDeviceLoaded reads back when calibrationPressure changes. The selector uses the
            // held calibration, so points added before a device load use the earlier value.
            updateChart(binding.chart2, list,
                valueSelector = {
                    // Barometric altitude from the calibrated pressure, in feet unless the unit is metres
                    val elevation = smartDevice.calibrationPressure + it.pressure
                    val altitude = AltitudeCalculator.altitude(
                        elevation.toDouble(),
                        1013.25,
                        0.1902587519025875,
                        1,
                        44300
                    ).toFloat()
                    val elevationUnit = SettingsStore.mmkv?.decodeString("elevation_unit") as? String ?: "m"
                    val unitValue = if (elevationUnit != "m") 3.28084f else 1f
                    altitude * unitValue
                },
                entryTransformer = { deviceData, entry ->
                    entry.sourceValue = deviceData.pressure
                    entry
                }
            )
        }

    }

    /**
     * Supplies DeviceDefaults.jpU as this screen's defaults.
     */
    override val deviceDefault: SmartDeviceDefault get() {
        return DeviceDefaults.jpU
    }

    /**
     * chart1, distribution1 and the alarm button are always shown; only the chart2 sections depend
     * on the flag.
     */
    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()
        binding.alarmBt.visible()
        // When the store is unavailable or the flag is unset, it defaults to true and the chart2
        // sections are shown.
        if(SettingsStore.mmkv?.decodeBool("elevation",true)?:true) {
            binding.chart2Cl.visible()
            binding.distribution2Cl.visible()
        }
    }

    /**
     * Each pair in params becomes an extra on the intent that opens F538ConfigDeviceActivity.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        startActivity(
            Intent(
                this,
                F538ConfigDeviceActivity::class.java
            ).apply {
                putExtras(*params)
            }
        )
    }

}
