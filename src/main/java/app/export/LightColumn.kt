/*
 * Exports light readings as two-column rows, a formatted timestamp followed by the light value,
 * and appends a Light title after the base header.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class LightColumn(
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
        // The value is written with toString and is not rounded.
        cells[1] = deviceData.light.toString()
    }

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()

        // A nonzero offset adds a signed, two-decimal note in lux, so 12 becomes "Light
        // (calibrated +12.00 lx)". A zero offset gives just "Light".
        headers.add(
            if (device.calibrationLight != 0f) {
                val calibrationValue = String.format("%s%.2f",
                    if (device.calibrationLight > 0) "+" else "",
                    device.calibrationLight)
                String.format("%s (calibrated %s lx)", "Light", calibrationValue)
            } else
                "Light"
        )
    }
}
