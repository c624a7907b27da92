/*
 * Exports pressure readings as rows of timestamp, pressure in the display unit and, when the
 * stored elevation flag is on, an altitude derived from that pressure. The header side appends a
 * pressure title carrying the unit from SettingsStore and, if elevation is enabled there, an
 * elevation title. Each title notes a nonzero calibration offset.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class PressureColumn(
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
        cells[1] = DewPointUtils.toDisplayPressure(deviceData.pressure).toString()
        // Stored "elevation" flag, defaulting to true when missing
        val mmkv = SettingsStore.mmkv
        val defaultElevation = true
        // The default is a Boolean, so the String branch is never taken and decodeBool is used. A
        // null mmkv leaves storedElevation null, and the value then falls back to true.
        val storedElevation: Any? = if ((defaultElevation as Any) is String)
            mmkv?.decodeString("elevation")
        else
            mmkv?.decodeBool("elevation", true)
        // When the flag is false, cells[2] is not written, so that cell keeps whatever the caller
        // put in the array.
        if ((storedElevation as? Boolean) ?: defaultElevation)
            cells[2] = DewPointUtils.toDisplayElevation(DewPointUtils.altitudeFromPressure(deviceData.pressure).toFloat()).toString()
    }

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()

        headers.add(
            if (device.calibrationPressure != 0f) {
                // Pressure and elevation offsets are printed with three decimals and the unit
                // repeated after them, so 1.2 gives "+1.200" followed by the unit.
                val calibrationValue = String.format("%s%.3f",
                    if (device.calibrationPressure > 0) "+" else "",
                    device.calibrationPressure)
                String.format("%s (calibrated %s %s)",
                    "pressure(${SettingsStore.pressureUnit()})",
                    calibrationValue,
                    SettingsStore.pressureUnit())
            } else {
                "pressure(${SettingsStore.pressureUnit()})"
            }
        )

        if (SettingsStore.isElevationEnabled()) {
            headers.add(
                if (device.calibrationElevation != 0f) {
                    val calibrationValue = String.format("%s%.3f",
                        if (device.calibrationElevation > 0) "+" else "",
                        device.calibrationElevation)
                    String.format("%s (calibrated %s %s)",
                        "elevation(${SettingsStore.elevationUnit()})",
                        calibrationValue,
                        SettingsStore.elevationUnit())
                } else {
                    "elevation(${SettingsStore.elevationUnit()})"
                }
            )
        }
    }
}
