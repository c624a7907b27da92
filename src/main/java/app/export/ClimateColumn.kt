/*
 * Turns stored climate readings into spreadsheet rows of timestamp, temperature, relative humidity
 * and, when their settings are on, vapour pressure deficit and dew point, as a SpreadsheetExporter
 * subclass. addFrequencyHeader appends column titles after those the base class adds, and
 * fillCells writes each reading into a row array in the same column order. Both methods read the
 * VPD and dew point switches from SettingsStore, so the number of columns and the position of each
 * cell depend on those flags.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class ClimateColumn(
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
        // Temperature is shown through toDisplayTemperature, while VPD and dew point below are
        // computed from the raw temperature and humidity and only then formatted or converted.
        val tTemperature = DewPointUtils.toDisplayTemperature(deviceData.temperature)
        cells[1] = tTemperature.toString()
        cells[2] = deviceData.humidity.toString()
        // The dew point cell moves left when VPD is off: with VPD on it lands in cells[4],
        // otherwise in cells[3], which matches the order of the headers built below.
        var i = if (SettingsStore.isVpdEnabled()) {
            cells[3] = String.format("%.4f", DewPointUtils.vaporPressureDeficit(deviceData.temperature, deviceData.humidity))
            4
        } else 3
        if (SettingsStore.isDewPointEnabled()) {
            cells[i] = String.format("%.4f", DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(deviceData.temperature, deviceData.humidity).toFloat()))
        }
    }

    override fun addFrequencyHeader() {
        super.addFrequencyHeader()

        // A calibration offset of exactly zero gives a bare title. Any other offset is appended
        // with a sign, so 1.5 becomes "+1.50" and -0.25 stays "-0.25", because the minus comes
        // from the number itself.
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

        headers.add(
            if (device.calibrationHumidity != 0f) {
                val calibrationValue = String.format("%s%.2f",
                    if (device.calibrationHumidity > 0) "+" else "",
                    device.calibrationHumidity)
                String.format("%s (calibrated %s%%)", "Relative_Humidity", calibrationValue)
            } else
                "Relative_Humidity"
        )

        // VPD is added before dew point so that the positions of these optional columns agree with
        // the indexes fillCells uses.
        if (SettingsStore.isVpdEnabled()) {
            headers.add(
                if (device.calibrationVpd != 0f) {
                    val calibrationValue = String.format("%s%.2f",
                        if (device.calibrationVpd > 0) "+" else "",
                        device.calibrationVpd)
                    String.format("%s (calibrated %skPa)", "VPD", calibrationValue)
                } else
                    "VPD"
            )
        }

        if (SettingsStore.isDewPointEnabled()) {
            headers.add(
                if (device.calibrationDewPoint != 0f) {
                    val calibrationValue = String.format("%s%.2f",
                        if (device.calibrationDewPoint > 0) "+" else "",
                        device.calibrationDewPoint)
                    String.format("%s (calibrated %s deg %s)",
                        if (SettingsStore.isCelsius()) String.format("DEWPOINT_%s", "Celsius")
                        else String.format("DEWPOINT_%s", "Fahrenheit"),
                        calibrationValue,
                        if (SettingsStore.isCelsius()) "C" else "F")
                } else
                    if (SettingsStore.isCelsius()) String.format("DEWPOINT_%s", "Celsius")
                    else String.format("DEWPOINT_%s", "Fahrenheit")
            )
        }
    }
}
