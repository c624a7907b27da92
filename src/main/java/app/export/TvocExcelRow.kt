/*
 * Writes a device's air readings into three sheets beside a time column: sheet 0 holds CO2 in ppm,
 * sheet 1 TVOC in ppm and sheet 2 TVOC in mg/m³. Each override branches on sheetIndex to give
 * DeviceExcelExport that sheet's cells, numeric value, name, headers and unit. getTitle supplies
 * the unit that both getSheetName and addHeaders embed. Indexes above 2 get no value cell, 0f, an
 * empty name and only the time header.
 */
package app.export

import android.net.Uri

import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtil

class TvocExcelRow(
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
        cells[0] = DeviceTimeUtil.formatCreateTime(deviceData,  dateFormat)
        when (sheetIndex) {
            0 -> {
                // Values are written with toString, so no fixed decimal count is imposed on these
                // cells.
                cells[1] = deviceData.co2.toString()
            }
            1 -> {
                cells[1] = deviceData.tvocPpm.toString()
            }
            2 -> {
                cells[1] = deviceData.tvocMg.toString()
            }
            else -> {

            }
        }
    }

    override fun readValue(deviceData: DeviceData): Float {
        return when (sheetIndex){
            0 -> deviceData.co2.toFloat()
            1 -> deviceData.tvocPpm.toFloat()
            2 -> deviceData.tvocMg.toFloat()
            else ->0f
        }
    }

    override fun getSheetName(): String {
        return when (sheetIndex){
            0 -> StringUtils.getString(R.string.co2) + "(${getTitle()})"
            1 -> StringUtils.getString(R.string.tvoc) + "(${getTitle()})"
            // Sheets 1 and 2 share the TVOC label and differ only in the unit suffix, "(ppm)"
            // versus "(mg/m³)".
            2 -> StringUtils.getString(R.string.tvoc) + "(${getTitle()})"
            else ->""
        }
    }

    override fun addHeaders(){
        headers.add("time")
        var title = getTitle()
        when (sheetIndex) {
            0 -> {
                //co2 ppm
                if (mDevice.calibrationCo2 != 0f) {
                    // The CO2 offset uses %.0f, so it shows as a signed whole number: 12.6 gives
                    // "ppm(+13)". The TVOC offsets below use three decimals instead.
                    title = String.format(
                        "%s(%s)", title, String.format(
                            "%s%.0f",
                        if (mDevice.calibrationCo2 > 0) "+" else "",
                        mDevice.calibrationCo2
                    ))
                }
                headers.add(title)
            }
            1 -> {
                if (mDevice.calibrationTvocPpm != 0f) {
                    title = String.format("%s(%s)", title, String.format(
                        "%s%.3f", if (mDevice.calibrationTvocPpm > 0) "+" else "",
                        mDevice.calibrationTvocPpm
                    ))
                }
                headers.add(title)
            }
            2 -> {
                // A zero offset leaves the header as the bare unit "mg/m³"; otherwise an offset of
                // 0.05 gives "mg/m³(+0.050)".
                if (mDevice.calibrationTvocMg != 0f) {
                    title = String.format("%s(%s)", title, String.format(
                        "%s%.3f", if (mDevice.calibrationTvocMg > 0) "+" else "",
                        mDevice.calibrationTvocMg
                    ))
                }
                headers.add(title)
            }
        }
    }

    override fun getTitle(): String {
        return when (sheetIndex) {
            0 -> "ppm"
            1 -> "ppm"
            2 -> "mg/m³"
            else -> ""
        }
    }
}
