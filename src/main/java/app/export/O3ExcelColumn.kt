/*
 * Exports ozone readings on two sheets: index 0 in ppm from o3Ppm and index 1 in ug/m³ from o3Ug.
 * getTitle supplies the unit used by both addHeaders and getSheetName. fillCells writes the text
 * form of the sheet's field and readValue returns the same field as a float. Any other index gets
 * an empty title and sheet name, a time-only header and a value of 0.
 */
package app.export

import android.net.Uri
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtils

class O3ExcelColumn(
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
                "ppm"
            } else if (sheetIndex == 1) {
                "ug/m³"
            } else {
                ""
            }
        }

    override fun addHeaders() {
        headers.add("time")
        var t = getTitle()
        when (sheetIndex) {
            0 -> {
                // Each sheet shows its own calibration offset with three decimals and a sign, e.g.
                // 0.02 on sheet 0 gives "ppm(+0.020)"; a zero offset leaves the bare unit.
                if (device.calibrationO3Ppm != 0f) {
                    t = t + "(" + String.format(
                        "%s%.3f",
                        if (device.calibrationO3Ppm > 0) "+" else "",
                        device.calibrationO3Ppm
                    ) + ")"
                }
                headers.add(t)
            }

            1 -> {
                if (device.calibrationO3Ug != 0f) {
                    t = t + "(" + String.format(
                        "%s%.3f",
                        if (device.calibrationO3Ug > 0) "+" else "",
                        device.calibrationO3Ug
                    ) + ")"
                }
                headers.add(t)
            }
        }
    }

    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        // Column 0 is always the formatted creation time; column 1 depends on the sheet and stays
        // unset for indexes other than 0 and 1.
        cells[0] = DeviceTimeUtils.formatCreateTime(deviceData, dateFormat)
        when (sheetIndex) {
            0 -> {
                cells[1] = deviceData.o3Ppm.toString()
            }

            1 -> {
                cells[1] = deviceData.o3Ug.toString()
            }
        }
    }

    override fun readValue(deviceData: DeviceData): Float {
        return when (sheetIndex) {
            0 -> {
                deviceData.o3Ppm
            }

            1 -> {
                deviceData.o3Ug
            }

            else -> {
                0f
            }
        }
    }

    override fun getSheetName(): String {
        return if (sheetIndex == 0 || sheetIndex == 1) {
            // Sheet names pair the localized ozone label with the unit in parentheses, so sheet 1
            // ends in "(ug/m³)".
            StringUtils.getString(R.string.o3) + "(${getTitle()})"
        } else {
            ""
        }
    }
}
