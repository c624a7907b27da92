/*
 * Exports VOC index, raw VOC, temperature and humidity, plus optional VPD and dew point columns.
 * Headers note any nonzero calibration offset stored on the device. Both addFrequencyHeader and
 * fillCells check SettingsStore's unit, VPD and dew point options, so these must stay the same
 * during an export for cells to line up with headers.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import export.CellFormatter.formatCreateTime
import export.ExcelExportListener

class VocTemperatureExporter(
    device: SmartDevice,
    startTime: Long,
    endTime: Long,
    frequencySeconds: Long,
    descending: Boolean,
    uri: Uri,
    listener: ExcelExportListener?
) : SpreadsheetExporter(device, startTime, endTime, frequencySeconds, descending, uri, listener) {

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()
        // A zero offset leaves the plain title. 5 gives "voc (calibrated +5)" and -3 gives "voc
        // (calibrated -3)", because %.0f rounds and supplies the minus sign itself.
        val vocHeader = if (device.calibrationVocIndex != (0).toFloat()) {
            String.format(
                "%s (calibrated %s)",
                "voc",
                String.format(
                    "%s%.0f",
                    if (device.calibrationVocIndex > 0) "+" else "",
                    device.calibrationVocIndex
                )
            )
        } else {
            "voc"
        }
        headers.add(vocHeader)

        val vocRawHeader = if (device.calibrationVocRaw != (0).toFloat()) {
            String.format(
                "%s (calibrated %s)",
                "voc raw",
                String.format(
                    "%s%.0f",
                    if (device.calibrationVocRaw > 0) "+" else "",
                    device.calibrationVocRaw
                )
            )
        } else {
            "voc raw"
        }
        headers.add(vocRawHeader)

        var temp = if (SettingsStore.isCelsius()) {
            String.format("Temperature_%s", "Celsius")
        } else {
            String.format("Temperature_%s", "Fahrenheit")
        }
        // For example, 1.5 in Celsius mode gives "Temperature_Celsius (calibrated +1.50 deg C)".
        if (device.calibrationTemperature != (0).toFloat()) {
            temp = String.format(
                "%s (calibrated %s deg %s)",
                temp,
                String.format(
                    "%s%.2f",
                    if (device.calibrationTemperature > 0) "+" else "",
                    device.calibrationTemperature
                ),
                if (SettingsStore.isCelsius()) "C" else "F"
            )
        }
        headers.add(temp)

        var humidityHeader = "Relative_Humidity"
        if (device.calibrationHumidity != (0).toFloat()) {
            // %% prints a literal percent sign: 2.0 gives "Relative_Humidity (calibrated +2.00%)".
            humidityHeader = String.format(
                "%s (calibrated %s%%)",
                humidityHeader,
                String.format(
                    "%s%.2f",
                    if (device.calibrationHumidity > 0) "+" else "",
                    device.calibrationHumidity
                )
            )
        }
        headers.add(humidityHeader)

        // The optional columns come after humidity in the order VPD, then dew point; fillCells
        // fills them in the same order.
        if (SettingsStore.isVpdEnabled()) {
            var vpdHeader = "VPD"
            if (device.calibrationVpd != (0).toFloat()) {
                vpdHeader = String.format(
                    "%s (calibrated %skPa)",
                    vpdHeader,
                    String.format(
                        "%s%.2f",
                        if (device.calibrationVpd > 0) "+" else "",
                        device.calibrationVpd
                    )
                )
            }
            headers.add(vpdHeader)
        }

        if (SettingsStore.isDewPointEnabled()) {
            var dewHeader = if (SettingsStore.isCelsius()) {
                String.format("DEWPOINT_%s", "Celsius")
            } else {
                String.format("DEWPOINT_%s", "Fahrenheit")
            }
            if (device.calibrationDewPoint != (0).toFloat()) {
                dewHeader = String.format(
                    "%s (calibrated %s deg %s)",
                    dewHeader,
                    String.format(
                        "%s%.2f",
                        if (device.calibrationDewPoint > 0) "+" else "",
                        device.calibrationDewPoint
                    ),
                    if (SettingsStore.isCelsius()) "C" else "F"
                )
            }
            headers.add(dewHeader)
        }
    }

    /**
     * Columns 0 to 4 are fixed; the optional columns start at index 5.
     */
    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = formatCreateTime(deviceData, timestampFormat)
        cells[1] = deviceData.vocIndex.toString()
        cells[2] = deviceData.vocRaw.toString()
        // Temperature goes through toDisplayTemperature; VOC and humidity values are written as
        // stored.
        cells[3] = DewPointUtils.toDisplayTemperature(deviceData.temperature).toString()
        cells[4] = deviceData.humidity.toString()
        // Holds the next free column, so with VPD off the dew point lands in column 5.
        var index = 5
        if (SettingsStore.isVpdEnabled()) {
            cells[index] = String.format(
                "%.4f",
                DewPointUtils.vaporPressureDeficit(deviceData.temperature, deviceData.humidity.toFloat())
            )
            index++
        }
        if (SettingsStore.isDewPointEnabled()) {
            // Dew point is derived from the stored temperature and humidity, then converted for
            // display. String.format uses the default locale, so the decimal separator may be a
            // comma.
            cells[index] = String.format(
                "%.4f",
                DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(deviceData.temperature, deviceData.humidity).toFloat())
            )
        }
    }
}
