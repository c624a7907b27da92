/*
 * Exports a device's records as a spreadsheet with four columns per record: creation time, CO₂,
 * TVOC in ppm and TVOC in mg/m³. fillCells fills one row from one DeviceData, and
 * addFrequencyHeader appends the matching column titles after whatever the superclass adds. A
 * title mentions the device's calibration offset only when that offset is non-zero.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import export.CellFormatter.formatCreateTime
import export.ExcelExportListener

class Co2TvocExcelExport (
    device: SmartDevice,
    startTime: Long, endTime: Long, timeStep: Long,
    isCal: Boolean, uri: Uri, listener: ExcelExportListener?
) : SpreadsheetExporter(device, startTime, endTime, timeStep, isCal, uri, listener) {
        override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
            // Cell indices 0 to 3 must stay in the same order as the three titles appended in
            // addFrequencyHeader, after the time column.
            cells[0] = formatCreateTime(deviceData, timestampFormat)
            cells[1] = deviceData.co2.toString()
            cells[2] = deviceData.tvocPpm.toString()
            cells[3] = deviceData.tvocMg.toString()
        }

        override fun addFrequencyHeader() {
            super.addFrequencyHeader()

            // A negative offset already carries its minus sign from the format, so only positive
            // offsets get a "+" prefix; for example, 12.4 gives "CO₂(ppm) (calibrated +12 ppm)"
            // with %.0f, and 0 gives the plain title.
            headers.add(
                if (device.calibrationCo2 == 0F) "CO₂(ppm)"
                else String.format(
                    "%s (calibrated %s ppm)",
                    "CO₂(ppm)",
                    String.format(
                        "%s%.0f",
                        if (device.calibrationCo2 > 0) "+" else "", device.calibrationCo2
                    )
                )
            )

            // TVOC offsets keep three decimals; for example, -0.05 gives "TVOC(ppm) (calibrated
            // -0.050 ppm)", formatted in the default locale.
            headers.add(
                if (device.calibrationTvocPpm == 0F) "TVOC(ppm)"
                else String.format(
                    "%s (calibrated %s ppm)",
                    "TVOC(ppm)",
                    String.format(
                        "%s%.3f",
                        if (device.calibrationTvocPpm > 0) "+" else "", device.calibrationTvocPpm
                    )
                )
            )

            headers.add(
                if (device.calibrationTvocMg == 0F) "TVOC(mg/m³)"
                else String.format(
                    "%s (calibrated %s mg/m³)",
                    "TVOC(mg/m³)",
                    String.format(
                        "%s%.3f",
                        if (device.calibrationTvocMg > 0) "+" else "", device.calibrationTvocMg
                    )
                )
            )
        }
}
