/*
 * Exports temperature readings as rows of timestamp and temperature, converting the cell to
 * Fahrenheit when the stored celsius flag is off. addFrequencyHeader appends one temperature title
 * named for the unit SettingsStore reports.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class TemperatureColumn(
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
        val tTemperature = deviceData.temperature
        // Stored "celsius" flag, defaulting to true when missing
        val mmkv = SettingsStore.mmkv
        val defaultCelsius = true
        // Because the default is a Boolean, decodeBool is the branch always taken. With no mmkv
        // the value is null and Celsius is assumed.
        val storedCelsius: Any? = if ((defaultCelsius as Any) is String)
            mmkv?.decodeString("celsius")
        else
            mmkv?.decodeBool("celsius", true)
        // Fahrenheit is computed inline as 9 * t / 5 + 32, so a reading of 25 gives 77. In Celsius
        // the raw value is written unchanged.
        cells[1] = (if ((storedCelsius as? Boolean) ?: defaultCelsius) tTemperature else 9 * tTemperature / 5 + 32).toString()
    }

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()

        // A zero offset yields just Temperature_Celsius or Temperature_Fahrenheit. Any other
        // offset adds a signed, two-decimal note with the unit letter, for example "(calibrated
        // -0.50 deg C)".
        headers.add(
            if (device.calibrationTemperature != 0f) {
                val calibrationValue = String.format("%s%.2f",
                    if (device.calibrationTemperature > 0) "+" else "",
                    device.calibrationTemperature)
                String.format("%s (calibrated %s deg %s)",
                    if (SettingsStore.isCelsius()) String.format("Temperature_%s", "Celsius")
                    else String.format("Temperature_%s", "Fahrenheit"),
                    calibrationValue,
                    if (SettingsStore.isCelsius()) "C" else "F")
            } else
                if (SettingsStore.isCelsius()) String.format("Temperature_%s", "Celsius")
                else String.format("Temperature_%s", "Fahrenheit")
        )
    }
}
