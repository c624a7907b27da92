/*
 * Drives the chart screen for one BLE sensor type: initChartViews decides which of six chart
 * panels are shown, addData turns incoming DeviceData readings into chart points, and
 * onDeviceLoaded reapplies limits and calibration when the device record changes. addData and
 * onDeviceLoaded test each panel's isVisible rather than the settings, so charts 4 to 6 receive
 * data and updates only after initChartViews has shown them. storedDevice holds the last applied
 * limits and calibrations. Each update compares the incoming SmartDevice against it and redraws
 * only what differs, or everything when firstLoad is set, then copies the new values in. The VPD,
 * dew point and elevation charts keep raw readings on each entry, so a later calibration change
 * can recompute them.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent

import androidx.core.view.isVisible

import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F51FConfigDeviceActivity

import app.export.DewPointUtils

import device.DeviceDefaults
import device.SettingsStore

import calc.AltitudeCalculator
import calc.VaporPressureCalc
import ext.visible
import ext.putExtras


class F51FWaveActivity : BaseWaveBleActivity() {

    /**
     * Panels 1 to 3 are shown with no condition, and panels 4 to 6 only when their setting is on.
     * Code below checks chartNCl.isVisible instead of the settings, so this must run before
     * onDeviceLoaded and addData for charts 4 to 6 to be filled.
     */
    override fun initChartViews() {
        // Show core temperature, humidity, pressure charts
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()

        binding.chart2Cl.visible()
        binding.distribution2Cl.visible()

        binding.chart3Cl.visible()
        binding.distribution3Cl.visible()

        // Show optional charts enabled in settings
        if (SettingsStore.isVpdEnabled()) {
            binding.chart4Cl.visible()
            binding.distribution4Cl.visible()
        }

        if (SettingsStore.isDewPointEnabled()) {
            binding.chart5Cl.visible()
            binding.distribution5Cl.visible()

        }

        if (SettingsStore.isElevationEnabled()) {
            binding.chart6Cl.visible()
            binding.distribution6Cl.visible()
        }

        // Unlike the chart panels, the alarm button depends on whether the view model reports
        // gateway devices, not on a setting.
        binding.alarmBt.visible(viewModel.hasGatewayDevices())
    }

    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jhtp2

    /**
     * Receives a SmartDevice record and brings the charts in line with it. Most blocks follow one
     * pattern: if firstLoad is set or any limit or calibration differs from storedDevice, push the
     * new values into that chart's data, copy them into storedDevice and invalidate the chart.
     */
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // The title is the alias when it has any non-whitespace character. Otherwise it is localId
        // as text, so an alias of "  " with localId 7 shows "7".
        binding.titleTv.text = String.format(
            "%s",
            when {
                smartDevice.alias.isNotBlank() -> smartDevice.alias
                else -> smartDevice.localId.toString()
            }
        )

        // Update VPD and dew point charts when their settings change
        if (binding.chart4Cl.isVisible || binding.chart5Cl.isVisible) {
            // Only VPD's own min, max and calibration trigger this block. Changes to the
            // temperature or humidity calibration are handled by the recompute block further down.
            if (binding.chart4Cl.isVisible && (firstLoad
                        || this.storedDevice.minVpd != smartDevice.minVpd
                        || this.storedDevice.maxVpd != smartDevice.maxVpd
                        || this.storedDevice.calibrationVpd != smartDevice.calibrationVpd)
            ) {
                val vpdChartData = binding.chart4.data
                vpdChartData.q = smartDevice.minVpd
                vpdChartData.p = smartDevice.maxVpd
                vpdChartData.m = smartDevice.calibrationVpd

                this.storedDevice.minVpd = smartDevice.minVpd
                this.storedDevice.maxVpd = smartDevice.maxVpd
                this.storedDevice.calibrationVpd = smartDevice.calibrationVpd

                binding.chart4.invalidate()
            }

            if (binding.chart5Cl.isVisible && (firstLoad
                        || this.storedDevice.minDewPoint != smartDevice.minDewPoint
                        || this.storedDevice.maxDewPoint != smartDevice.maxDewPoint
                        || this.storedDevice.calibrationDewPoint != smartDevice.calibrationDewPoint)
            ) {
                val dewPointChartData = binding.chart5.data
                dewPointChartData.q = smartDevice.minDewPoint
                dewPointChartData.p = smartDevice.maxDewPoint
                dewPointChartData.m = smartDevice.calibrationDewPoint

                this.storedDevice.minDewPoint = smartDevice.minDewPoint
                this.storedDevice.maxDewPoint = smartDevice.maxDewPoint
                this.storedDevice.calibrationDewPoint = smartDevice.calibrationDewPoint

                binding.chart5.invalidate()
            }

            // This compares storedDevice's temperature and humidity calibration before the
            // temperature and humidity blocks below overwrite them, so it must stay above those
            // blocks. If it ran after them, it would never see a change except on firstLoad.
            if (firstLoad
                || this.storedDevice.calibrationTemperature != smartDevice.calibrationTemperature
                || this.storedDevice.calibrationHumidity != smartDevice.calibrationHumidity
            ) {
                if (binding.chart4Cl.isVisible) {
                    // VPD from temperature and humidity
                    val entries = binding.chart4.data.entries
                    for (entry in entries) {
                        // entry.sourceValue and entry.extraValue hold the raw, uncalibrated readings
                        // stored by addData's entryTransformer. Adding the current calibration
                        // here therefore never applies an offset twice, even after several
                        // calibration changes.
                        val t0 = entry.sourceValue + smartDevice.calibrationTemperature
                        val h0 = entry.extraValue + smartDevice.calibrationHumidity

                        // Example: a raw reading of 25.0 with calibrationTemperature -0.5 gives t0
                        // = 24.5. An h0 of 60 then scales the result by 1 - 60/100 = 0.4.
                        val es = (VaporPressureCalc.saturationVaporPressure(
                            17.27 * t0, t0 + 237.3f, Math.E, 0.61078f
                        ) * (1 - h0 / 100f)).toFloat()
                        entry.y = es
                    }
                    binding.chart4.f()
                    binding.chart4.invalidate()
                }

                if (binding.chart5Cl.isVisible) {
                    // Dew Point
                    val entries = binding.chart5.data.entries
                    for (entry in entries) {
                        val t0 = entry.sourceValue + smartDevice.calibrationTemperature
                        val h0 = entry.extraValue + smartDevice.calibrationHumidity

                        val dewPoint = DewPointUtils.dewPoint(t0, h0).toFloat()
                        // These are the same steps addData's valueSelector uses for new points:
                        // dewPoint from t0 and h0, then toDisplayTemperature. Recomputed points
                        // and newly added points therefore agree.
                        entry.y = DewPointUtils.toDisplayTemperature(dewPoint)
                    }
                    binding.chart5.f()
                    binding.chart5.invalidate()
                }
            }
        }

        // Elevation
        if (binding.chart6Cl.isVisible) {
            // Elevation limits come directly from minElevation and maxElevation. The elevation
            // points are derived from pressure, so the recompute below is keyed on
            // calibrationPressure instead.
            if (binding.chart6Cl.isVisible && (firstLoad
                        || this.storedDevice.minElevation != smartDevice.minElevation
                        || this.storedDevice.maxElevation != smartDevice.maxElevation
                        || this.storedDevice.calibrationElevation != smartDevice.calibrationElevation)
            ) {
                val elevationChartData = binding.chart6.data
                elevationChartData.q = smartDevice.minElevation
                elevationChartData.p = smartDevice.maxElevation
                elevationChartData.m = smartDevice.calibrationElevation
                this.storedDevice.minElevation = smartDevice.minElevation
                this.storedDevice.maxElevation = smartDevice.maxElevation
                this.storedDevice.calibrationElevation = smartDevice.calibrationElevation
                binding.chart6.invalidate()
            }
            // Like the VPD block, this reads storedDevice.calibrationPressure before the pressure
            // block further down updates it, so it has to stay above that block.
            if (firstLoad || this.storedDevice.calibrationPressure != smartDevice.calibrationPressure) {
                if (binding.chart6Cl.isVisible) {
                    val entries = binding.chart6.data.entries
                    for (entry in entries) {
                        // sourceValue holds the raw pressure saved by addData's entryTransformer,
                        // so the current calibration is added to the uncalibrated reading.
                        val p0 = entry.sourceValue + smartDevice.calibrationPressure

                        var el0 = AltitudeCalculator.altitude(
                            p0.toDouble(),
                            1013.25,
                            0.1902587519025875,
                            1,
                            44300
                        ).toFloat()

                        // Any stored elevation_unit other than "m" switches to feet. A missing
                        // value or a null mmkv falls back to metres. For example, 100 m becomes
                        // 328.084.
                        if ((SettingsStore.mmkv?.decodeString("elevation_unit")
                                ?: "m") != "m"
                        ) {
                            el0 *= 3.28084f // feet
                        }

                        entry.y = el0
                    }
                    binding.chart6.f()
                    binding.chart6.invalidate()
                }
            }
        }


        // The limits go through toDisplayTemperature, but the calibration is passed unchanged.
        if (firstLoad
            || this.storedDevice.minTemperature != smartDevice.minTemperature
            || this.storedDevice.maxTemperature != smartDevice.maxTemperature
            || this.storedDevice.calibrationTemperature != smartDevice.calibrationTemperature
        ) {
            val temperatureChartData = binding.chart1.data
            temperatureChartData.q = DewPointUtils.toDisplayTemperature(
                smartDevice.minTemperature
            )
            temperatureChartData.p = DewPointUtils.toDisplayTemperature(
                smartDevice.maxTemperature
            )
            temperatureChartData.m = smartDevice.calibrationTemperature
            this.storedDevice.minTemperature = smartDevice.minTemperature
            this.storedDevice.maxTemperature = smartDevice.maxTemperature
            this.storedDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart1.invalidate()
        }

        if (firstLoad
            || this.storedDevice.minHumidity != smartDevice.minHumidity
            || this.storedDevice.maxHumidity != smartDevice.maxHumidity
            || this.storedDevice.calibrationHumidity != smartDevice.calibrationHumidity
        ) {
            val humidityChartData = binding.chart2.data
            humidityChartData.q = smartDevice.minHumidity
            humidityChartData.p = smartDevice.maxHumidity
            humidityChartData.m = smartDevice.calibrationHumidity
            this.storedDevice.minHumidity = smartDevice.minHumidity
            this.storedDevice.maxHumidity = smartDevice.maxHumidity
            this.storedDevice.calibrationHumidity = smartDevice.calibrationHumidity
            binding.chart2.invalidate()
        }

        if (firstLoad
            || this.storedDevice.minPressure != smartDevice.minPressure
            || this.storedDevice.maxPressure != smartDevice.maxPressure
            || this.storedDevice.calibrationPressure != smartDevice.calibrationPressure
        ) {
            val pressureChartData = binding.chart3.data
            pressureChartData.q = smartDevice.minPressure
            pressureChartData.p = smartDevice.maxPressure
            pressureChartData.m = smartDevice.calibrationPressure
            this.storedDevice.minPressure = smartDevice.minPressure
            this.storedDevice.maxPressure = smartDevice.maxPressure
            this.storedDevice.calibrationPressure = smartDevice.calibrationPressure
            binding.chart3.invalidate()
        }

        // These fields drive no chart here. They are copied on every call, whether or not anything
        // else changed, so storedDevice keeps the latest alias and alarm settings.
        this.storedDevice.alias = smartDevice.alias
        this.storedDevice.temperatureAlarm = smartDevice.temperatureAlarm
        this.storedDevice.humidityAlarm = smartDevice.humidityAlarm
        this.storedDevice.pressureAlarm = smartDevice.pressureAlarm
    }

    /**
     * Passes each batch of readings to updateChart once per chart, with valueSelector giving each
     * point's y value. Charts 4 to 6 read storedDevice's calibration as it stands when the batch
     * arrives, so their new points use whatever onDeviceLoaded last copied in.
     */
    override fun addData(list: List<DeviceData>) {
        // Temperature stays in Celsius unless the celsius flag is stored as false; a null mmkv
        // also keeps Celsius. In Fahrenheit, 20 becomes 32 + 9*20/5 = 68. No calibration is added
        // to this chart's points.
        updateChart(
            binding.chart1,
            list,
            valueSelector = { data ->
                val t = data.temperature
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) t else 32 + 9 * t / 5
            })

        updateChart(
            binding.chart2,
            list,
            valueSelector = { it.humidity })

        updateChart(
            binding.chart3,
            list,
            valueSelector = { it.pressure })

        if (binding.chart4Cl.isVisible) {
            // entryTransformer keeps the raw temperature and humidity on each entry.
            // onDeviceLoaded uses them to recompute y when either calibration changes.
            updateChart(
                binding.chart4,
                list,
                valueSelector = {
                    val t0 = it.temperature + storedDevice.calibrationTemperature
                    val h0 = it.humidity + storedDevice.calibrationHumidity

                    (VaporPressureCalc.saturationVaporPressure(
                        17.27 * t0, t0 + 237.3f, Math.E, 0.61078f
                    ) * (1 - h0 / 100f)).toFloat()
                },
                entryTransformer = { data, e ->
                    e.sourceValue = data.temperature
                    e.extraValue = data.humidity
                    e
                })
        }

        // The dew point chart stores the same raw pair as the VPD chart, so both can be recomputed
        // by the same calibration check in onDeviceLoaded.
        if (binding.chart5Cl.isVisible) {
            updateChart(
                binding.chart5,
                list,
                valueSelector = {
                    val t0 = it.temperature + storedDevice.calibrationTemperature
                    val h0 = it.humidity + storedDevice.calibrationHumidity

                    val dewPoint = DewPointUtils.dewPoint(t0, h0).toFloat()
                    DewPointUtils.toDisplayTemperature(dewPoint)
                },
                entryTransformer = { data, e ->
                    e.sourceValue = data.temperature
                    e.extraValue = data.humidity
                    e
                })
        }

        if (binding.chart6Cl.isVisible) {
            // Only the raw pressure is kept on the entry, because elevation is computed from
            // pressure alone. onDeviceLoaded recomputes from it when calibrationPressure changes.
            updateChart(
                binding.chart6,
                list,
                valueSelector = {
                    var el = AltitudeCalculator.altitude(
                        (it.pressure + storedDevice.calibrationPressure).toDouble(),
                        1013.25,
                        0.1902587519025875,
                        1,
                        44300
                    ).toFloat()

                    if ((SettingsStore.mmkv?.decodeString("elevation_unit")
                            ?: "m") != "m"
                    ) {
                        el *= 3.28084f // feet
                    }
                    el
                },
                entryTransformer = { data, e ->
                    e.sourceValue = data.pressure
                    e
                })
        }
    }

    /**
     * Opens F51FConfigDeviceActivity, with each name/value pair in params passed to putExtras on
     * the intent. The spread operator is needed because params is a vararg array.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        val intent = Intent(this, F51FConfigDeviceActivity::class.java)
            .also { it.putExtras(*params) }

        startActivity(intent)
    }


}
