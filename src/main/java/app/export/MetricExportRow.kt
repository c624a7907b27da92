/*
 * Exports one metric per sheet, chosen by sheetIndex: 0 VOC index, 1 raw VOC, 2 temperature, 3
 * humidity, 4 vapour pressure deficit, 5 dew point. fillCells writes the time and the metric as
 * text, and readValue returns the same metric as a Float. getSheetName, getTitle and addHeaders
 * label the sheet and its value column with the unit for that index. Temperature and dew point
 * follow the SettingsStore Celsius setting, so all these methods must see the same setting for
 * names, headers and values to agree. An index outside 0–5 leaves cells[1] unset, gives 0f from
 * readValue, empty names and titles, and only the time header.
 */
package app.export

import android.net.Uri
import calc.VaporPressureCalc
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import device.SettingsStore
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtil

class MetricExportRow(
    smartDevice: SmartDevice,
    sheetIndex: Int,
    visible: Boolean,
    startTime: Long,
    duration: Long,
    timeStep: Long,
    remarks: String,
    enabled: Boolean,
    uri: Uri,
    onExcelListener: ExcelExportListener,
) : DeviceExcelExport(smartDevice, sheetIndex, visible, startTime, duration, timeStep, remarks, enabled, uri, onExcelListener) {

    /**
     * The formula blocks here are repeated in readValue. A change to one must be mirrored in the
     * other, or the cell text and the numeric value will diverge.
     */
    override fun fillCells(cells: Array<String>, data: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(data, dateFormat)
        when (sheetIndex) {
            0 -> cells[1] = data.vocIndex.toString()
            1 -> cells[1] = data.vocRaw.toString()
            2 -> {
                val temperature = data.temperature
                // Celsius to Fahrenheit: 25 becomes 32 + 9*25/5 = 77.0.
                cells[1] = (if (SettingsStore.isCelsius()) temperature else 32 + 9 * temperature / 5).toString()
            }
            3 -> cells[1] = data.humidity.toString()
            4 -> {
                val temperature = data.temperature
                val humidity = data.humidity
                // Vapour pressure deficit: saturation pressure scaled by the missing relative humidity
                val vpd = VaporPressureCalc.saturationVaporPressure(temperature * 17.27, temperature + 237.3f, 2.718281828459045, 0.61078f) *
                    (1 - humidity / 100.0f)
                cells[1] = String.format("%.4f", vpd)
            }
            5 -> {
                val temperature = data.temperature
                val humidity = data.humidity
                // Dew point by the Magnus formula; no humidity gives 0
                val dewPoint = if (humidity <= 0.0f) {
                    // The guard is needed because log10 of 0 is negative infinity and log10 of a
                    // negative number is NaN.
                    0.0
                } else {
                    // Dividing log10(RH) - 2 by 0.4343 approximates the natural log of RH/100, and
                    // the Magnus temperature term is added to it.
                    val gamma = (Math.log10(humidity.toDouble()) - 2) / 0.4343f + temperature * 17.62f / (temperature + 243.12f)
                    // Inverting the Magnus term gives a dew point in Celsius: 243.12*0.613/(17.62-0.613)
                    // ≈ 9.3 for the example above.
                    243.12f * gamma / (17.62f - gamma)
                }
                // The Celsius result is converted to the display unit before it is formatted to
                // four decimals.
                cells[1] = String.format("%.4f", DewPointUtils.toDisplayTemperature(dewPoint.toFloat()))
            }
        }

    }

    /**
     * Returns the same quantity that fillCells writes, as a Float. VPD and dew point are cut to
     * four decimals by the Int cast, which truncates toward zero instead of rounding. For example,
     * 1.23459 becomes 1.2345 here, while the %.4f cell text shows 1.2346.
     */
    override fun readValue(data: DeviceData): Float {
        return when (sheetIndex) {
            0 -> data.vocIndex
            1 -> data.vocRaw
            2 -> {
                val temperature = data.temperature
                if (SettingsStore.isCelsius()) temperature else 32 + 9 * temperature / 5
            }
            3 -> data.humidity
            4 -> {
                val temperature = data.temperature
                val humidity = data.humidity
                val vpd = VaporPressureCalc.saturationVaporPressure(temperature * 17.27, temperature + 237.3f, 2.718281828459045, 0.61078f) *
                    (1 - humidity / 100.0f)
                (vpd * 10000).toInt() / 10000.0f
            }
            5 -> {
                val temperature = data.temperature
                val humidity = data.humidity
                val dewPoint = if (humidity <= 0.0f) {
                    0.0
                } else {
                    val gamma = (Math.log10(humidity.toDouble()) - 2) / 0.4343f + temperature * 17.62f / (temperature + 243.12f)
                    243.12f * gamma / (17.62f - gamma)
                }
                (DewPointUtils.toDisplayTemperature(dewPoint.toFloat()) * 10000).toInt() / 10000.0f
            }
            else -> 0f
        }
    }

    /**
     * Each sheet name pairs a localized label with the unit from getTitle, for example the
     * temperature label followed by (℉) when Fahrenheit is selected. VOC sheets get an empty "()"
     * suffix, because their unit is blank.
     */
    override fun getSheetName(): String {
        when (sheetIndex) {
            0 -> return StringUtils.getString(R.string.voc_index)
            1 -> return StringUtils.getString(R.string.voc_raw)
            2 -> return "${StringUtils.getString(R.string.temperature)}(${getTitle()})"
            3 -> return "${StringUtils.getString(R.string.humidity)}(${getTitle()})"
            4 -> return "${StringUtils.getString(R.string.vpd)}(${getTitle()})"
            5 -> return "${StringUtils.getString(R.string.dew_point)}(${getTitle()})"
            else -> {}
        }
        return ""
    }

    /**
     * The value column header is the unit from getTitle plus any non-zero calibration offset, for
     * example "%(+2.00)" for humidity. VOC sheets have an empty unit, so their header is only the
     * offset, or an empty string when there is no offset.
     */
    override fun addHeaders() {
        headers.add("time")
        var title = getTitle()
        when (sheetIndex) {
            0 -> {
                if (device.calibrationVocIndex != 0f) {
                    // VOC offsets use no decimals, so an offset of 2.6 is shown as "+3".
                    val formatCal = String.format("%s%.0f", if (device.calibrationVocIndex > 0f) "+" else "", device.calibrationVocIndex)
                    title = String.format("%s(%s)", title, formatCal)
                }
                headers.add(title)
            }
            1 -> {
                if (device.calibrationVocRaw != 0f) {
                    val formatCal = String.format("%s%.0f", if (device.calibrationVocRaw > 0f) "+" else "", device.calibrationVocRaw)
                    title = String.format("%s(%s)", title, formatCal)
                }
                headers.add(title)
            }
            2 -> {
                if (device.calibrationTemperature != 0f) {
                    val formatCal = String.format("%s%.2f", if (device.calibrationTemperature > 0f) "+" else "", device.calibrationTemperature)
                    title = String.format("%s(%s)", title, formatCal)
                }
                headers.add(title)
            }
            3 -> {
                if (device.calibrationHumidity != 0f) {
                    val formatCal = String.format("%s%.2f", if (device.calibrationHumidity > 0f) "+" else "", device.calibrationHumidity)
                    title = String.format("%s(%s)", title, formatCal)
                }
                headers.add(title)
            }
            4 -> {
                if (device.calibrationVpd != 0f) {
                    val formatCal = String.format("%s%.2f", if (device.calibrationVpd > 0f) "+" else "", device.calibrationVpd)
                    title = String.format("%s(%s)", title, formatCal)
                }
                headers.add(title)
            }
            5 -> {
                if (device.calibrationDewPoint != 0f) {
                    val formatCal = String.format("%s%.2f", if (device.calibrationDewPoint > 0f) "+" else "", device.calibrationDewPoint)
                    title = String.format("%s(%s)", title, formatCal)
                }
                headers.add(title)
            }
        }
    }

    /**
     * Supplies the unit text used by both getSheetName and addHeaders. VPD is always labelled kPa.
     */
    override fun getTitle(): String {
        when (sheetIndex) {
            0 -> return ""
            1 -> return ""
            2 -> return if (SettingsStore.isCelsius()) "℃" else "℉"
            3 -> return "%"
            4 -> return "kPa"
            5 -> return if (SettingsStore.isCelsius()) "℃" else "℉"
            else -> {}
        }
        return ""
    }

}
