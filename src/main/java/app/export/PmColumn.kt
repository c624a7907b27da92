package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import export.CellFormatter
import export.ExcelExportListener

/**
 * The PM sensor (F530) on one sheet: timestamp, PM2.5 and PM10 in ug/m³, in the order of the
 * headers added below.
 */
class PmColumn(
    smartDevice: SmartDevice,
    startTime: Long,
    endTime: Long,
    frequencySeconds: Long,
    descending: Boolean,
    uri: Uri,
    listener: ExcelExportListener?
) : SpreadsheetExporter(smartDevice, startTime, endTime, frequencySeconds, descending, uri, listener) {

    /**
     * Cell i must match header i: 0 is the time, 1 is PM2.5 and 2 is PM10.
     */
    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = CellFormatter.formatCreateTime(deviceData, timestampFormat)
        cells[1] = deviceData.pm25.toString()
        cells[2] = deviceData.pm10.toString()
    }

    override fun addFrequencyHeader() {
        // The base class's headers come first, so the PM headers follow them in the same order as
        // the cells.
        super.addFrequencyHeader()
        // The header carries the calibration only when it is non-zero, e.g. "PM2.5(ug/m³)
        // (calibrated -1.50 ug/m³)".
        headers.add(header("PM2.5(ug/m³)", device.calibrationPm25))
        headers.add(header("PM10(ug/m³)", device.calibrationPm10))
    }

    // A non-zero calibration is shown after the name with its sign, e.g. "(calibrated +2.00 ug/m³)".
    private fun header(name: String, calibration: Float): String =
        if (calibration == 0f) name
        else String.format("%s (calibrated %s%.2f ug/m³)", name, if (calibration > 0) "+" else "", calibration)
}
