/*
 * Drives the wave-chart screen for one device type: it shows four fixed charts plus optional VPD
 * and dew point charts, fills every chart from incoming readings, and refreshes chart settings
 * when the device record changes. initChartViews decides which optional charts are visible, and
 * both addData and onDeviceLoaded check that visibility, so it must run before either of them.
 * onDeviceLoaded compares each incoming SmartDevice against the cached this.smartDevice, touches
 * only the charts whose values changed (or every chart on firstLoad), then copies the new values
 * into the cache so the next call compares against them.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import androidx.core.view.isVisible
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F53AConfigDeviceActivity
import calc.VaporPressureCalc
import device.DeviceDefaults
import device.SettingsStore
import app.export.DewPointUtils
import ext.visible
import ext.putExtras

/**
 * F53A 设备的波形图页面，默认预设为 [DeviceDefaults.jvocU]。
 */
class F53AWaveActivity : BaseWaveActivity() {

    /**
     * A getter, so DeviceDefaults.jvocU is read again on every access rather than stored once.
     */
    override val deviceDefault: SmartDeviceDefault get() = DeviceDefaults.jvocU

    override fun initChartViews() {
        // The chart containers and distribution views are shown together, and the alarm button is
        // shown unconditionally on this page.
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()

        binding.chart2Cl.visible()
        binding.distribution2Cl.visible()

        binding.chart3Cl.visible()
        binding.distribution3Cl.visible()

        binding.chart4Cl.visible()
        binding.distribution4Cl.visible()

        // Charts 5 and 6 stay hidden unless their settings are on; later code checks chart5Cl and
        // chart6Cl visibility to skip computing and refreshing them.
        if (SettingsStore.isVpdEnabled()) {
            binding.chart5Cl.visible()
            binding.distribution5Cl.visible()
        }

        if (SettingsStore.isDewPointEnabled()) {
            binding.chart6Cl.visible()
            binding.distribution6Cl.visible()
        }

        binding.alarmBt.visible()
    }

