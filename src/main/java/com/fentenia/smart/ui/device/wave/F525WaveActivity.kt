/*
 * Shows live charts for one device on top of BaseWaveBleActivity: temperature and humidity always,
 * VPD and dew point only when enabled in SettingsStore. initChartViews decides which chart
 * containers are visible, and the other methods branch on that visibility. addData maps each
 * incoming DeviceData reading to a chart value and stores the raw temperature and humidity on VPD
 * and dew point entries. onDeviceLoaded compares a freshly loaded device with the cached
 * this.smartDevice, pushes changed limits and calibrations into the charts, and copies them into
 * the cache so that an identical later load causes no redraw.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import android.view.View
import entry.ChartEntry
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityBaseWaveBinding
import com.fentenia.smart.ui.device.config.device.F525ConfigDeviceActivity
import device.DeviceDefaults
import device.SettingsStore
import calc.VaporPressureCalc
import app.export.DewPointUtils
import ext.visible
import ext.putExtras

class F525WaveActivity : BaseWaveBleActivity() {

    /**
     * Supplies DeviceDefaults.jht as this screen's device default to the base class.
     */
    override val deviceDefault: SmartDeviceDefault get() = DeviceDefaults.jht

    /**
     * The parameter smartDevice shadows the cached property, so this.smartDevice holds the
     * previous state and the bare name holds the new one. Each block below runs on firstLoad or
     * when any of its fields differ, then writes the new values into the cache, so the next
     * identical load skips it.
     */
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        val binding = binding as ActivityBaseWaveBinding

        // A blank alias falls back to the local id, so alias "" with localId 7 shows "7".
        val name = if (smartDevice.alias.isNotBlank()) smartDevice.alias else smartDevice.localId.toString()
        binding.titleTv.text = String.format("%s", name)

        // VPD and dew point charts are handled only when initChartViews made their containers
        // visible.
        if ((binding.chart3Cl.visibility == View.VISIBLE || binding.chart4Cl.visibility == View.VISIBLE)) {
            if (binding.chart3Cl.visibility == View.VISIBLE) {
                if (firstLoad
                    || this.smartDevice.minVpd != smartDevice.minVpd || this.smartDevice.maxVpd != smartDevice.maxVpd
                    || this.smartDevice.calibrationVpd != smartDevice.calibrationVpd) {
                    binding.chart3.data.q = smartDevice.minVpd
                    binding.chart3.data.p = smartDevice.maxVpd
                    binding.chart3.data.m = smartDevice.calibrationVpd
                    this.smartDevice.minVpd = smartDevice.minVpd
                    this.smartDevice.maxVpd = smartDevice.maxVpd
                    this.smartDevice.calibrationVpd = smartDevice.calibrationVpd
                    binding.chart3.invalidate()
                }
            }
            if (binding.chart4Cl.visibility == View.VISIBLE) {
                if (firstLoad
                    || this.smartDevice.minDewPoint != smartDevice.minDewPoint || this.smartDevice.maxDewPoint != smartDevice.maxDewPoint
                    || this.smartDevice.calibrationDewPoint != smartDevice.calibrationDewPoint) {
                    // Dew point limits pass through toDisplayTemperature, but the calibration is
                    // stored unconverted.
                    binding.chart4.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minDewPoint)
                    binding.chart4.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxDewPoint)
                    binding.chart4.data.m = smartDevice.calibrationDewPoint
                    this.smartDevice.minDewPoint = smartDevice.minDewPoint
                    this.smartDevice.maxDewPoint = smartDevice.maxDewPoint
                    this.smartDevice.calibrationDewPoint = smartDevice.calibrationDewPoint
                    binding.chart4.invalidate()
                }
            }
            // This must run before the temperature and humidity blocks further down, because those
            // overwrite the cached calibrations this comparison reads. If it ran after them, a
            // calibration change would never trigger the recompute.
            if (firstLoad
                || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
                || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity) {
                if (binding.chart3Cl.visibility == View.VISIBLE) {
                    // recompute the vapour pressure deficit of each point with the new calibration
                    binding.chart3.data.f.forEach {
                        // Uses the raw readings that addData's second lambda kept on each entry,
                        // plus the new offsets. For example, raw 24 with calibration 1 gives 25,
                        // and humidity 60 multiplies the saturation value by 1 - 0.6 = 0.4.
                        val temperature = smartDevice.calibrationTemperature + it.temperature
                        val humidity = smartDevice.calibrationHumidity + it.humidity
                        it.y = (VaporPressureCalc.saturationVaporPressure(temperature * 17.27, temperature + 237.3f, Math.E, 0.61078f)
                                * (1 - humidity / 100.0f)).toFloat()
                    }
                    // f() is called after every y value is rewritten and before invalidate, so
                    // keep this order when changing the loop.
                    binding.chart3.f()
                    binding.chart3.invalidate()
                }
                if (binding.chart4Cl.visibility == View.VISIBLE) {
                    binding.chart4.data.f.forEach {
                        // Same recompute for dew point, with the result passed through
                        // toDisplayTemperature as in addData.
                        it.y = DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(smartDevice.calibrationTemperature + it.temperature,
                                    smartDevice.calibrationHumidity + it.humidity).toFloat())
                    }
                    binding.chart4.f()
                    binding.chart4.invalidate()
                }
            }
        }

        // calibrationTemperature is both a trigger here and an input to the VPD and dew point
        // recompute above, which has already used the old cached value for its comparison.
        if (firstLoad
            || this.smartDevice.minTemperature != smartDevice.minTemperature
            || this.smartDevice.maxTemperature != smartDevice.maxTemperature
            || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature) {
            binding.chart1.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
            binding.chart1.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxTemperature)
            binding.chart1.data.m = smartDevice.calibrationTemperature
            this.smartDevice.minTemperature = smartDevice.minTemperature
            this.smartDevice.maxTemperature = smartDevice.maxTemperature
            this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart1.invalidate()
        }
        if (firstLoad
            || this.smartDevice.minHumidity != smartDevice.minHumidity
            || this.smartDevice.maxHumidity != smartDevice.maxHumidity
            || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity) {
            binding.chart2.data.q = smartDevice.minHumidity
            binding.chart2.data.p = smartDevice.maxHumidity
            binding.chart2.data.m = smartDevice.calibrationHumidity
            this.smartDevice.minHumidity = smartDevice.minHumidity
            this.smartDevice.maxHumidity = smartDevice.maxHumidity
            this.smartDevice.calibrationHumidity = smartDevice.calibrationHumidity
            binding.chart2.invalidate()
        }
        // Alias and alarm flags are cached on every call without a comparison, since no chart is
        // redrawn for them.
        this.smartDevice.apply {
            alias = smartDevice.alias
            temperatureAlarm = smartDevice.temperatureAlarm
            humidityAlarm = smartDevice.humidityAlarm
            vpdAlarm = smartDevice.vpdAlarm
            dewPointAlarm = smartDevice.dewPointAlarm
        }
    }

    override fun initChartViews() {
        val binding = binding as ActivityBaseWaveBinding

        // The temperature and humidity charts and their distribution panels are always shown.
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()

        binding.chart2Cl.visible()
        binding.distribution2Cl.visible()

        // VPD and dew point are optional. While their containers stay hidden, onDeviceLoaded and
        // addData skip them.
        if (SettingsStore.isVpdEnabled()) {
            binding.chart3Cl.visible()
            binding.distribution3Cl.visible()
        }
        if (SettingsStore.isDewPointEnabled()) {
            binding.chart4Cl.visible()
            binding.distribution4Cl.visible()
        }
        // The alarm button's visibility follows whether the view model reports gateway devices.
        binding.alarmBt.visible(viewModel.hasGatewayDevices())
    }

    /**
     * Each visible chart gets the whole list through updateChart, with a lambda that computes each
     * point's y value.
     */
    override fun addData(list: List<DeviceData>) {
        val binding = binding as ActivityBaseWaveBinding

        updateChart(binding.chart1, list, { item ->
            val temperature = item.temperature
            // The unit is read from the "celsius" key for each item, defaulting to true when the
            // key or the store is missing. Fahrenheit is 32 + 9*t/5, so 25 becomes 77.
            val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
            if (!celsius) 32 + 9 * temperature / 5 else temperature
        })
        updateChart(binding.chart2, list, { item -> item.humidity })

        if (binding.chart3Cl.visibility == View.VISIBLE) {
            updateChart(binding.chart3, list, {
                // Calibration offsets come from the cached this.smartDevice, so these values
                // depend on what onDeviceLoaded last stored.
                val temperature = smartDevice.calibrationTemperature + it.temperature
                val humidity = smartDevice.calibrationHumidity + it.humidity
                (VaporPressureCalc.saturationVaporPressure(temperature * 17.27, temperature + 237.3f, Math.E, 0.61078f)
                        * (1 - humidity / 100.0f)).toFloat()
            }, { data: DeviceData, e: ChartEntry ->
                e.apply {
                    temperature = data.temperature
                    humidity = data.humidity
                }
            })
        }
        if (binding.chart4Cl.visibility == View.VISIBLE) {
            updateChart(binding.chart4, list, {
                DewPointUtils.toDisplayTemperature(
                    DewPointUtils.dewPoint(
                        smartDevice.calibrationTemperature + it.temperature,
                        smartDevice.calibrationHumidity + it.humidity
                    ).toFloat()
                )
            }, { data: DeviceData, e: ChartEntry ->
                e.apply {
                    temperature = data.temperature
                    humidity = data.humidity
                }
            })
        }
    }

    /**
     * Opens F525ConfigDeviceActivity and forwards the given pairs as intent extras.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        val intent = Intent(this, F525ConfigDeviceActivity::class.java)
        intent.putExtras(*params)
        startActivity(intent)
    }
}
