/*
 * Exports formaldehyde readings, with sheet 0 in ppm and sheet 1 in mg/m³. Both sheets carry the
 * same localized hcho label and are told apart by the unit in brackets. addHeaders builds a time
 * header plus a unit header with a signed calibration offset, fillCells writes the time and the
 * raw reading, and readValue returns that reading as a Float. Any other sheet index gets an empty
 * name and unit and a value of 0.
 */
package app.export

import android.net.Uri
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import export.ExcelExportListener
import export.CellFormatter as DeviceTimeUtil

class HchoColumn(
    smartDevice: SmartDevice,
    index: Int,
    filter: Boolean,
    startTime: Long,
    step: Long,
    maxNoData: Long,
    remarks: String,
    mMerge: Boolean,
    uri: Uri,
    onExcelListener: ExcelExportListener
) : DeviceExcelExport(smartDevice, index, filter, startTime, step, maxNoData, remarks, mMerge, uri,onExcelListener) {
    override fun getSheetName(): String {
        var name = ""
        when (sheetIndex) {
            0 -> {
                name = StringUtils.getString(R.string.hcho) + "(" + getTitle() + ")"
            }

            1 -> {
                name = StringUtils.getString(R.string.hcho) + "(" + getTitle() + ")"
            }

            else -> {}
        }
        return name
    }

    /**
     * The ppm offset is shown with three decimals and the mg offset with two. A ppm offset of
     * 0.012 gives ppm(+0.012), while the same mg offset gives mg/m³(+0.01).
     */
    override fun addHeaders() {
        headers.add("time")
        var title = getTitle()
        // a non-zero calibration offset is appended with its sign
        when (sheetIndex) {
            0 -> {
                if (device.calibrationHchoPpm != 0f) {
                    title +=
                        "(" + "%s%.3f".format(
                            if (device.calibrationHchoPpm > 0f) "+" else "",
                            device.calibrationHchoPpm
                        ) + ")"
                }
                headers.add(title)
            }
            1 -> {
                if (device.calibrationHchoMg != 0f) {
                    title +=
                        "(" + "%s%.2f".format(
                            if (device.calibrationHchoMg > 0f) "+" else "",
                            device.calibrationHchoMg
                        ) + ")"
                }
                headers.add(title)
            }
            else -> {}
        }
    }

    override fun getTitle(): String {
        var title = ""
        when (sheetIndex) {
            0 -> {
                title = "ppm"
            }
            1 -> {
                title = "mg/m³"
            }
            else -> {}
        }
        return title
    }

    /**
     * Readings are written unrounded via Float.toString, unlike the offsets in the header.
     */
    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(deviceData, dateFormat)
        when (sheetIndex) {
            0 -> cells[1] =
                deviceData.hchoPpm.toString()
            1 -> cells[1] =
                deviceData.hchoMg.toString()
            else -> {}
        }
    }

    /**
     * Returns the raw reading for the sheet's unit without calibration; an index other than 0 or 1
     * falls through to 0.
     */
    override fun readValue(deviceData: DeviceData): Float {
        var value = 0f
        when (sheetIndex) {
            0 -> value = deviceData.hchoPpm
            1 -> value = deviceData.hchoMg
            else -> {}
        }

        return value
    }
}