    /**
     * Charts 1, 2 and 4 plot a DeviceData field directly, while charts 3, 5 and 6 get values
     * computed per entry; the optional charts are filled only while their containers are visible.
     */
    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list, DeviceData::vocIndex)
        updateChart(binding.chart2, list, DeviceData::vocRaw)
        updateChart(binding.chart3, list, {
            val temperature = it.temperature
            // 温度单位设置，默认摄氏度
            val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
            // The setting is read again for every entry, and a missing store falls back to
            // Celsius; in Fahrenheit a reading of 25 plots as 32 + 9 * 25 / 5 = 77. No calibration
            // offset is added here, unlike charts 5 and 6.
            if (celsius) temperature else (32 + 9 * temperature / 5)
        })
        updateChart(binding.chart4, list, DeviceData::humidity)

        if (binding.chart5Cl.isVisible) updateChart(binding.chart5, list,
            {
                // Calibration offsets are added to the raw readings before the VPD is computed, so
                // the curve follows the calibrated values.
                val cT = it.temperature + smartDevice.calibrationTemperature
                val cH = it.humidity + smartDevice.calibrationHumidity
                (VaporPressureCalc.saturationVaporPressure(cT * 17.27, cT + 237.3f, 2.718281828459045, 0.61078f)
                    .times((1 - cH / 100f))).toFloat()
            }, { d, e ->
                e.temperature = d.temperature
                // The raw, uncalibrated temperature and humidity are stored on the entry so
                // onDeviceLoaded can later recompute its y value with a new calibration without
                // adding the old offset twice.
                e.humidity = d.humidity
                e
            })
        if (binding.chart6Cl.isVisible) updateChart(binding.chart6, list,
            {
                // Dew point is derived from the calibrated temperature and humidity, then passed
                // through DewPointUtils.toDisplayTemperature for display.
                val cT = it.temperature + smartDevice.calibrationTemperature
                val cH = it.humidity + smartDevice.calibrationHumidity
                DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(cT, cH).toFloat())
            }, { d, e ->
                e.temperature = d.temperature
                // Stores the same raw readings as chart 5 so dew point entries can also be
                // recomputed when the calibration changes.
                e.humidity = d.humidity
                e
            })
    }

    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // Falls back to localId when the alias is empty or only whitespace; the "%s" format passes
        // the chosen text through unchanged.
        binding.titleTv.text = String.format(
            "%s", smartDevice.alias.takeUnless { it.isBlank() } ?: smartDevice.localId.toString())

        // The whole block is skipped when neither optional chart is shown.
        if (binding.chart5Cl.isVisible || binding.chart6Cl.isVisible) {
            if (binding.chart5Cl.isVisible && (firstLoad
                        || this.smartDevice.minVpd != smartDevice.minVpd
                        || this.smartDevice.maxVpd != smartDevice.maxVpd
                        || this.smartDevice.calibrationVpd != smartDevice.calibrationVpd)
            ) {
                // The device's VPD min, max and calibration values are written into chart 5's data
                // fields q, p and m, then copied into the cache so this block only runs again when
                // one of them changes.
                binding.chart5.data.q = smartDevice.minVpd
                binding.chart5.data.p = smartDevice.maxVpd
                binding.chart5.data.m = smartDevice.calibrationVpd
                this.smartDevice.minVpd = smartDevice.minVpd
                this.smartDevice.maxVpd = smartDevice.maxVpd
                this.smartDevice.calibrationVpd = smartDevice.calibrationVpd
                binding.chart5.invalidate()
            }
            if (binding.chart6Cl.isVisible && (firstLoad
                        || this.smartDevice.minDewPoint != smartDevice.minDewPoint
                        || this.smartDevice.maxDewPoint != smartDevice.maxDewPoint
                        || this.smartDevice.calibrationDewPoint != smartDevice.calibrationDewPoint)
            ) {
                // Unlike chart 5, min and max dew point go through toDisplayTemperature, while
                // calibrationDewPoint is passed unchanged.
                binding.chart6.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minDewPoint)
                binding.chart6.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxDewPoint)
                binding.chart6.data.m = smartDevice.calibrationDewPoint
                this.smartDevice.minDewPoint = smartDevice.minDewPoint
                this.smartDevice.maxDewPoint = smartDevice.maxDewPoint
                this.smartDevice.calibrationDewPoint = smartDevice.calibrationDewPoint
                binding.chart6.invalidate()
            }
            // This check must come before the chart 3 and chart 4 blocks below, because those
            // blocks overwrite the cached calibrationTemperature and calibrationHumidity; once
            // that happens, a calibration change would no longer be seen here.
            if (firstLoad
                || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
                || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity
            ) {
                if (binding.chart5Cl.isVisible) {
                    // Every plotted entry is recomputed from the raw readings kept on it plus the
                    // new offsets, using the same formula as addData, so points added before the
                    // change match the new calibration.
                    binding.chart5.data.entries.forEach {
                        val cT = it.temperature + smartDevice.calibrationTemperature
                        val cH = it.humidity + smartDevice.calibrationHumidity
                        it.y = (VaporPressureCalc.saturationVaporPressure(cT * 17.27, cT + 237.3f, 2.718281828459045, 0.61078f)
                            .times((1 - cH / 100f))).toFloat()
                    }
                    // f() is called after all y values are replaced and before invalidate.
                    binding.chart5.f()
                    binding.chart5.invalidate()
                }
                if (binding.chart6Cl.isVisible) {
                    binding.chart6.data.entries.forEach {
                        val cT = it.temperature + smartDevice.calibrationTemperature
                        val cH = it.humidity + smartDevice.calibrationHumidity
                        // Dew point entries are recomputed the same way as in addData, including
                        // the conversion to the display unit.
                        it.y = DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(cT, cH).toFloat())
                    }
                    binding.chart6.f()
                    binding.chart6.invalidate()
                }
            }
        }

        // Temperature bounds go through DewPointUtils.toDisplayTemperature so the limit lines use
        // the same unit as the plotted values. The calibration offset is passed through unchanged.
        if (firstLoad
            || this.smartDevice.minTemperature != smartDevice.minTemperature
            || this.smartDevice.maxTemperature != smartDevice.maxTemperature
            || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
        ) {
            binding.chart3.data.q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
            binding.chart3.data.p = DewPointUtils.toDisplayTemperature(smartDevice.maxTemperature)
            binding.chart3.data.m = smartDevice.calibrationTemperature
            this.smartDevice.minTemperature = smartDevice.minTemperature
            this.smartDevice.maxTemperature = smartDevice.maxTemperature
            this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart3.invalidate()
        }
        if (firstLoad
            || this.smartDevice.minHumidity != smartDevice.minHumidity
            || this.smartDevice.maxHumidity != smartDevice.maxHumidity
            || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity
        ) {
            // Humidity bounds are written as they are, without any unit conversion.
            binding.chart4.data.q = smartDevice.minHumidity
            binding.chart4.data.p = smartDevice.maxHumidity
            binding.chart4.data.m = smartDevice.calibrationHumidity
            this.smartDevice.minHumidity = smartDevice.minHumidity
            this.smartDevice.maxHumidity = smartDevice.maxHumidity
            this.smartDevice.calibrationHumidity = smartDevice.calibrationHumidity
            binding.chart4.invalidate()
        }
        if (firstLoad
            || this.smartDevice.minVocIndex != smartDevice.minVocIndex
            || this.smartDevice.maxVocIndex != smartDevice.maxVocIndex
            || this.smartDevice.calibrationVocIndex != smartDevice.calibrationVocIndex
        ) {
            // Each remaining block copies its three values into the cache only when it redraws, so
            // a field that did not change keeps its cached value.
            binding.chart1.data.q = smartDevice.minVocIndex
            binding.chart1.data.p = smartDevice.maxVocIndex
            binding.chart1.data.m = smartDevice.calibrationVocIndex
            this.smartDevice.minVocIndex = smartDevice.minVocIndex
            this.smartDevice.maxVocIndex = smartDevice.maxVocIndex
            this.smartDevice.calibrationVocIndex = smartDevice.calibrationVocIndex
            binding.chart1.invalidate()
        }
        if (firstLoad
            || this.smartDevice.minVocRaw != smartDevice.minVocRaw
            || this.smartDevice.maxVocRaw != smartDevice.maxVocRaw
            || this.smartDevice.calibrationVocRaw != smartDevice.calibrationVocRaw
        ) {
            binding.chart2.data.q = smartDevice.minVocRaw
            binding.chart2.data.p = smartDevice.maxVocRaw
            binding.chart2.data.m = smartDevice.calibrationVocRaw
            this.smartDevice.minVocRaw = smartDevice.minVocRaw
            this.smartDevice.maxVocRaw = smartDevice.maxVocRaw
            this.smartDevice.calibrationVocRaw = smartDevice.calibrationVocRaw
            binding.chart2.invalidate()
        }
        // Alias and alarm settings are copied into the cache on every call, because no chart
        // depends on them and no comparison is needed.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.vocIndexAlarm = smartDevice.vocIndexAlarm
        this.smartDevice.vocRawAlarm = smartDevice.vocRawAlarm
        this.smartDevice.temperatureAlarm = smartDevice.temperatureAlarm
        this.smartDevice.humidityAlarm = smartDevice.humidityAlarm
        this.smartDevice.vpdAlarm = smartDevice.vpdAlarm
        this.smartDevice.dewPointAlarm = smartDevice.dewPointAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }

    override fun openSettings(vararg params: Pair<String, *>) {
        // Opens the configuration screen for this device type and forwards every key-value pair in
        // params as an intent extra.
        val intent = Intent(this, F53AConfigDeviceActivity::class.java)
        intent.putExtras(*params)
        startActivity(intent)
    }
}
