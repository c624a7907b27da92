/*
 * Defines the light-level export on top of the shared DeviceExcelExport flow, where only sheet 0
 * carries data: a time column and an "lx" value column. getTitle feeds both the header and the
 * sheet name, while fillCells and readValue read DeviceData.light. Every other sheet index yields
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

class LightExcelColumn(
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
                "lx"
            } else {
                ""
            }
        }

    override fun addHeaders() {
        headers.add("time")
        var t = getTitle()
        if (sheetIndex == 0) {
            // A nonzero calibration offset is appended with two decimals and an explicit plus
            // sign, e.g. 1.5 gives "lx(+1.50)" and -0.5 gives "lx(-0.50)"; a zero offset leaves
            // just "lx".
            if (device.calibrationLight != 0f) {
                t = t + "(" + String.format(
                    "%s%.2f",
                    if (device.calibrationLight > 0) "+" else "",
                    device.calibrationLight
                ) + ")"
            }
            headers.add(t)
        }
    }

    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        // The time cell uses the base class's dateFormat, and cells[1] is left untouched on any
        // sheet other than 0.
        cells[0] = DeviceTimeUtils.formatCreateTime(deviceData, dateFormat)
        if (sheetIndex == 0) {
            cells[1] = deviceData.light.toString()
        }
    }

    override fun readValue(deviceData: DeviceData): Float {
        return if (sheetIndex == 0) {
            deviceData.light
        } else {
            0f
        }
    }

    override fun getSheetName(): String {
        return if (sheetIndex == 0) {
            StringUtils.getString(R.string.light) + "(${getTitle()})"
        } else {
            ""
        }
    }
}
