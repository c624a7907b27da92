/*
 * Shows up to eight sensor charts for one device. Temperature, humidity, pressure, light and UV
 * are always shown, and VPD, dew point and elevation are added when their settings are enabled.
 * initChartViews makes the chart containers visible, and addData and onDeviceLoaded then use that
 * visibility as their only switch for computing the derived series. addData maps each DeviceData
 * reading to a y value per chart, and derived entries keep their raw inputs in sourceValue and
 * extraValue. onDeviceLoaded compares the incoming SmartDevice with the cached smartDevice, pushes
 * changed limits and calibrations into the charts, recomputes derived entries from their stored
 * raw inputs, and then copies the new values into the cache so later calls redraw only on change.
 */
package com.fentenia.smart.ui.device.wave

import android.content.Intent
import android.view.View
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityBaseWaveBinding
import com.fentenia.smart.ui.device.config.device.F523ConfigDeviceActivity
import app.export.DewPointUtils
import device.DeviceDefaults
import device.SettingsStore
import calc.AltitudeCalculator
import calc.VaporPressureCalc
import ext.visible
import ext.putExtras

class F523WaveActivity : BaseWaveBleActivity() {
    override fun initChartViews() {
        binding.chart1Cl.visible()
        binding.distribution1Cl.visible()
        binding.chart2Cl.visible()
        binding.distribution2Cl.visible()
        binding.chart3Cl.visible()
        binding.distribution3Cl.visible()
        binding.chart4Cl.visible()
        binding.distribution4Cl.visible()
        binding.chart5Cl.visible()
        binding.distribution5Cl.visible()
        // Charts 6 to 8 are made visible only when their setting is on. addData and onDeviceLoaded
        // later test these views' visibility rather than the settings, so they depend on what this
        // method set.
        if (SettingsStore.isVpdEnabled()) {
            binding.chart6Cl.visible()
            binding.distribution6Cl.visible()
        }
        if (SettingsStore.isDewPointEnabled()) {
            binding.chart7Cl.visible()
            binding.distribution7Cl.visible()
        }
        if (SettingsStore.isElevationEnabled()) {
            binding.chart8Cl.visible()
            binding.distribution8Cl.visible()
        }
        // The gateway check is passed straight to visible, so the alarm button's state follows
        // viewModel.hasGatewayDevices().
        binding.alarmBt.visible(viewModel.hasGatewayDevices())
    }

    override val deviceDefault: SmartDeviceDefault
        get() = DeviceDefaults.jhtpul2

