/*
 * Exports one series per sheet: 0 is temperature, 1 humidity, 2 the vapour pressure deficit and 3
 * dew point. getTitle supplies the unit, getSheetName combines it with a localized label, and
 * addHeaders appends "time" plus a value header carrying any non-zero calibration offset.
 * fillCells writes text cells and readValue returns numbers. Both compute the deficit and dew
 * point inline from the row's temperature and humidity, using the same formulas as DewPointUtils.
 * Indices outside 0–3 give an empty title and name, only the time column, and a readValue of 0.
 */
package app.export

import android.net.Uri
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import device.SettingsStore
import calc.VaporPressureCalc
import export.ExcelExportListener
import export.CellFormatter

class Model_GenericExport(smartDevice: SmartDevice,
                          sheetIndex: Int,
                          withHeaders: Boolean,
                          startTime: Long,
                          endTime: Long,
                          intervalMs: Long,
                          remarks: String,
                          addCalibration: Boolean,
                          uri: Uri,
                          onExcelListener: ExcelExportListener
) : DeviceExcelExport(
    smartDevice, sheetIndex, withHeaders, startTime, endTime, intervalMs, remarks, addCalibration,
    uri, onExcelListener
) {
    override fun getTitle(): String {
        return when (sheetIndex) {
            0 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                if (celsius) "℃" else "℉"
            }

            // Sheets 1 and 2 ignore the temperature setting, and their units are fixed text.
            1 -> "%"
            2 -> "kPa"
            3 -> {
                val celsius = SettingsStore.mmkv?.decodeBool("celsius", true) ?: true
                if (celsius) "℃" else "℉"
            }
            else -> ""
        }
    }

    override fun getSheetName(): String {
        return when (sheetIndex) {
            0 -> "${StringUtils.getString(R.string.temperature)}(${getTitle()})"
            1 -> "${StringUtils.getString(R.string.humidity)}(${getTitle()})"
            2 -> "${StringUtils.getString(R.string.vpd)}(${getTitle()})"
            3 -> "${StringUtils.getString(R.string.dew_point)}(${getTitle()})"
            else -> ""
        }
    }

    override fun addHeaders() {
        headers.add("time")
        var temp = getTitle()
        // An index outside 0–3 matches no branch, so only "time" is added to the headers.
        when(sheetIndex){
            0->{
                if(device.calibrationTemperature!=0f) {
                    temp =  String.format("%s(%s)", temp, String.format("%s%.2f", if (device.calibrationTemperature > 0) "+" else "", device.calibrationTemperature))
                }
                headers.add(temp)
            }
            1-> {
                if(device.calibrationHumidity!=0f) {
                    temp =  String.format("%s(%s)", temp, String.format("%s%.2f", if (device.calibrationHumidity > 0) "+" else "", device.calibrationHumidity))

                }
                headers.add(temp)
            }
            2-> {
                if(device.calibrationVpd!=0f) {
                    // For example, a calibrationVpd of 0.1 gives "kPa(+0.10)".
                    temp =  String.format("%s(%s)", temp, String.format("%s%.2f", if (device.calibrationVpd > 0) "+" else "", device.calibrationVpd))
                }
                headers.add(temp)
            }
            3-> {
                if(device.calibrationDewPoint!=0f) {
                    temp = String.format("%s(%s)",
                        temp, String.format(
                            "%s%.2f",
                            if (device.calibrationDewPoint > 0) "+" else "",
                            device.calibrationDewPoint
                        )
                    )
                }
                headers.add(temp)
            }
        }
    }

    override fun fillCells(
        rowCells: Array<String>,
        data: DeviceData
    ) {
        rowCells[0] = CellFormatter.formatCreateTime(data, dateFormat)
        when(sheetIndex) {
            0 -> {
                val t = data.temperature
                rowCells[1] = DewPointUtils.toDisplayTemperature(t).toString()
            }
            1->{
                rowCells[1] = data.humidity.toString()
            }
            2->{
                val t = data.temperature
                val h = data.humidity
                // 饱和水蒸气压（使用 Tetens 公式）
                val saturationVaporPressure = VaporPressureCalc.saturationVaporPressure(17.27 * t, t + 237.3f, Math.E, 0.61078f)

                // This product with (1 - h / 100) is what the sheet shows: at h = 100 the cell
                // reads "0.0000".
                val actualVaporPressure = saturationVaporPressure * (1 - h / 100f)
                rowCells[1] = String.format("%.4f", actualVaporPressure)
            }
            3->{
                val t = data.temperature
                val h = data.humidity
                // Non-positive humidity gives 0.0 ℃ before conversion, so a Fahrenheit sheet shows
                // 32.0000 for that row.
                val dew = if (h <= 0) 0.0 else {
                    val a = 17.62f
                    val b = 243.12f
                    // For t = 20 and h = 50 this gives c ≈ 0.646 and a dew point of about 9.25 ℃.
                    val c = (Math.log10(h.toDouble()) - 2) / 0.4343f + a * t / (b + t)
                    (b * c / (a - c))
                }
                // The dew point is computed in Celsius and only then converted to the display
                // unit.
                rowCells[1] = String.format("%.4f", DewPointUtils.toDisplayTemperature(dew.toFloat()))
            }
        }
    }

    override fun readValue(data: DeviceData): Float {
        when(sheetIndex) {
            0 -> {
                val t = data.temperature
                return DewPointUtils.toDisplayTemperature(t)
            }
            1->{
                return data.humidity
            }
            2->{
                val t = data.temperature
                val h = data.humidity
                val actualVaporPressure = VaporPressureCalc.saturationVaporPressure(17.27 * t, t + 237.3f, Math.E, 0.61078f) * (1 - h / 100f)
                // The value is truncated, not rounded, to four decimals: 1.23456 becomes 12345,
                // then 1.2345. toInt cuts toward zero, so negative values move up.
                return (actualVaporPressure*10000).toInt()/10000f
            }
            3->{
                val t = data.temperature
                val h = data.humidity
                val dew = if (h <= 0) 0.0 else {
                    val a = 17.62f
                    val b = 243.12f
                    val c = (Math.log10(h.toDouble()) - 2) / 0.4343f + a * t / (b + t)
                    (b * c / (a - c))
                }
                // The same four-decimal truncation is applied after the unit conversion, so it
                // works on the displayed value.
                return (DewPointUtils.toDisplayTemperature(dew.toFloat())*10000).toInt()/10000f
            }
        }

        // Reached only for sheet indices outside 0–3.
        return 0f
    }
}
