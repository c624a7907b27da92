/*
 * Exports formaldehyde readings as rows of timestamp, ppm value and mg/m³ value.
 * addFrequencyHeader appends the matching column titles, in the same order, after the base header.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class HchoColumn2(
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
        // Both values are written with toString, so they keep whatever precision the stored
        // numbers have, unlike the fixed decimals used for the header offsets.
        cells[1] = deviceData.hchoPpm.toString()
        cells[2] = deviceData.hchoMg.toString()
    }

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()

        // The ppm offset is shown with three decimals and the mg/m³ offset with two. A zero offset
        // leaves the title without a calibration note.
        headers.add(
            if (device.calibrationHchoPpm != 0f) {
                val calibrationValue = String.format("%s%.3f",
                    if (device.calibrationHchoPpm > 0) "+" else "",
                    device.calibrationHchoPpm)
                String.format("%s (calibrated %s ppm)", "Hcho(ppm)", calibrationValue)
            } else
                "Hcho(ppm)"
        )

        headers.add(
            if (device.calibrationHchoMg != 0f) {
                val calibrationValue = String.format("%s%.2f",
                    if (device.calibrationHchoMg > 0) "+" else "",
                    device.calibrationHchoMg)
                String.format("%s (calibrated %s mg/m³)", "Hcho(mg/m³)", calibrationValue)
            } else
                "Hcho(mg/m³)"
        )
    }
}
