/*
 * Exports one environmental reading per sheet, chosen by sheetIndex: 0 temperature, 1 humidity, 2
 * pressure, 3 light, 4 UV, 5 VPD, 6 dew point, 7 elevation. getTitle supplies the unit, and
 * getSheetName and addHeaders reuse it. addHeaders lays out a time column plus a unit-and-offset
 * column, and fillCells writes the matching two cells for each record. readValue returns the same
 * quantity as a Float, with the same unit conversions. The celsius and elevation_unit settings are
 * read again on every call rather than cached, so each row uses whatever is stored at that moment.
 */
package app.export

import android.net.Uri
import calc.AltitudeCalculator
import calc.VaporPressureCalc
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import device.SettingsStore
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtil

/**
 * The constructor forwards every argument to DeviceExcelExport unchanged and in the same order.
 */
class EnvironmentColumn(
    smartDevice: SmartDevice,
    sheetIndex: Int,
    filterDup: Boolean,
    device_start_time: Long,
    cold_down: Long,
    step: Long,
    remarks: String,
    singleFile: Boolean,
    uri: Uri,
    onExcelListener: ExcelExportListener
) : DeviceExcelExport(
    smartDevice,
    sheetIndex,
    filterDup,
    device_start_time,
    cold_down,
    step,
    remarks,
    singleFile,
    uri,onExcelListener
) {
    /**
     * The name is the localized quantity with its unit in brackets, e.g. the temperature string
     * followed by (℉) when Fahrenheit is set. Index 4 gets no unit, and an index outside 0..7
     * yields an empty name.
     */
    override fun getSheetName(): String {
        var name = ""
        when (sheetIndex) {
            0 -> {
                name = StringUtils.getString(R.string.temperature) + "(" + getTitle() + ")"
            }

            1 -> {
                name = StringUtils.getString(R.string.humidity) + "(" + getTitle() + ")"
            }

            2 -> {
                name = StringUtils.getString(R.string.pressure) + "(" + getTitle() + ")"
            }

            3 -> {
                name = StringUtils.getString(R.string.light) + "(" + getTitle() + ")"
            }

            4 -> {
                name = StringUtils.getString(R.string.uv)
            }

            5 -> {
                name = StringUtils.getString(R.string.vpd) + "(" + getTitle() + ")"
            }

            6 -> {
                name = StringUtils.getString(R.string.dew_point) + "(" + getTitle() + ")"
            }

            7 -> {
                name = StringUtils.getString(R.string.elevation) + "(" + getTitle() + ")"
            }

            else -> {}
        }
        return name
    }

    /**
     * For indexes 0 to 7 this adds exactly two headers, which fillCells fills as cells[0] and
     * cells[1]; any other index leaves only the time header.
     */
    override fun addHeaders() {
        headers.add("time")
        var title = getTitle()
        // a non-zero calibration offset is appended with its sign, e.g. "(+0.50)"
        when (sheetIndex) {
            0 -> {
                // %.2f supplies the minus sign itself, so only positive offsets get an explicit +.
                // An offset of 0.5 gives ℃(+0.50), -1.25 gives ℃(-1.25), and exactly 0 adds
                // nothing.
                if (device.calibrationTemperature != 0f) {
                    title +=
                        "(" + "%s%.2f".format(
                            if (device.calibrationTemperature > 0f) "+" else "",
                            device.calibrationTemperature
                        ) + ")"
                }
                headers.add(title)
            }

            1 -> {
                if (device.calibrationHumidity != 0f) {
                    title +=
                        "(" + "%s%.2f".format(
                            if (device.calibrationHumidity > 0f) "+" else "",
                            device.calibrationHumidity
                        ) + ")"
                }
                headers.add(title)
            }

            2 -> {
                if (device.calibrationPressure != 0f) {
                    title +=
                        "(" + "%s%.2f".format(
                            if (device.calibrationPressure > 0f) "+" else "",
                            device.calibrationPressure
                        ) + ")"
                }
                headers.add(title)
            }

            3 -> {
                if (device.calibrationLight != 0f) {
                    title +=
                        "(" + "%s%.2f".format(
                            if (device.calibrationLight > 0f) "+" else "",
                            device.calibrationLight
                        ) + ")"
                }
                headers.add(title)
            }

            // getTitle has no branch for 4, so the UV header starts from an empty string and can
            // consist of the offset alone, e.g. (+0.10).
            4 -> {
                if (device.calibrationUv != 0f) {
                    title += "(" + "%s%.2f".format(
                        if (device.calibrationUv > 0f) "+" else "",
                        device.calibrationUv
                    ) + ")"
                }
                headers.add(title)
            }

            5 -> {
                if (device.calibrationVpd != 0f) {
                    title += "(" + "%s%.2f".format(
                        if (device.calibrationVpd > 0f) "+" else "",
                        device.calibrationVpd
                    ) + ")"
                }
                headers.add(title)
            }

            6 -> {
                if (device.calibrationDewPoint != 0f) {
                    title +=
                        "(" + "%s%.2f".format(
                            if (device.calibrationDewPoint > 0f) "+" else "",
                            device.calibrationDewPoint
                        ) + ")"
                }
                headers.add(title)
            }

            7 -> {
                if (device.calibrationElevation != 0f) {
                    title +=
                        "(" + "%s%.2f".format(
                            if (device.calibrationElevation > 0f) "+" else "",
                            device.calibrationElevation
                        ) + ")"
                }
                headers.add(title)
            }

            else -> {}
        }
    }

    /**
     * cells[0] is the record's creation time formatted with dateFormat, and cells[1] is the
     * reading for the current sheet. An unknown index leaves cells[1] as it was.
     */
    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(deviceData, dateFormat)
        when (sheetIndex) {
            0 -> cells[1] =
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true)
                    deviceData.temperature.toString()
                else (deviceData.temperature * 9f / 5f + 32f).toString()

            // Humidity, pressure, light and UV are written with Float.toString, without rounding
            // or calibration.
            1 -> cells[1] = deviceData.humidity.toString()
            2 -> cells[1] = deviceData.pressure.toString()
            3 -> cells[1] = deviceData.light.toString()
            4 -> cells[1] = deviceData.uv.toString()
            // Humidity is a percentage, so 60 scales the saturation result by 1 - 0.6 = 0.4.
            // String.format without a locale uses the default one, so the decimal separator can be
            // a comma.
            5 -> {
                val temperature = deviceData.temperature
                val humidity = deviceData.humidity
                // vapour pressure deficit: saturation pressure scaled by the missing humidity
                cells[1] = String.format(
                    "%.4f", VaporPressureCalc.saturationVaporPressure(
                        temperature * 17.27,
                        temperature + 237.3f,
                        Math.E,
                        0.61078f
                    ) * (1 - humidity / 100.0f)
                )
            }

            6 -> {
                val temperature = deviceData.temperature
                val humidity = deviceData.humidity
                // dew point; zero when there is no humidity reading
                val d = if (humidity <= 0.0f) {
                    0.0
                } else {
                    // (log10(RH) - 2) / 0.4343 is ln(RH/100), giving the Magnus-style gamma. At
                    // 100% humidity and 20 degrees the log term is 0, so gamma = 20*17.62/263.12 ≈
                    // 1.339 and d = 243.12*1.339/(17.62-1.339) ≈ 20.0, the temperature itself.
                    val gamma = (Math.log10(humidity.toDouble()) - 2) / 0.4343f +
                            temperature * 17.62f / (temperature + 243.12f)
                    243.12f * gamma / (17.62f - gamma)
                }
                // The computed value passes through DewPointUtils.toDisplayTemperature before it
                // is formatted to four decimals.
                cells[1] = String.format("%.4f", DewPointUtils.toDisplayTemperature(d.toFloat()))
            }

            7 -> {
                // Altitude comes from pressure alone, combined with fixed constants such as the
                // 1013.25 hPa reference; no temperature or calibration is involved.
                var altitude = AltitudeCalculator.altitude(
                    deviceData.pressure,
                    1013.25,
                    0.1902587519025875,
                    1,
                    44300
                ).toFloat()
                // any unit other than metres is written in feet
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") != "m") {
                    // 3.28084 feet per metre, so 100 m becomes 328.084.
                    altitude = altitude * 3.28084f
                }
                cells[1] = altitude.toString()
            }

            else -> {}
        }
    }

    /**
     * Mirrors fillCells as a Float with the same unit conversions. VPD and dew point are truncated
     * to four decimals here, while fillCells rounds them, and an unknown index returns 0.
     */
    override fun readValue(deviceData: DeviceData): Float {
        var value = 0f
        when (sheetIndex) {
            0 -> {
                value = deviceData.temperature
                // The temperature branch returns early, so the shared return at the end only
                // serves the other indexes.
                if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) {
                    return value
                }
                return value * 9f / 5f + 32f
            }

            1 -> value = deviceData.humidity


            2 -> value = deviceData.pressure

            3 -> value = deviceData.light

            4 -> value = deviceData.uv

            5 -> {
                val temperature = deviceData.temperature
                val humidity = deviceData.humidity
                // toInt truncates toward zero, so 1.23456 becomes 12345 and then 1.2345. Any
                // magnitude below 0.0001 becomes 0.
                var d = VaporPressureCalc.saturationVaporPressure(
                    temperature * 17.27,
                    temperature + 237.3f,
                    Math.E,
                    0.61078f
                ) * (1 - humidity / 100.0f)
                // truncated to four decimals
                value= (d*10000).toInt()/10000.0f
            }

            6 -> {
                val temperature = deviceData.temperature
                val humidity = deviceData.humidity
                var d = if (humidity <= 0.0f) {
                    0.0
                } else {
                    val gamma = (Math.log10(humidity.toDouble()) - 2) / 0.4343f +
                            temperature * 17.62f / (temperature + 243.12f)
                    243.12f * gamma / (17.62f - gamma)
                }
                // This is the same dew point computation as in fillCells, truncated to four
                // decimals the same way as VPD.
                value= (DewPointUtils.toDisplayTemperature(d.toFloat())*10000).toInt()/10000.0f
            }

            7 -> {
                value = AltitudeCalculator.altitude(
                    deviceData.pressure,
                    1013.25,
                    0.1902587519025875,
                    1,
                    44300
                ).toFloat()
                // The test is the inverse of the one in fillCells but gives the same result: only
                // "m" keeps metres, and every other stored string converts to feet.
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") == "m") {
                    return value
                }
                return value * 3.28084f
            }

            else -> {}
        }
        return value
    }

    /**
     * Indexes 0 and 6 show ℃ or ℉ from the celsius setting, and 7 shows the stored elevation_unit
     * string verbatim, defaulting to m. Other known indexes use fixed strings, while 4 and unknown
     * indexes get an empty string.
     */
    override fun getTitle(): String {
        var title = ""
        when (sheetIndex) {
            0 -> {
                title = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) "℃" else "℉"
            }

            1 -> {
                title = "%"
            }

            2 -> {
                title = "hPa"
            }

            3 -> {
                title = "lx"
            }

            5 -> {
                title = "kPa"
            }

            6 -> {
                title = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) "℃" else "℉"
            }

            7 -> {
                // Whatever string is stored appears as the unit, while the values convert to feet
                // for anything other than "m".
                title = SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m"
            }

            else -> {}
        }
        return title
    }
}
