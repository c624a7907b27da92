/*
 * Exports differential pressure: each row holds the formatted record time and the stored pressure
 * value. The header names the column in Pa and adds the device's pressure calibration offset, with
 * three decimals, when that offset is non-zero.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class PressureExportRow(
    smartDevice: SmartDevice,
    startTime: Long,
    endTime: Long,
    frequencySeconds: Long,
    useDescending: Boolean,
    saveUri: Uri,
    listener: ExcelExportListener?,
) : SpreadsheetExporter(smartDevice, startTime, endTime, frequencySeconds, useDescending, saveUri, listener) {

    override fun fillCells(cells: Array<String>, data: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(data, timestampFormat)
        // The stored value is written as is, with no conversion to a display unit.
        cells[1] = data.pressure.toString()
    }

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()
        var pressureUnit = "Differential Pressure(Pa)"
        // For example, an offset of -0.25 gives "Differential Pressure(Pa) (calibrated -0.250
        // Pa)".
        if (device.calibrationPressure != 0f) {
            val formatCal = String.format("%s%.3f", if (device.calibrationPressure > 0f) "+" else "", device.calibrationPressure)
            pressureUnit = String.format("%s (calibrated %s Pa)", pressureUnit, formatCal)
        }
        headers.add(pressureUnit)
    }

}
