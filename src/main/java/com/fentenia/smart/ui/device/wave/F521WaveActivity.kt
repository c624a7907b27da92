/*
 * Shows live charts for an F521 device: temperature and humidity always, plus VPD and dew point
 * charts when those options are enabled in SettingsStore. initChartViews decides which charts are
 * visible, and onDeviceLoaded and addData then use chart3Cl and chart4Cl visibility as the switch
 * for the VPD and dew point work. addData adds incoming readings to each chart. onDeviceLoaded
 * copies alarm limits and calibration offsets into the charts and into the cached this.smartDevice
 * from the base class, redrawing a chart only when its values differ from the cache or firstLoad
 * is set.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import android.view.View
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F521ConfigDeviceActivity
import calc.VaporPressureCalc
import app.export.DewPointUtils
import device.DeviceDefaults
import device.SettingsStore
import ext.visible
import ext.putExtras

/**
 * 波形显示
 */
class F521WaveActivity : BaseWaveBleActivity() {


    /**
     * Runs before any data arrives. Charts 3 and 4 only become visible here, so if a setting is
     * switched off, the later code never computes VPD or dew point values. Visibility of the alarm
     * button is passed the result of hasGatewayDevices().
     */
    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()
        binding.chart2Cl.visible()
        binding.distribution2Cl.visible()
        if (SettingsStore.isVpdEnabled()) {
            binding.chart3Cl.visible()
            binding.distribution3Cl.visible()
        }
        if (SettingsStore.isDewPointEnabled()) {
            binding.chart4Cl.visible()
            binding.distribution4Cl.visible()
        }
        binding.alarmBt.visible(viewModel.hasGatewayDevices())
    }

    /**
     * The incoming smartDevice is compared field by field with the cached this.smartDevice, and
     * only the changed groups are copied across. A reload with identical limits and offsets
     * therefore redraws nothing unless firstLoad is set.
     */
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // ifBlank falls back to localId for an empty or whitespace-only alias, so an alias of "  "
        // shows the numeric id instead.
        binding.titleTv.text =
            String.format("%s", smartDevice.alias.ifBlank { smartDevice.localId.toString() })
        if (binding.chart3Cl.visibility == View.VISIBLE || binding.chart4Cl.visibility == View.VISIBLE) {
            if (binding.chart3Cl.visibility == View.VISIBLE) {
                // Copying the new values into the cache after applying them means the next call
                // with the same device sees no difference and skips the redraw.
                if (firstLoad || this.smartDevice.minVpd != smartDevice.minVpd || this.smartDevice.maxVpd != smartDevice.maxVpd
                    || this.smartDevice.calibrationVpd != smartDevice.calibrationVpd
                ) {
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
                if (firstLoad || this.smartDevice.minDewPoint != smartDevice.minDewPoint || this.smartDevice.maxDewPoint != smartDevice.maxDewPoint
                    || this.smartDevice.calibrationDewPoint != smartDevice.calibrationDewPoint
                ) {
                    // Dew point bounds go through toDisplayTemperature like the plotted dew point
                    // values, while the calibration offset is passed unconverted.
                    binding.chart4.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minDewPoint)
                    binding.chart4.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxDewPoint)
                    binding.chart4.data.m = smartDevice.calibrationDewPoint
                    this.smartDevice.minDewPoint = smartDevice.minDewPoint
                    this.smartDevice.maxDewPoint = smartDevice.maxDewPoint
                    this.smartDevice.calibrationDewPoint = smartDevice.calibrationDewPoint
                    binding.chart4.invalidate()
                }
            }
            // This block must run before the temperature and humidity blocks below, because those
            // store the new calibration offsets into this.smartDevice. Run afterwards, this
            // comparison would always see equal offsets and the derived charts would keep values
            // calculated with the old calibration.
            if (firstLoad || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
                || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity
            ) {
                // 实时计算法
                if (binding.chart3Cl.visibility == View.VISIBLE) {
                    // Each stored entry keeps its raw readings, so y is recomputed from scratch
                    // with the new offsets. For example, a humidity of 55 with an offset of 5
                    // gives a factor of 1 - 60/100 = 0.4 on the saturation pressure.
                    binding.chart3.data.f.forEach {
                        val temperature = it.temperature + smartDevice.calibrationTemperature
                        // VPD = 饱和水汽压 × (1 - 相对湿度 / 100)
                        it.y =
                            (VaporPressureCalc.saturationVaporPressure(
                                temperature * 17.27,
                                temperature + 237.3f,
                                2.718281828459045,
                                0.61078f
                            ) * (1 - (it.humidity + smartDevice.calibrationHumidity) / 100.0f)).toFloat()
                    }
                    binding.chart3.f()
                    binding.chart3.invalidate()
                }

                // 实时计算法
                if (binding.chart4Cl.visibility == View.VISIBLE) {
                    binding.chart4.data.f.forEach {
                        it.y = DewPointUtils.toDisplayTemperature(
                            DewPointUtils.dewPoint(
                                it.temperature + smartDevice.calibrationTemperature,
                                it.humidity + smartDevice.calibrationHumidity
                            ).toFloat()
                        )
                    }
                    binding.chart4.f()
                    binding.chart4.invalidate()
                }
            }
        }
        // Temperature bounds are converted for display, but humidity bounds below are used as
        // stored.
        if (firstLoad || this.smartDevice.minTemperature != smartDevice.minTemperature || this.smartDevice.maxTemperature != smartDevice.maxTemperature
            || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
        ) {
            binding.chart1.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
            binding.chart1.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxTemperature)
            binding.chart1.data.m = smartDevice.calibrationTemperature
            this.smartDevice.minTemperature = smartDevice.minTemperature
            this.smartDevice.maxTemperature = smartDevice.maxTemperature
            this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart1.invalidate()
        }
        if (firstLoad || this.smartDevice.minHumidity != smartDevice.minHumidity || this.smartDevice.maxHumidity != smartDevice.maxHumidity
            || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity
        ) {
            binding.chart2.data.q = smartDevice.minHumidity
            binding.chart2.data.p = smartDevice.maxHumidity
            binding.chart2.data.m = smartDevice.calibrationHumidity
            this.smartDevice.minHumidity = smartDevice.minHumidity
            this.smartDevice.maxHumidity = smartDevice.maxHumidity
            this.smartDevice.calibrationHumidity = smartDevice.calibrationHumidity
            binding.chart2.invalidate()
        }
        // Alias and alarm flags only update the cache; none of them needs a chart redraw.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.temperatureAlarm = smartDevice.temperatureAlarm
        this.smartDevice.humidityAlarm = smartDevice.humidityAlarm
        this.smartDevice.vpdAlarm = smartDevice.vpdAlarm
        this.smartDevice.dewPointAlarm = smartDevice.dewPointAlarm
    }

    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jht2

    /**
     * Every key/value pair given by the caller is forwarded as an extra to the configuration
     * screen.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        startActivity(Intent(this, F521ConfigDeviceActivity::class.java).apply { putExtras(*params) })
    }

    /**
     * Temperature and humidity are plotted raw. The VPD and dew point charts add the offsets
     * cached in this.smartDevice, so their values depend on what the last onDeviceLoaded stored.
     */
    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list, {
            val temperature = it.temperature
            // 非摄氏度时转换为华氏度
            val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) as? Boolean ?: true
            if (!celsius) 32 + 9 * temperature / 5 else temperature
        })

        updateChart(binding.chart2, list, {
            it.humidity
        })

        if (binding.chart3Cl.visibility == View.VISIBLE) {
            // The second lambda stores the raw temperature and humidity on each entry so that
            // onDeviceLoaded can recompute y when a calibration offset changes.
            updateChart(binding.chart3, list, {
                val temperature = it.temperature + smartDevice.calibrationTemperature
                (VaporPressureCalc.saturationVaporPressure(
                    temperature * 17.27,
                    temperature + 237.3f,
                    2.718281828459045,
                    0.61078f
                ) * (1 - (it.humidity + smartDevice.calibrationHumidity) / 100.0f)).toFloat()
            }, { data, e ->
                e.temperature = data.temperature
                e.humidity = data.humidity
                e
            })
        }
        if (binding.chart4Cl.visibility == View.VISIBLE) {
            // The dew point is computed from the calibrated readings and then converted with
            // toDisplayTemperature, matching the bounds set in onDeviceLoaded.
            updateChart(binding.chart4, list, {
                DewPointUtils.toDisplayTemperature(
                    DewPointUtils.dewPoint(
                        it.temperature + smartDevice.calibrationTemperature,
                        it.humidity + smartDevice.calibrationHumidity
                    ).toFloat()
                )

            }, { data, e ->
                e.temperature = data.temperature
                e.humidity = data.humidity
                e
            })
        }
    }
}
