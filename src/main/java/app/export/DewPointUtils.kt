/*
 * Provides unit conversions and derived readings shared by the exporters. The display helpers read
 * the "celsius", "pressure_unit" and "elevation_unit" settings from SettingsStore on every call,
 * and fall back to Celsius, hPa and metres when the store or key yields null. The device* helpers
 * add each calibration offset to the raw reading before passing it to dewPoint,
 * vaporPressureDeficit or altitudeFromPressure.
 */
package app.export

import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import calc.AltitudeCalculator
import calc.VaporPressureCalc

object DewPointUtils {

    fun toDisplayTemperature(celsius: Float): Float {
        val isCelsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
        // For example, 25 ℃ becomes 25 * 9 / 5 + 32 = 77 ℉.
        return if (isCelsius) celsius else celsius * 9 / 5 + 32
    }

    fun temperatureUnitSymbol(): String {
        val isCelsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
        return if (isCelsius) "℃" else "℉"
    }

    fun dewPoint(temperature: Float, humidity: Float): Double {
        // log10 is undefined for non-positive humidity, so 0.0 is returned in its place.
        if (humidity <= 0) return 0.0
        val a = 17.62f
        val b = 243.12f
        val t = temperature
        // Dividing log10 by 0.4343 turns it into a natural log. For t = 20 and RH = 50: c = -0.693
        // + 1.339 = 0.646, and the dew point is 243.12 * 0.646 / 16.974 ≈ 9.25 ℃.
        val c = (Math.log10(humidity.toDouble()) - 2) / 0.4343f + a * t / (b + t)
        return (b * c / (a - c))
    }

    fun vaporPressureDeficit(temperature: Float, humidity: Float): Double {
        val saturationVaporPressure = VaporPressureCalc.saturationVaporPressure(17.27 * temperature, temperature + 237.3f, Math.E, 0.61078f)
        // The saturation value is scaled by (1 - humidity / 100) and returned, so 100 % humidity
        // yields 0.
        val actualVaporPressure = saturationVaporPressure * (1 - humidity / 100f)
        return actualVaporPressure
    }

    fun altitudeFromPressure(pressureHpa: Float): Double {
        return AltitudeCalculator.altitude(pressureHpa, 1013.25, 0.1902587519025875, 1, 44300)
    }

    fun toDisplayPressure(hpa: Float): Float {
        val unit = SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa"
        // Any unit other than "hPa" divides by 33.86388 (hPa per inHg), so 1013.25 hPa gives about
        // 29.92.
        return if (unit == "hPa") hpa else hpa / 33.86388f
    }

    fun toDisplayElevation(meters: Float): Float {
        val unit = SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m"
        // Any unit other than "m" converts to feet: 100 m gives 328.084.
        return if (unit == "m") meters else meters * 3.28084f
    }

    fun toCelsius(displayValue: Float): Float {
        val isCelsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
        // Inverse of toDisplayTemperature: 77 ℉ gives (77 - 32) / 9 * 5 = 25.
        return if (isCelsius) displayValue else (displayValue - 32) / 9 * 5
    }

    // Whether the device has been silent for more than two minutes, and its latest report time
    fun staleStatus(device: SmartDevice): Pair<Boolean, Long> {
        // Whichever timestamp is later decides the result. For example, a report 130 s ago is
        // stale. With no timestamp at all, the device counts as stale and the time is 0.
        val bleTime = device.lastBleTime
        val tcpTime = device.lastTime
        return when {
            bleTime != null && tcpTime != null -> {
                val latest = maxOf(bleTime, tcpTime)
                (System.currentTimeMillis() - latest > 120_000L) to latest
            }
            bleTime != null -> (System.currentTimeMillis() - bleTime > 120_000L) to bleTime
            tcpTime != null -> (System.currentTimeMillis() - tcpTime > 120_000L) to tcpTime
            else -> true to 0L
        }
    }

    // RSSI of the most recent connection path
    fun signalRssi(device: SmartDevice): Int {
        val bleTime = device.lastBleTime
        val tcpTime = device.lastTime
        val bleRssi = device.bleRssi
        val tcpRssi = device.rssi

        // The RSSI of the later path is used only when both times and both RSSIs are present, and
        // ties go to TCP. Otherwise the result falls back to whichever path has both values, or 0.
        return when {
            bleTime != null && tcpTime != null && bleRssi != null && tcpRssi != null -> {
                if (bleTime > tcpTime) bleRssi else tcpRssi
            }
            bleTime != null && bleRssi != null -> bleRssi
            tcpTime != null && tcpRssi != null -> tcpRssi
            else -> 0
        }
    }

    fun deviceDewPoint(device: SmartDevice): Double {
        return dewPoint(
            device.temperature + device.calibrationTemperature,
            device.humidity + device.calibrationHumidity
        )
    }

    fun deviceOxygen(device: SmartDevice): Float {
        // The calibration offset is added to co2 first: co2 = 400 with no offset gives 20.9 -
        // 0.005 = 20.895.
        return 20.9f - (device.co2 + device.calibrationCo2 - 350) / 10000f
    }

    fun deviceAltitude(device: SmartDevice): Double {
        return altitudeFromPressure(device.pressure + device.calibrationPressure)
    }

    fun deviceVaporPressureDeficit(device: SmartDevice): Double {
        return vaporPressureDeficit(
            device.temperature + device.calibrationTemperature,
            device.humidity + device.calibrationHumidity
        )
    }
}
