/*
 * Exports temperature for one sheet through DeviceExcelExport, and only sheetIndex 0 produces a
 * value column. getTitle picks the unit symbol from the "celsius" setting, and getSheetName and
 * addHeaders reuse it. fillCells writes the converted temperature as text, while readValue returns
 * the same converted number. Any other index gives an empty title and sheet name, a lone "time"
 * header, a time-only row and a readValue of 0.
 */
package app.export

import android.net.Uri
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import device.SettingsStore
import export.ExcelExportListener
import export.CellFormatter

class Model_F534Export(
    smartDevice: SmartDevice,
    sheetIndex: Int,
    withHeaders: Boolean,
    startTime: Long,
    endTime: Long,
    intervalMs: Long,
    remarks: String,
    addCalibration: Boolean,
    uri: Uri,
    onExcelListener: ExcelExportListener
) : DeviceExcelExport(smartDevice, sheetIndex, withHeaders, startTime, endTime, intervalMs, remarks, addCalibration, uri, onExcelListener) {
    override fun getTitle(): String {
        return if (sheetIndex == 0) {
            val celsius = SettingsStore.mmkv?.decodeBool("celsius", true)?: true
            if (celsius) "℃" else "℉"
        } else ""
    }

    override fun getSheetName() =
        if (sheetIndex == 0) "${StringUtils.getString(R.string.temperature)}(${getTitle()})"
        else ""

    override fun addHeaders() {
        headers.add("time")
        var temp = getTitle()
        if (sheetIndex == 0) {
            // The offset is shown with two decimals and an explicit "+" when positive. For
            // example, -0.5 gives "℃(-0.50)".
            if(device.calibrationTemperature!=0f) {
                temp = String.format(
                    "%s(%s)",
                    temp,
                    String.format(
                        "%s%.2f",
                        if (device.calibrationTemperature > 0) "+" else "",
                        device.calibrationTemperature
                    )
                )

            }
            headers.add(temp)
        }
    }


    override fun fillCells(
        rowCells: Array<String>,
        data: DeviceData
    ) {
        rowCells[0] = CellFormatter.formatCreateTime(data, dateFormat)
        if (sheetIndex == 0) {
            val t = data.temperature
            // The stored temperature is converted to Fahrenheit here when the setting asks for it,
            // matching the header unit.
            rowCells[1] = DewPointUtils.toDisplayTemperature(t).toString()
        }
    }

    override fun readValue(data: DeviceData): Float {
        return if (sheetIndex == 0) {
            val t = data.temperature
            DewPointUtils.toDisplayTemperature(t)
        } else{
            0f
        }
    }
}
