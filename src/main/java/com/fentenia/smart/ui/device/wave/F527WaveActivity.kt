/*
 * Draws the F527 device's history charts for temperature and humidity, and optionally for VPD and
 * dew point. The `initChartViews` method decides which charts are shown, and `addData` and
 * `onDeviceLoaded` later use that visibility as their switch. When a device record arrives,
 * `onDeviceLoaded` compares it with the cached `smartDevice`. It pushes only changed threshold or
 * calibration values into the charts, then copies them into the cache so the next comparison
 * starts from them.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent

import androidx.core.view.isVisible

import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.config.device.F527ConfigDeviceActivity

import device.DeviceDefaults
import device.SettingsStore

import app.export.DewPointUtils


import kotlin.math.E
import kotlin.math.pow
import ext.visible
import ext.putExtras

/*
* F527 数据波形
* */
class F527WaveActivity : BaseWaveActivity() {
    /**
     * Supplies the defaults that `BaseWaveActivity` uses for this model, taken as they stand from
     * `DeviceDefaults.jhtUp`.
     */
    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jhtUp

    // 显示本设备用到的图表
    override fun initChartViews(){
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()
        binding.chart2Cl.visible()
        binding.distribution2Cl.visible()
        // The VPD and dew point charts appear only when their setting is on. Their `isVisible`
        // state is the only flag `addData` and `onDeviceLoaded` check, so this method must run
        // before either of them.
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

    // 填充数据
    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list, { data ->
            val temperature = data.temperature
            val celsius = SettingsStore.isCelsius()
            // Converts to Fahrenheit only when Celsius is off, so a reading of 25 gives 32 + 45 =
            // 77. This chart uses the raw reading without the calibration offset.
            val fahrenheit = if (!celsius) 32 + 9 * temperature / 5 else temperature
            fahrenheit
        })
        updateChart(binding.chart2, list, { data ->
            data.humidity
        })

