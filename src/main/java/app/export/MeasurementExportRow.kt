/*
 * Turns each stored device reading into one spreadsheet row for one of six measurements chosen by
 * sheetIndex: 0 temperature, 1 humidity, 2 pressure, 3 VPD, 4 dew point and 5 elevation. The
 * headers, device and dateFormat come from DeviceExcelExport, which this class extends without
 * changing the constructor arguments. Temperature and elevation units follow the "celsius" and
 * "elevation_unit" settings, read from SettingsStore.mmkv on every call, with Celsius and "m" as
 * fallbacks. Any other sheetIndex yields only a time column, empty labels and 0f values.
 */
package app.export

import android.net.Uri
import app.callbacks.FormatUtils
import calc.AltitudeCalculator
import calc.VaporPressureCalc
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import device.SettingsStore
import kotlin.math.log10
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtil

class MeasurementExportRow(smartDevice: SmartDevice, sheetIndex: Int, fileTypeXls: Boolean, fixTime: Long, startTime: Long, recordSituation: Long, remarks: String, lightIntensityMeasurement: Boolean, uri: Uri, onExcelListener: ExcelExportListener) : DeviceExcelExport(smartDevice, sheetIndex, fileTypeXls, fixTime, startTime, recordSituation, remarks, lightIntensityMeasurement, uri, onExcelListener) {

    /**
     * Builds the header row as "time" plus the unit title. A nonzero calibration offset for the
     * sheet's measurement is appended with a sign and two decimals: 0.5 on sheet 0 gives
     * "℃(+0.50)", and -1.25 gives "℃(-1.25)" because %.2f supplies the minus itself.
     */
    override fun addHeaders() {
        headers.add("time")
        var s = getTitle()
        when (sheetIndex) {
            0 -> {
                if (device.calibrationTemperature != 0f) {
                    s = FormatUtils.format(arrayOf(s, FormatUtils.format(arrayOf(if (device.calibrationTemperature > 0) "+" else "", device.calibrationTemperature), 2,"%s%.2f")), 2, "%s(%s)")
                }
                headers.add(s)
            }
            1 -> {
                if (device.calibrationHumidity != 0f) {
                    s = FormatUtils.format(arrayOf(s, FormatUtils.format(arrayOf(if (device.calibrationHumidity > 0) "+" else "", device.calibrationHumidity), 2,"%s%.2f")), 2, "%s(%s)")
                }
                headers.add(s)
            }
            2 -> {
                if (device.calibrationPressure != 0f) {
                    s = FormatUtils.format(arrayOf(s, FormatUtils.format(arrayOf(if (device.calibrationPressure > 0) "+" else "", device.calibrationPressure), 2, "%s%.2f")), 2, "%s(%s)")
                }
                headers.add(s)
            }
            3 -> {
                if (device.calibrationVpd != 0f) {
                    s = FormatUtils.format(arrayOf(s, FormatUtils.format(arrayOf(if (device.calibrationVpd > 0) "+" else "", device.calibrationVpd), 2, "%s%.2f")), 2, "%s(%s)")
                }
                headers.add(s)
            }
            4 -> {
                if (device.calibrationDewPoint != 0f) {
                    s = FormatUtils.format(arrayOf(s, FormatUtils.format(arrayOf(if (device.calibrationDewPoint > 0) "+" else "", device.calibrationDewPoint), 2, "%s%.2f")), 2, "%s(%s)")
                }
                headers.add(s)
            }
            5 -> {
                if (device.calibrationElevation != 0f) {
                    s = FormatUtils.format(arrayOf(s, FormatUtils.format(arrayOf(if (device.calibrationElevation > 0) "+" else "", device.calibrationElevation), 2, "%s%.2f")), 2, "%s(%s)")
                }
                headers.add(s)
            }
        }
    }

    /**
     * A null mmkv or a non-Boolean decode result counts as Celsius. Dew point shares the
     * temperature symbol, and elevation shows the stored unit string as given.
     */
    override fun getTitle(): String =
        when (sheetIndex) {
            0 -> if (SettingsStore.mmkv?.decodeBool("celsius", true) as? Boolean ?: true) {
                "\u2103"
            } else {
                "\u2109"
            }
            1 -> {
                "%"
            }
            2 -> {
                "hPa"
            }
            3 -> {
                "kPa"
            }
            4 -> if (SettingsStore.mmkv?.decodeBool("celsius", true) as? Boolean ?: true) {
                "\u2103"
            } else {
                "\u2109"
            }
            5 -> {
                SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m"
            }
            else -> {
                ""
            }
        }

    /**
     * Gives the localized measurement name followed by the unit title in parentheses, and an empty
     * name for an unknown index.
     */
    override fun getSheetName(): String =
        when (sheetIndex) {
            0 -> {
                StringUtils.getString(R.string.temperature) + "(" + getTitle() + ")"
            }
            1 -> {
                StringUtils.getString(R.string.humidity) + "(" + getTitle() + ")"
            }
            2 -> {
                StringUtils.getString(R.string.pressure) + "(" + getTitle() + ")"
            }
            3 -> {
                StringUtils.getString(R.string.vpd) + "(" + getTitle() + ")"
            }
            4 -> {
                StringUtils.getString(R.string.dew_point) + "(" + getTitle() + ")"
            }
            5 -> {
                StringUtils.getString(R.string.elevation) + "(" + getTitle() + ")"
            }
            else -> {
                ""
            }
        }