    /**
     * Feeds a batch of readings into the visible charts. The first lambda turns one DeviceData
     * into that chart's y value. The optional second lambda receives the reading and an entry and
     * returns the entry with the raw inputs needed to recompute it when calibration changes.
     */
    override fun addData(list: List<DeviceData>) {
        updateChart(binding.chart1, list,
            {
                val mmkv = SettingsStore.mmkv
                // A null store or a missing key both fall back to true, so Fahrenheit is used only
                // when "celsius" is stored as false; for example, 25 becomes 25 * 9 / 5 + 32 = 77.
                if (!(mmkv?.decodeBool("celsius", true) ?: true)) {
                    ((it.temperature * 9) / 5) + 32
                } else {
                    it.temperature
                }
            }
        )
        // Humidity, pressure, light and UV are plotted as received, with no unit conversion or
        // calibration applied here.
        updateChart(binding.chart2, list, { it.humidity })
        updateChart(binding.chart3, list, { it.pressure })
        updateChart(binding.chart4, list, { it.light })
        updateChart(binding.chart5, list, { it.uv })

        // vpd
        if (binding.chart6Cl.visibility == View.VISIBLE) {
            // Calibration offsets are added before the VPD formula, while the entry keeps the raw,
            // uncalibrated temperature and humidity, so onDeviceLoaded can recompute with a new
            // offset instead of stacking it on an old one.
            updateChart(binding.chart6, list, {
                val temperature = it.temperature + smartDevice.calibrationTemperature
                val humidity = it.humidity + smartDevice.calibrationHumidity

                // 饱和水蒸气压
                val satVP = VaporPressureCalc.saturationVaporPressure(
                    a = 17.27 * temperature,
                    b = 237.3f + temperature,
                    bt = Math.E,
                    t = 0.61078f
                )
                // VPD
                val vpd = satVP * (1 - humidity / 100.0f)
                // VPD is the saturation pressure times the dry fraction 1 - humidity / 100. For
                // example, a saturation value of 3.17 at 60 percent humidity gives 3.17 * 0.4 =
                // 1.268, and a calibrated humidity of 100 or more gives zero or a negative value.
                return@updateChart vpd.toFloat()
            }, { yData, bCalcVpd ->
                bCalcVpd.sourceValue = yData.temperature
                // extraValue carries humidity for both the VPD and dew point charts, and
                // onDeviceLoaded reads it back as the humidity input.
                bCalcVpd.extraValue = yData.humidity
                bCalcVpd
            })
        }
        // 露点
        if (binding.chart7Cl.visibility == View.VISIBLE) {
            updateChart(binding.chart7, list, {
                val Tem = it.temperature + smartDevice.calibrationTemperature
                val hum = it.humidity + smartDevice.calibrationHumidity
                // Dew point comes from calibrated temperature and humidity and is passed through
                // toDisplayTemperature, the same conversion onDeviceLoaded applies when it
                // recomputes these entries.
                DewPointUtils.toDisplayTemperature(
                    DewPointUtils.dewPoint(
                        temperature = Tem,
                        humidity = hum
                    ).toFloat()
                )
            }, { yData, bCalcDewPoint ->
                bCalcDewPoint.sourceValue = yData.temperature
                bCalcDewPoint.extraValue = yData.humidity
                bCalcDewPoint
            })
        }
        // 海拔
        if (binding.chart8Cl.visibility == View.VISIBLE) {
            updateChart(binding.chart8, list, {
                val altitude = AltitudeCalculator.altitude(
                    pressure = it.pressure + smartDevice.calibrationPressure,
                    pressureAtSeaLevel = 1013.25,
                    temperatureCoefficient = 0.1902587519025875,
                    1,
                    44300
                ).toFloat()
                // A null store or a missing "elevation_unit" counts as metres, and any other
                // stored value switches to feet; for example, 100 m becomes 328.084.
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m"
                ) {
                    altitude
                } else {
                    altitude * 3.28084f
                }
            }, { yData, bCalcElevation ->
                bCalcElevation.sourceValue = yData.pressure

                // Only the raw pressure is stored, because elevation needs no second input;
                // extraValue is not assigned here.
                bCalcElevation
            })
        }
    }

    /**
     * Applies a freshly loaded device record to the screen. The parameter shadows the property, so
     * this.smartDevice is the cache. Each block updates chart data and the cache, then redraws, on
     * firstLoad or when any compared value differs.
     */
    override fun onDeviceLoaded(smartDevice: SmartDevice) {
        // The title shows the alias unless it is blank, otherwise the local id; the "%s" format
        // passes the string through unchanged.
        binding.titleTv.text = "%s".format(
            if (smartDevice.alias.isNotBlank()) {
                smartDevice.alias
            } else {
                smartDevice.localId.toString()
            }
        )

        // ！！！注意要先更新！！！
        // 判断VPD是否显示
        val vpdVisible = binding.chart6Cl.visibility == View.VISIBLE
        // 判断露点是否显示
        val dewPointVisible = binding.chart7Cl.visibility == View.VISIBLE
        // These derived blocks must run before the temperature, humidity and pressure blocks
        // below. They detect calibration changes by comparing against the cached
        // calibrationTemperature and calibrationHumidity, and those later blocks overwrite both
        // values.
        if (vpdVisible||dewPointVisible) {
            // VPD limits and calibration go into chart 6 only when it is visible and something
            // changed. The cache is updated right after, so the next call with the same record
            // finds no difference.
            if (vpdVisible&&(firstLoad || this.smartDevice.minVpd != smartDevice.minVpd
                        || this.smartDevice.maxVpd != smartDevice.maxVpd
                        || this.smartDevice.calibrationVpd != smartDevice.calibrationVpd)) {
                binding.chart6.data.run {
                    q = smartDevice.minVpd
                    p = smartDevice.maxVpd
                    m = smartDevice.calibrationVpd
                }
                this.smartDevice.minVpd = smartDevice.minVpd
                this.smartDevice.maxVpd = smartDevice.maxVpd
                this.smartDevice.calibrationVpd = smartDevice.calibrationVpd
                binding.chart6.invalidate()
            }

            if (dewPointVisible&&(firstLoad || this.smartDevice.minDewPoint != smartDevice.minDewPoint
                        || this.smartDevice.maxDewPoint != smartDevice.maxDewPoint
                        || this.smartDevice.calibrationDewPoint != smartDevice.calibrationDewPoint)) {
                binding.chart7.data.run {
                    q = smartDevice.minDewPoint
                    p = smartDevice.maxDewPoint
                    m = smartDevice.calibrationDewPoint
                }
                this.smartDevice.minDewPoint = smartDevice.minDewPoint
                this.smartDevice.maxDewPoint = smartDevice.maxDewPoint
                this.smartDevice.calibrationDewPoint = smartDevice.calibrationDewPoint
                binding.chart7.invalidate()
            }

            // A change in temperature or humidity calibration makes every stored VPD and dew point
            // y value stale, so each entry is recomputed from its raw sourceValue and extraValue
            // plus the new offsets. For example, a raw 20 whose calibration moves from 0 to 1.5 is
            // recomputed as 21.5.
            if (firstLoad || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature ||
                this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity) {
                if (vpdVisible) {
                    binding.chart6.data.f.forEach { yData ->
                        val temp = yData.sourceValue + smartDevice.calibrationTemperature
                        val hum = yData.extraValue + smartDevice.calibrationHumidity

                        // 饱和水蒸气压
                        val satVP = VaporPressureCalc.saturationVaporPressure(
                            a = 17.27 * temp,
                            b = 237.3f + temp,
                            bt = Math.E,
                            t = 0.61078f
                        )
                        // VPD
                        val vpd = satVP * (1 - hum / 100.0f)

                        yData.y = vpd.toFloat()
                    }
                    binding.chart6.f()
                    binding.chart6.invalidate()
                }

                if (dewPointVisible) {
                    binding.chart7.data.f.forEach { yData ->
                        val temp = yData.sourceValue + smartDevice.calibrationTemperature
                        val hum = yData.extraValue + smartDevice.calibrationHumidity

                        yData.y =
                            DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(temp, hum).toFloat())
                    }
                    binding.chart7.f()
                    binding.chart7.invalidate()
                }
            }
        }

        // 判断海拔是否显示
        val elevationVisible = binding.chart8Cl.visibility == View.VISIBLE
        if (elevationVisible) {
            // Elevation limits and calibration follow the same compare, copy, cache and redraw
            // pattern as the VPD block.
            if (binding.chart8Cl.visibility == View.VISIBLE && (firstLoad || this.smartDevice.minElevation != smartDevice.minElevation
                        || this.smartDevice.maxElevation != smartDevice.maxElevation
                        || this.smartDevice.calibrationElevation != smartDevice.calibrationElevation)) {
                binding.chart8.data.run {
                    q = smartDevice.minElevation
                    p = smartDevice.maxElevation
                    m = smartDevice.calibrationElevation
                }
                this.smartDevice.minElevation = smartDevice.minElevation
                this.smartDevice.maxElevation = smartDevice.maxElevation
                this.smartDevice.calibrationElevation = smartDevice.calibrationElevation
                binding.chart8.invalidate()
            }

            // This compares against the cached calibrationPressure before the pressure chart block
            // below overwrites it. Raw pressure plus the new offset is converted again, and the
            // unit setting is re-read for each entry.
            if (firstLoad || this.smartDevice.calibrationPressure != smartDevice.calibrationPressure) {
                if (binding.chart8Cl.visibility == View.VISIBLE) {
                    binding.chart8.data.f.forEach { yData ->
                        val pressure = yData.sourceValue + smartDevice.calibrationPressure
                        val altitude = AltitudeCalculator.altitude(
                            pressure = pressure,
                            pressureAtSeaLevel = 1013.25,
                            temperatureCoefficient = 0.1902587519025875,
                            1,
                            44300
                        ).toFloat()
                        // 6561680 / 2000000 equals 3.28084, the same factor addData uses, so
                        // entries from addData and recomputed entries agree.
                        yData.y = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                            altitude
                        } else {
                            // 米转英尺
                            6561680f.div(2000000).times(altitude)
                        }
                    }
                    binding.chart8.f()
                    binding.chart8.invalidate()
                }
            }
        }

        // Temperature min and max are set through toDisplayTemperature, while the calibration
        // offset is passed as stored. This block also refreshes the cached calibrationTemperature
        // that the derived blocks above compared against.
        if (firstLoad
            || this.smartDevice.minTemperature != smartDevice.minTemperature
            || this.smartDevice.maxTemperature != smartDevice.maxTemperature
            || this.smartDevice.calibrationTemperature != smartDevice.calibrationTemperature
        ) {
            binding.chart1.data.run {
                q = DewPointUtils.toDisplayTemperature(smartDevice.minTemperature)
                p = DewPointUtils.toDisplayTemperature((smartDevice.maxTemperature))
                m = smartDevice.calibrationTemperature
            }
            this.smartDevice.minTemperature = smartDevice.minTemperature
            this.smartDevice.maxTemperature = smartDevice.maxTemperature
            this.smartDevice.calibrationTemperature = smartDevice.calibrationTemperature
            binding.chart1.invalidate()
        }
        // Humidity, pressure, light and UV repeat the same pattern: redraw only on firstLoad or
        // when min, max or calibration differs from the cache, then copy the new values into the
        // cache.
        if (firstLoad
            || this.smartDevice.minHumidity != smartDevice.minHumidity
            || this.smartDevice.maxHumidity != smartDevice.maxHumidity
            || this.smartDevice.calibrationHumidity != smartDevice.calibrationHumidity
        ) {
            binding.chart2.data.run {
                q = smartDevice.minHumidity
                p = smartDevice.maxHumidity
                m = smartDevice.calibrationHumidity
            }
            this.smartDevice.minHumidity = smartDevice.minHumidity
            this.smartDevice.maxHumidity = smartDevice.maxHumidity
            this.smartDevice.calibrationHumidity = smartDevice.calibrationHumidity
            binding.chart2.invalidate()
        }
        if (firstLoad
            || this.smartDevice.minPressure != smartDevice.minPressure
            || this.smartDevice.maxPressure != smartDevice.maxPressure
            || this.smartDevice.calibrationPressure != smartDevice.calibrationPressure
        ) {
            binding.chart3.data.run {
                q = smartDevice.minPressure
                p = smartDevice.maxPressure
                m = smartDevice.calibrationPressure
            }
            this.smartDevice.minPressure = smartDevice.minPressure
            this.smartDevice.maxPressure = smartDevice.maxPressure
            this.smartDevice.calibrationPressure = smartDevice.calibrationPressure
            binding.chart3.invalidate()
        }
        if (firstLoad
            || this.smartDevice.minLight != smartDevice.minLight
            || this.smartDevice.maxLight != smartDevice.maxLight
            || this.smartDevice.calibrationLight != smartDevice.calibrationLight
        ) {
            binding.chart4.data.run {
                q = smartDevice.minLight
                p = smartDevice.maxLight
                m = smartDevice.calibrationLight
            }
            this.smartDevice.minLight = smartDevice.minLight
            this.smartDevice.maxLight = smartDevice.maxLight
            this.smartDevice.calibrationLight = smartDevice.calibrationLight
            binding.chart4.invalidate()
        }
        if (firstLoad
            || this.smartDevice.minUv != smartDevice.minUv
            || this.smartDevice.maxUv != smartDevice.maxUv
            || this.smartDevice.calibrationUv != smartDevice.calibrationUv
        ) {
            binding.chart5.data.run {
                q = smartDevice.minUv
                p = smartDevice.maxUv
                m = smartDevice.calibrationUv
            }
            this.smartDevice.minUv = smartDevice.minUv
            this.smartDevice.maxUv = smartDevice.maxUv
            this.smartDevice.calibrationUv = smartDevice.calibrationUv
            binding.chart5.invalidate()
        }

        // Alias and alarm flags are cached on every call without a redraw, since no chart in this
        // method reads them.
        this.smartDevice.run {
            alias = smartDevice.alias
            temperatureAlarm = smartDevice.temperatureAlarm
            humidityAlarm = smartDevice.humidityAlarm
            pressureAlarm = smartDevice.pressureAlarm
            lightAlarm = smartDevice.lightAlarm
            uvAlarm = smartDevice.uvAlarm
        }
    }

    /**
     * Opens the F523 configuration screen and forwards the caller's key-value pairs as intent
     * extras.
     */
    override fun openSettings(
        vararg params: Pair<String, Any?>
    ) {
        val intent = Intent(this, F523ConfigDeviceActivity::class.java)
        intent.putExtras(*params)
        startActivity(intent)
    }
}
