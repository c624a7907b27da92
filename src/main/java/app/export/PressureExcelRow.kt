/*
 * Writes a device's differential pressure readings into a single sheet, sheet 0, with a time
 * column and a value column in Pa. The overrides give DeviceExcelExport the cells, numeric value,
 * sheet name and headers. Any other sheetIndex yields only the time cell, 0f, an empty name and
 * just the time header.
 */
package app.export

import android.net.Uri

import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtil

class PressureExcelRow(
    smartDevice: SmartDevice,
    sheetIndex: Int,
    isExport: Boolean  ,
    dateFormat: Long,
    startTime: Long,
    nowTime: Long,
    remarks: String,
    unit:Boolean,
    uri: Uri,
    onExcelListener: ExcelExportListener
) : DeviceExcelExport(smartDevice, sheetIndex, isExport, dateFormat, startTime, nowTime, remarks, unit, uri, onExcelListener) {

    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(deviceData, dateFormat)
        when (sheetIndex) {
            0 -> {
                cells[1] = deviceData.pressure.toString()
            }
        }
    }

    override fun readValue(deviceData: DeviceData): Float {
        return when (sheetIndex){
            // The stored pressure is returned as it is, with no rounding or calibration applied
            // here.
            0 -> deviceData.pressure
            else ->0f
        }
    }

    override fun getSheetName(): String {
        return when (sheetIndex){
            0 -> StringUtils.getString(R.string.differential_pressure) + "(${getTitle()})"
            else ->""
        }
    }

    override fun addHeaders(){
        headers.add("time")
        val axis = getTitle()
        var title = axis
        if (sheetIndex == 0) {
            // A nonzero calibration offset is shown after the unit with a sign and 3 decimals, so
            // -1.25 gives "Pa(-1.250)". A zero offset leaves the header as plain "Pa".
            if (mDevice.calibrationPressure != 0f) {
                title = String.format(
                    "%s(%s)", title, String.format(
                        "%s%.3f",
                    if (mDevice.calibrationPressure > 0) "+" else "",
                    mDevice.calibrationPressure
                ))
            }
            headers.add(title)
        }
    }

    override fun getTitle(): String {
        return if (sheetIndex == 0) {
            "Pa"
        }else{
            ""
        }
    }
}