    /**
     * Column 0 holds the reading's formatted time and column 1 the value as text. Raw values use
     * toString, while derived ones use %.4f, which rounds, unlike the truncation in readValue.
     */
    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(deviceData, dateFormat)

        when (sheetIndex) {
            0 -> {
                var temperature = deviceData.temperature
                if (!(SettingsStore.mmkv?.decodeBool("celsius", true) as? Boolean ?: true)) {
                    // Converts to Fahrenheit: 25 becomes 32 + 25 × 9 / 5 = 77.
                    temperature = 32 + temperature * 9 / 5
                }
                cells[1] = temperature.toString()
            }
            1 -> {
                cells[1] = deviceData.humidity.toString()
            }
            2 -> {
                cells[1] = deviceData.pressure.toString()
            }
            3 -> {
                val realTimeTemperature = deviceData.temperature
                val waterRatioOfAir: Float = deviceData.humidity
                // Scales the saturation vapour pressure for the reading's temperature by the
                // unsaturated share of the air. Humidity 60 leaves a factor of 0.4, 100 gives 0,
                // and values above 100 give a negative result.
                cells[1] = FormatUtils.format(arrayOf(VaporPressureCalc.saturationVaporPressure(17.27 * realTimeTemperature, (realTimeTemperature + 237.3f).toDouble(), Math.E, 0.61078f.toDouble()) * (1 - waterRatioOfAir / 100)), 1,"%.4f")//饱和水汽压  ×(1-空气水分比)
            }
            4 -> {
                val realTimeTemperatureTwo = deviceData.temperature
                val relativeHumidity = deviceData.humidity
                // Combines temperature with log10 of humidity. Humidity of 0 or less skips the
                // logarithm and uses 0, so the dew point becomes 0 × 243.12 / 17.62 = 0 before
                // toDisplayTemperature.
                val deteriorateTemperature = if (relativeHumidity <= 0) 0.0 else realTimeTemperatureTwo * 17.62f / (realTimeTemperatureTwo + 243.12f) + (log10(relativeHumidity.toDouble()) - 2) / 0.4343f
                cells[1] = FormatUtils.format(arrayOf(DewPointUtils.toDisplayTemperature((deteriorateTemperature * 243.12f / (17.62f - deteriorateTemperature)).toFloat()).toDouble()), 1,"%.4f")//露点
            }
            5 -> {
                // Derives altitude from the reading's pressure against 1013.25. It is kept as is
                // when elevation_unit is "m" or unset, and otherwise multiplied by 3.28084.
                val h = AltitudeCalculator.altitude(deviceData.pressure.toDouble(), 1013.25, 0.1902587519025875, 1, 44300).toFloat()//高度
                cells[1] = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") h.toString() else (h * 3.28084f).toString()
            }
        }
    }

    /**
     * Returns the same quantities as fillCells as a Float. Derived values are cut to four decimals
     * by scaling by 10000 and truncating toward zero, so 1.23456 becomes 1.2345.
     */
    override fun readValue(deviceData: DeviceData): Float {
        return when (sheetIndex) {
            0 -> {
                var temperature = deviceData.temperature
                if (!(SettingsStore.mmkv?.decodeBool("celsius", true) as? Boolean ?: true)) {
                    temperature = 32 + temperature * 9 / 5
                }
                temperature
            }
            1 -> {
                deviceData.humidity
            }
            2 -> {
                deviceData.pressure
            }
            3 -> {
                val realTimeTemperature = deviceData.temperature
                val waterRatioOfAir: Float = deviceData.humidity
                ((VaporPressureCalc.saturationVaporPressure(17.27 * realTimeTemperature, (realTimeTemperature + 237.3f).toDouble(), Math.E, 0.61078f.toDouble()) * (1 - waterRatioOfAir / 100) * 10000).toInt() / 10000.0f)//饱和水汽压  ×(1-空气水分比)
            }
            4 -> {
                val realTimeTemperatureTwo = deviceData.temperature
                val relativeHumidity = deviceData.humidity
                val deteriorateTemperature = if (relativeHumidity <= 0) 0.0 else realTimeTemperatureTwo * 17.62f / (realTimeTemperatureTwo + 243.12f) + (log10(relativeHumidity.toDouble()) - 2) / 0.4343f
                ((DewPointUtils.toDisplayTemperature((deteriorateTemperature * 243.12f / (17.62f - deteriorateTemperature)).toFloat()) * 10000).toInt() / 10000.0f)//露点
            }
            5 -> {
                val h = AltitudeCalculator.altitude(deviceData.pressure.toDouble(), 1013.25, 0.1902587519025875, 1, 44300).toFloat()//高度
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    h
                } else {
                    h * 3.28084f
                }
            }
            else -> {
                0f
            }
        }
    }
}
