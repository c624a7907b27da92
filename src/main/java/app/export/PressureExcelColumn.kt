/*
 * Exports pressure on sheet 0 and an elevation derived from that same pressure on sheet 1. Units
 * come from the "pressure_unit" and "elevation_unit" settings in SettingsStore.mmkv, falling back
 * to hPa and m when the key or the store is absent. getTitle, fillCells and readValue each read
 * the setting again on every call. fillCells and readValue apply identical conversions, one
 * producing text and the other a float.
 */
package app.export

import android.net.Uri
import calc.AltitudeCalculator
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import device.SettingsStore
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtils

class PressureExcelColumn(
    smartDevice: SmartDevice,
    sheetIndex: Int,
    showCalibration: Boolean,
    startTime: Long,
    endTime: Long,
    minInterval: Long,
    remarks: String,
    remarkEnabled: Boolean,
    uri: Uri,
    onExcelListener: ExcelExportListener,
) : DeviceExcelExport(
    smartDevice, sheetIndex, showCalibration, startTime, endTime, minInterval, remarks, remarkEnabled, uri,
    onExcelListener
) {

    override fun getTitle(): String
        {
            return if (sheetIndex == 0) {
                // Whatever unit string is stored is used verbatim in the header and the sheet
                // name.
                SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa"
            } else if (sheetIndex == 1) {
                SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m"
            } else {
                ""
            }
        }

    override fun addHeaders() {
        headers.add("time")
        var t = getTitle()
        when (sheetIndex) {
            0 -> {
                // The calibration suffix uses two decimals with a sign, e.g. -1.2 under the
                // default unit gives "hPa(-1.20)".
                if (device.calibrationPressure != 0f) {
                    t = t + "(" + String.format(
                        "%s%.2f",
                        if (device.calibrationPressure > 0) "+" else "",
                        device.calibrationPressure
                    ) + ")"
                }
                headers.add(t)
            }

            1 -> {
                if (device.calibrationElevation != 0f) {
                    t = t + "(" + String.format(
                        "%s%.2f",
                        if (device.calibrationElevation > 0) "+" else "",
                        device.calibrationElevation
                    ) + ")"
                }
                headers.add(t)
            }
        }
    }

    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = DeviceTimeUtils.formatCreateTime(deviceData, dateFormat)
        when (sheetIndex) {
            0 -> {
                // Any unit other than exactly "hPa" divides the stored value by 33.86388, so
                // 1013.25 becomes about 29.92; with "hPa" the raw value is written.
                val value = if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") != "hPa") {
                    deviceData.pressure / 33.86388f
                } else {
                    deviceData.pressure
                }
                cells[1] = value.toString()
            }

            1 -> {
                // Elevation is always computed from the raw pressure, not from the unit-converted
                // value, so the pressure unit setting never changes it.
                val elevation = AltitudeCalculator.altitude(
                    deviceData.pressure.toDouble(),
                    1013.25,
                    0.1902587519025875,
                    1,
                    44300
                ).toFloat()
                // Any elevation unit other than exactly "m" multiplies by 3.28084, so 100 becomes
                // 328.084.
                val value = if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") != "m") {
                    elevation * 3.28084f
                } else {
                    elevation
                }
                cells[1] = value.toString()
            }
        }
    }

    override fun readValue(deviceData: DeviceData): Float {
        return when (sheetIndex) {
            0 -> {
                if ((SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa") != "hPa") {
                    deviceData.pressure / 33.86388f
                } else {
                    deviceData.pressure
                }
            }

            1 -> {
                // Repeats the fillCells conversion, so the float returned here equals the number
                // written to column 1.
                val elevation = AltitudeCalculator.altitude(
                    deviceData.pressure.toDouble(),
                    1013.25,
                    0.1902587519025875,
                    1,
                    44300
                ).toFloat()
                if ((SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m") != "m") {
                    elevation * 3.28084f
                } else {
                    elevation
                }
            }

            else -> {
                0f
            }
        }
    }

    override fun getSheetName(): String {
        // Indexes other than 0 and 1 get an empty sheet name.
        return when (sheetIndex) {
            0 -> {
                StringUtils.getString(R.string.pressure) + "(${getTitle()})"
            }

            1 -> {
                StringUtils.getString(R.string.elevation) + "(${getTitle()})"
            }

            else -> {
                ""
            }
        }
    }
}