        // 饱和差
        if (binding.chart3Cl.isVisible) {
            // The VPD here is worked out from calibrated temperature and humidity. For example, 25
            // degrees at 60% gives exponent 25 × 17.27 / 262.3 ≈ 1.646, then 0.61078 × e^1.646 ≈
            // 3.167, then × 0.4 ≈ 1.27.
            updateChart(binding.chart3, list, { data ->
                val temperature = data.temperature + smartDevice.calibrationTemperature
                val humidity = data.humidity + smartDevice.calibrationHumidity
                // 饱和水汽压 × (1 - 相对湿度)
                val vpd = (0.61078f * E.pow(temperature * 17.27 / (temperature + 237.3f)) * (1 - humidity / 100f)).toFloat()
                vpd
            }, { data, entry ->
                entry.temperature = data.temperature
                entry.humidity = data.humidity
                entry
            })
        }
        if (binding.chart4Cl.isVisible) {
            updateChart(binding.chart4, list, { data ->
                val temperature = data.temperature + smartDevice.calibrationTemperature
                val humidity = data.humidity + smartDevice.calibrationHumidity
                // The dew point is taken from calibrated values, then converted with
                // `toDisplayTemperature` so it matches the user's chosen temperature unit.
                val dewPoint = DewPointUtils.dewPoint(temperature, humidity)
                val fahrenheit = DewPointUtils.toDisplayTemperature(dewPoint.toFloat())
                fahrenheit
            }, { data, entry ->
                entry.temperature = data.temperature
                entry.humidity = data.humidity
                entry
            })
        }
    }

    // 数据更新时处理报警线和校准项
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // Falls back to the numeric `localId` when the alias is blank.
        binding.titleTv.text = String.format("%s", smartDevice.alias.ifBlank { smartDevice.localId.toString() })

        // 饱和差与露点
        if (binding.chart3Cl.isVisible || binding.chart4Cl.isVisible) {
            // Redraws only on the first load or when one of the three VPD values differs from the
            // cache. The cache is then updated so the same values don't trigger the redraw again.
            if (binding.chart3Cl.isVisible && (firstLoad || this.smartDevice.minVpd != smartDevice.minVpd || this.smartDevice.maxVpd != smartDevice.maxVpd || this.smartDevice.calibrationVpd != smartDevice.calibrationVpd)) {
                // 报警下限、报警上限与校准值
                binding.chart3.data.apply {
                    q = smartDevice.minVpd
                    p = smartDevice.maxVpd
                    m = smartDevice.calibrationVpd
                }
                this.smartDevice.minVpd = smartDevice.minVpd
                this.smartDevice.maxVpd = smartDevice.maxVpd
                this.smartDevice.calibrationVpd = smartDevice.calibrationVpd
                binding.chart3.invalidate()
            }
            if (binding.chart4Cl.isVisible && (firstLoad || this.smartDevice.minDewPoint != smartDevice.minDewPoint || this.smartDevice.maxDewPoint != smartDevice.maxDewPoint || this.smartDevice.calibrationDewPoint != smartDevice.calibrationDewPoint)) {
                binding.chart4.data.apply {
                    q = smartDevice.minDewPoint
                    p = smartDevice.maxDewPoint
                    m = smartDevice.calibrationDewPoint
                }
                this.smartDevice.minDewPoint = smartDevice.minDewPoint
                this.smartDevice.maxDewPoint = smartDevice.maxDewPoint
                this.smartDevice.calibrationDewPoint = smartDevice.calibrationDewPoint
                binding.chart4.invalidate()
            }
            // 温湿度校准变化时重新计算各点
            if (firstLoad || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity) {
                if (binding.chart3Cl.isVisible) {
                    binding.chart3.data.entries.forEach {
                        // Applies the new offsets to the raw readings stored by `addData`, so
                        // earlier calibrations are never stacked on top of each other.
                        val temperature = it.temperature + smartDevice.calibrationTemperature
                        val humidity = it.humidity + smartDevice.calibrationHumidity
                        val vpd = (0.61078f * E.pow(temperature * 17.27 / (temperature + 237.3f)) * (1 - humidity / 100f)).toFloat()
                        it.y = vpd
                    }
                    binding.chart3.f()
                    binding.chart3.invalidate()
                }
                if (binding.chart4Cl.isVisible) {
                    binding.chart4.data.entries.forEach {
                        val temperature = it.temperature + smartDevice.calibrationTemperature
                        val humidity = it.humidity + smartDevice.calibrationHumidity
                        val dewPoint = DewPointUtils.dewPoint(temperature, humidity)
                        it.y = DewPointUtils.toDisplayTemperature(dewPoint.toFloat())
                    }
                    binding.chart4.f()
                    binding.chart4.invalidate()
                }
            }
        }
        // The limits go through `toDisplayTemperature` so they match the unit the temperature
        // chart plots in.
        if (firstLoad || this.smartDevice.minTemperature != smartDevice.minTemperature || this.smartDevice.maxTemperature != smartDevice.maxTemperature || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature) {
            binding.chart1.data.apply {
                q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
                p = DewPointUtils.toDisplayTemperature(smartDevice.maxTemperature)
                m = smartDevice.calibrationTemperature
            }
            this.smartDevice.minTemperature = smartDevice.minTemperature
            this.smartDevice.maxTemperature = smartDevice.maxTemperature
            this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart1.invalidate()
        }
        if (firstLoad || this.smartDevice.minHumidity != smartDevice.minHumidity || this.smartDevice.maxHumidity != smartDevice.maxHumidity || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity) {
            binding.chart2.data.apply {
                q = smartDevice.minHumidity
                p = smartDevice.maxHumidity
                m = smartDevice.calibrationHumidity
            }
            this.smartDevice.minHumidity = smartDevice.minHumidity
            this.smartDevice.maxHumidity = smartDevice.maxHumidity
            this.smartDevice.calibrationHumidity = smartDevice.calibrationHumidity
            binding.chart2.invalidate()
        }
        // These fields are copied every time without any comparison. None of them redraws a chart
        // here, so they only keep the cached device current.
        this.smartDevice.alias = smartDevice.alias
        this.smartDevice.temperatureAlarm = smartDevice.temperatureAlarm
        this.smartDevice.humidityAlarm = smartDevice.humidityAlarm
        this.smartDevice.vpdAlarm = smartDevice.vpdAlarm
        this.smartDevice.dewPointAlarm = smartDevice.dewPointAlarm
        this.smartDevice.alarm = smartDevice.alarm
    }
    
    /**
     * Forwards every given key and value pair as intent extras to the F527 configuration screen.
     */
    override fun openSettings(vararg params: Pair<String, Any?>) {
        startActivity(Intent(this@F527WaveActivity, F527ConfigDeviceActivity::class.java).apply { putExtras(*params) })
    }
}
