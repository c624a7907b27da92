/*
 * Fills the PM columns of a DeviceExcelExport sheet. sheetIndex picks the metric for the sheet
 * name, for the value header with its calibration offset, and for the value read from each record.
 * getTitle's unit feeds both the sheet name and the header. addHeaders adds exactly the two
 * columns that fillCells writes.
 */
package app.export

import android.net.Uri
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import export.CellFormatter
import export.ExcelExportListener

/**
 * The PM sensor (F530), one metric per sheet: sheet 0 is PM2.5 and sheet 1 is PM10, both in ug/m³.
 */
class PmExcelColumn(
    smartDevice: SmartDevice,
    sheetIndex: Int,
    isPdf: Boolean,
    startTime: Long,
    endTime: Long,
    interval: Long,
    remarks: String,
    drawCurve: Boolean,
    uri: Uri,
    listener: ExcelExportListener
) : DeviceExcelExport(smartDevice, sheetIndex, isPdf, startTime, endTime, interval, remarks, drawCurve, uri, listener) {

    override fun getTitle(): String = "ug/m³"

    /**
     * Any index other than 0 is treated as PM10. Index 0 gives the pm25 string followed by
     * "(ug/m³)".
     */
    override fun getSheetName(): String =
        StringUtils.getString(if (sheetIndex == 0) R.string.pm25 else R.string.pm10) + "(" + getTitle() + ")"

    // The calibration offset follows the unit when it is non-zero, e.g. "ug/m³(+2.00)".
    override fun addHeaders() {
        headers.add("time")
        val calibration = if (sheetIndex == 0) device.calibrationPm25 else device.calibrationPm10
        headers.add(
            if (calibration == 0f) getTitle()
            else String.format("%s(%s%.2f)", getTitle(), if (calibration > 0) "+" else "", calibration)
        )
    }

    override fun fillCells(rows: Array<String>, deviceData: DeviceData) {
        rows[0] = CellFormatter.formatCreateTime(deviceData, dateFormat)
        // The reading is written unchanged; the calibration offset appears only in the header.
        rows[1] = readValue(deviceData).toString()
    }

    override fun readValue(deviceData: DeviceData): Float =
        if (sheetIndex == 0) deviceData.pm25 else deviceData.pm10
}
