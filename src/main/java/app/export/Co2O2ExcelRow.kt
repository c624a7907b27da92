/*
 * Writes a device's readings into two sheets beside a time column: sheet 0 holds the stored CO2
 * value in ppm, and sheet 1 holds an O2 percentage computed from that same CO2 value. Each
 * override branches on sheetIndex and hands DeviceExcelExport that sheet's cells, numeric value,
 * name, headers and unit. Other indexes get no value cell, 0f, an empty name or only the time
 * header.
 */
package app.export

import android.net.Uri

import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtil

class Co2O2ExcelRow(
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
                cells[1] = deviceData.co2.toString()
            }
            1 -> {
                // O2 drops 1 point for every 10000 ppm of CO2 above 350, and the cell keeps 4
                // decimals: CO2 1350 gives 20.9 - 1000/10000 = 20.8000. Multiplying by 1f first
                // keeps the division in floating point.
                val value = 20.9f - 1f * (deviceData.co2 - 350) / 10000
                cells[1] = String.format("%.4f", value)
            }
            else -> {

            }
        }
    }

    override fun readValue(deviceData: DeviceData): Float {
        return when (sheetIndex){
            0 -> deviceData.co2.toFloat()
            1 ->{
                // This uses the same O2 formula, but the result is cut to 4 decimals by truncating
                // toward zero rather than rounding, so 20.81236 becomes 20.8123.
                var value = 20.9f - 1f * (deviceData.co2 - 350) / 10000
                ((value * 10000).toInt() / 10000f)
            }
            else ->0f
        }
    }

    override fun getSheetName(): String {
        return when (sheetIndex){
            0 -> StringUtils.getString(R.string.co2) + "(${getTitle()})"
            1 -> StringUtils.getString(R.string.o2) + "(${getTitle()})"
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
                    // A nonzero calibration offset is appended with an explicit sign. %f already
                    // prints the minus, so only '+' is added: 12.5 gives "ppm(+12.500)" and -3
                    // gives "ppm(-3.000)".
                    title = String.format(
                        "%s(%s)", title, String.format(
                            "%s%.3f",
                        if (mDevice.calibrationCo2 > 0) "+" else "",
                        mDevice.calibrationCo2
                    ))
                }
                headers.add(title)
            }
            1 -> {
                if (mDevice.calibrationO2 != 0f) {
                    title = String.format("%s(%s)", title, String.format(
                        "%s%.3f", if (mDevice.calibrationO2 > 0) "+" else "",
                        mDevice.calibrationO2
                    ))
                }
                headers.add(title)
            }
        }
    }

    override fun getTitle(): String {
        return when (sheetIndex) {
            0 -> "ppm"
            1 -> "%"
            else -> ""
        }
    }
}
