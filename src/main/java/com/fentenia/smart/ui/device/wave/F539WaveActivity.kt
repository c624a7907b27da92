/*
 * Shows a device's readings as up to four charts: temperature, humidity, and, when enabled in
 * SettingsStore, vapour pressure deficit and dew point. initChartViews sets which charts are
 * visible. Later steps check that visibility rather than reading the settings again.
 * onDeviceLoaded compares a freshly loaded device with the held smartDevice and rebuilds a chart
 * only when its range or calibration changed, or on first load. It then copies those values into
 * the held device, so the next call only reacts to real changes. addData turns each DeviceData
 * reading into a point per chart, deriving VPD and dew point from the calibrated temperature and
 * humidity.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import android.view.View
import calc.VaporPressureCalc
import app.export.DewPointUtils
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F539ConfigDeviceActivity
import device.DeviceDefaults
import device.SettingsStore
import ext.visible
import ext.putExtras

class F539WaveActivity : BaseWaveActivity() {
    /**
     * Forwards the given key/value pairs unchanged as intent extras to the F539 configuration
     * screen.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        val p = params.copyOf()

        val intent = Intent(this, F539ConfigDeviceActivity::class.java)
        intent.putExtras(*p)
        startActivity(intent)
    }

    /**
     * A getter, so it is read from DeviceDefaults.jht2Up on every access rather than stored once.
     */
    override val deviceDefault: SmartDeviceDefault get() {
        return DeviceDefaults.jht2Up
    }

    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()

        binding.chart2Cl.visible()
        binding.distribution2Cl.visible()

        // Charts 3 and 4 are only made visible here, never hidden, so a setting turned off leaves
        // them as the layout has them.
        if (SettingsStore.isVpdEnabled()) {
            binding.chart3Cl.visible()
            binding.distribution3Cl.visible()
        }

        if (SettingsStore.isDewPointEnabled()) {
            binding.chart4Cl.visible()
            binding.distribution4Cl.visible()
        }

        binding.alarmBt.visible()
    }

    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // A blank alias, such as "  ", falls back to the device's localId, so localId 12 gives the
        // title "12".
        binding.titleTv.text = String.format(
            "%s", smartDevice.alias.let { alias ->
                if (!alias.isBlank()) alias else smartDevice.localId.toString()
            }
        )

        // When neither derived chart is visible, none of its ranges or recalculations run.
        if((binding.chart3Cl.visibility == View.VISIBLE || binding.chart4Cl.visibility == View.VISIBLE)) {
            if(binding.chart3Cl.visibility == View.VISIBLE && (firstLoad ||
                        this.smartDevice.minVpd != smartDevice.minVpd
                        || this.smartDevice.maxVpd != smartDevice.maxVpd
                        || this.smartDevice.calibrationVpd != smartDevice.calibrationVpd)) {
                binding.chart3.data.q = smartDevice.minVpd
                binding.chart3.data.p = smartDevice.maxVpd
                binding.chart3.data.m = smartDevice.calibrationVpd

                this.smartDevice.minVpd = smartDevice.minVpd
                this.smartDevice.maxVpd = smartDevice.maxVpd
                this.smartDevice.calibrationVpd = smartDevice.calibrationVpd

                binding.chart3.invalidate()
            }

            if(binding.chart4Cl.visibility == View.VISIBLE && (firstLoad
                        || this.smartDevice.minDewPoint != smartDevice.minDewPoint
                        || this.smartDevice.maxDewPoint != smartDevice.maxDewPoint
                        || this.smartDevice.calibrationDewPoint != smartDevice.calibrationDewPoint)) {
                // The dew point range bounds go through toDisplayTemperature, while the
                // calibration value is assigned as stored.
                binding.chart4.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minDewPoint)
                binding.chart4.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxDewPoint)
                binding.chart4.data.m = smartDevice.calibrationDewPoint

                this.smartDevice.minDewPoint = smartDevice.minDewPoint
                this.smartDevice.maxDewPoint = smartDevice.maxDewPoint
                this.smartDevice.calibrationDewPoint = smartDevice.calibrationDewPoint

                binding.chart4.invalidate()
            }

            // This check must come before the temperature and humidity blocks below, because only
            // those blocks copy the new calibration into the held device; after that copy this
            // comparison would see no change.
            if(firstLoad
                || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
                || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity) {
                if (binding.chart3Cl.visibility == View.VISIBLE) {
                    binding.chart3.data.entries.forEach {
                        // Points are recomputed from the raw temperature and humidity kept on each
                        // entry by addData, plus the new calibration, so a calibration change does
                        // not stack on an older one.
                        val t = it.temperature + smartDevice.calibrationTemperature
                        val h = it.humidity + smartDevice.calibrationHumidity
                        val svp: Double =
                            VaporPressureCalc.saturationVaporPressure(
                                17.27 * t,
                                t + 237.3f,
                                Math.E,
                                0.61078f
                            )
                        // With a saturation pressure of 3.17 and a calibrated humidity of 60, the
                        // deficit is 3.17 × (1 − 0.6) = 1.268.
                        val vpd = svp * (1 - h / 100f)
                        it.y = vpd.toFloat()
                    }
                    binding.chart3.f()
                    binding.chart3.invalidate()
                }

                if(binding.chart4Cl.visibility == View.VISIBLE) {
                    binding.chart4.data.entries.forEach {
                        val t = it.temperature + smartDevice.calibrationTemperature
                        val h = it.humidity + smartDevice.calibrationHumidity
                        val dewPoint = DewPointUtils.dewPoint(t, h)
                        it.y = DewPointUtils.toDisplayTemperature(dewPoint.toFloat())
                    }
                    binding.chart4.f()
                    binding.chart4.invalidate()
                }
            }
        }

        // Besides redrawing chart1, this block is where calibrationTemperature is stored in the
        // held device, which the recalculation check above reads on the next call.
        if(firstLoad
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

        if(firstLoad
            || this.smartDevice.minHumidity != smartDevice.minHumidity
            || this.smartDevice.maxHumidity != smartDevice.maxHumidity
            || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity) {
            // 更新湿度范围
            binding.chart2.data.q = smartDevice.minHumidity
            // The humidity bounds are passed through unconverted, unlike the temperature ones.
            binding.chart2.data.p = smartDevice.maxHumidity
            binding.chart2.data.m = smartDevice.calibrationHumidity

            this.smartDevice.minHumidity = smartDevice.minHumidity
            this.smartDevice.maxHumidity = smartDevice.maxHumidity
            this.smartDevice.calibrationHumidity = smartDevice.calibrationHumidity

            binding.chart2.invalidate()
        }

        // These fields do not affect any chart, so they are copied on every call without a
        // comparison.
        this.smartDevice.alias = smartDevice.alias

        this.smartDevice.temperatureAlarm = smartDevice.temperatureAlarm
        this.smartDevice.humidityAlarm = smartDevice.humidityAlarm
        this.smartDevice.vpdAlarm = smartDevice.vpdAlarm
        this.smartDevice.dewPointAlarm = smartDevice.dewPointAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun addData(list: List<DeviceData>) {
        // With Fahrenheit selected, 20 °C becomes 32 + 9 × 20 / 5 = 68. A null mmkv also falls
        // back to Celsius.
        updateChart(binding.chart1, list, { deviceData ->
            val temperature = deviceData.temperature
            // Celsius is the default when no setting is stored
            return@updateChart if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) temperature else 32 + 9 * temperature / 5
        })
        updateChart(binding.chart2, list, { it.humidity })

        if (binding.chart3Cl.visibility == View.VISIBLE) {
            // The point's y value uses calibrated readings, while the entry callback below stores
            // the uncalibrated ones.
            updateChart(binding.chart3, list, { deviceData ->
                val t = deviceData.temperature + smartDevice.calibrationTemperature
                val h = deviceData.humidity + smartDevice.calibrationHumidity

                // vapour pressure deficit from the calibrated readings
                val svp: Double =
                    VaporPressureCalc.saturationVaporPressure(
                        17.27 * t,
                        t + 237.3f,
                        Math.E,
                        0.61078f
                    )
                val vpd = svp * (1 - h / 100f)

                return@updateChart vpd.toFloat()
            }, { deviceData, entry ->
                entry.temperature = deviceData.temperature
                // Keeping the raw readings on the entry lets onDeviceLoaded recompute past points
                // when the calibration changes.
                entry.humidity = deviceData.humidity
                entry
            })
        }

        if (binding.chart4Cl.visibility == View.VISIBLE) {
            // The dew point is computed from calibrated temperature and humidity, then converted
            // to the display unit the same way chart1's range is.
            updateChart(binding.chart4, list, { data ->
                val t = data.temperature + smartDevice.calibrationTemperature
                val h = data.humidity + smartDevice.calibrationHumidity
                val dewPoint = DewPointUtils.dewPoint(t, h)

                // The lambda's last expression is its result, so no labelled return is needed
                // here.
                DewPointUtils.toDisplayTemperature(dewPoint.toFloat())
            }, { data, entry ->
                entry.temperature = data.temperature
                // As with the VPD chart, the raw values stored here are the base for the
                // recalculation in onDeviceLoaded.
                entry.humidity = data.humidity
                entry
            })
        }
    }
}
