/*
 * Exports ozone readings as rows of timestamp, ppm value and ug/m³ value. addFrequencyHeader
 * appends the two matching titles after the base header, in that same order.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class O3Column(
    smartDevice: SmartDevice,
    startTime: Long,
    endTime: Long,
    frequencySeconds: Long,
    descending: Boolean,
    uri: Uri,
    listener: ExcelExportListener?
) : SpreadsheetExporter(smartDevice, startTime, endTime, frequencySeconds, descending, uri, listener) {

    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(deviceData, timestampFormat)
        // Values go in unrounded through toString. Only the header offsets are fixed at three
        // decimals.
        cells[1] = deviceData.o3Ppm.toString()
        cells[2] = deviceData.o3Ug.toString()
    }

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()

        // Both offsets use three decimals, with a sign forced on positive values, so 0.005 becomes
        // "+0.005". A zero offset leaves the title plain.
        headers.add(
            if (device.calibrationO3Ppm != 0f) {
                val calibrationValue = String.format("%s%.3f",
                    if (device.calibrationO3Ppm > 0) "+" else "",
                    device.calibrationO3Ppm)
                String.format("%s (calibrated %s ppm)", "O\u2083(ppm)", calibrationValue)
            } else
                "O\u2083(ppm)"
        )

        headers.add(
            if (device.calibrationO3Ug != 0f) {
                val calibrationValue = String.format("%s%.3f",
                    if (device.calibrationO3Ug > 0) "+" else "",
                    device.calibrationO3Ug)
                String.format("%s (calibrated %s ug/m³)", "O\u2083(ug/m³)", calibrationValue)
            } else
                "O\u2083(ug/m³)"
        )
    }
}
