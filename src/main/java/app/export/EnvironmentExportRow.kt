/*
 * Builds the header row and data rows of an environment spreadsheet export on top of
 * SpreadsheetExporter. addFrequencyHeader appends one header per column, and fillCells writes one
 * row for each DeviceData record. Temperature, humidity and pressure columns are always present,
 * while the VPD, dew point and elevation columns appear only when their SettingsStore flags are
 * on. Both methods read the same flags in the same order, so headers and cells line up only if
 * those flags do not change between the header pass and the row pass. Calibration offsets appear
 * only in header text, and fillCells never reads them.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class EnvironmentExportRow(
    smartDevice: SmartDevice,
    startTime: Long,
    endTime: Long,
    frequencySeconds: Long,
    useDescending: Boolean,
    saveUri: Uri,
    listener: ExcelExportListener?,
) : SpreadsheetExporter(smartDevice, startTime, endTime, frequencySeconds, useDescending, saveUri, listener) {

    /**
     * cells[0] holds the formatted record time, and later columns are filled left to right through
     * col, so each optional column shifts the ones after it. For example, with VPD off and dew
     * point on, the dew point lands in index 4 instead of 5.
     */
    override fun fillCells(cells: Array<String>, data: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(data, timestampFormat)

        var col = 1
        cells[col++] = DewPointUtils.toDisplayTemperature(data.temperature).toString()
        cells[col++] = data.humidity.toString()
        cells[col++] = DewPointUtils.toDisplayPressure(data.pressure).toString()

        if (SettingsStore.isVpdEnabled()) {
            // VPD and dew point are written with four decimals, while the other columns use the
            // Float's default toString.
            cells[col++] = String.format("%.4f", DewPointUtils.vaporPressureDeficit(data.temperature, data.humidity))
        }
        if (SettingsStore.isDewPointEnabled()) {
            // Dew point is computed from the raw temperature and humidity, then converted to the
            // display temperature unit in the same way as the temperature column.
            cells[col++] = String.format("%.4f", DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(data.temperature, data.humidity).toFloat()))
        }

        if (SettingsStore.isElevationEnabled()) {
            // Elevation is derived from the stored pressure (hPa).
            val altitude = DewPointUtils.altitudeFromPressure(data.pressure)
            // The altitude is converted to the display elevation unit, which the header labels
            // with SettingsStore.elevationUnit().
            val converted = DewPointUtils.toDisplayElevation(altitude.toFloat())
            cells[col++] = converted.toString()
        }
    }

    /**
     * Headers are appended after those added by the base class, and their order must stay
     * identical to the column order written by fillCells.
     */
    override fun addFrequencyHeader() {
        super.addFrequencyHeader()

        var temperatureUnit = if (SettingsStore.isCelsius()) String.format("Temperature_%s", "Celsius") else String.format("Temperature_%s", "Fahrenheit")
        if (device.calibrationTemperature != 0f) {
            // A non-zero offset gets an explicit sign: 1.5 in Celsius gives "Temperature_Celsius
            // (calibrated +1.50 deg C)", while -0.5 takes its minus sign from %.2f itself. A zero
            // offset leaves the plain name.
            val formatCal = String.format("%s%.2f", if (device.calibrationTemperature > 0f) "+" else "", device.calibrationTemperature)
            temperatureUnit = String.format("%s (calibrated %s deg %s)", temperatureUnit, formatCal, if (SettingsStore.isCelsius()) "C" else "F")
        }
        headers.add(temperatureUnit)

        var relativeHumidity = "Relative_Humidity"
        if (device.calibrationHumidity != 0f) {
            val formatCal = String.format("%s%.2f", if (device.calibrationHumidity > 0f) "+" else "", device.calibrationHumidity)
            relativeHumidity = String.format("%s (calibrated %s%%)", relativeHumidity, formatCal)
        }
        headers.add(relativeHumidity)

        var pressureUnit = String.format("pressure(%s)", SettingsStore.pressureUnit())
        if (device.calibrationPressure != 0f) {
            // Pressure and elevation offsets are shown with three decimals; the other offsets use
            // two.
            val formatCal = String.format("%s%.3f", if (device.calibrationPressure > 0f) "+" else "", device.calibrationPressure)
            pressureUnit = String.format("%s (calibrated %s %s)", pressureUnit, formatCal, SettingsStore.pressureUnit())
        }
        headers.add(pressureUnit)

        if (SettingsStore.isVpdEnabled()) {
            var vpd = "VPD"
            if (device.calibrationVpd != 0f) {
                val formatCal = String.format("%s%.2f", if (device.calibrationVpd > 0f) "+" else "", device.calibrationVpd)
                // The VPD header is always labelled kPa, whatever the temperature or pressure
                // settings are.
                vpd = String.format("%s (calibrated %skPa)", vpd, formatCal)
            }
            headers.add(vpd)
        }

        if (SettingsStore.isDewPointEnabled()) {
            var celsius = if (SettingsStore.isCelsius()) String.format("DEWPOINT_%s", "Celsius") else String.format("DEWPOINT_%s", "Fahrenheit")
            if (device.calibrationDewPoint != 0f) {
                val formatCal = String.format("%s%.2f", if (device.calibrationDewPoint > 0f) "+" else "", device.calibrationDewPoint)
                celsius = String.format("%s (calibrated %s deg %s)", celsius, formatCal, if (SettingsStore.isCelsius()) "C" else "F")
            }
            headers.add(celsius)
        }

        if (SettingsStore.isElevationEnabled()) {
            var elevation = "elevation(${SettingsStore.elevationUnit()})"
            if (device.calibrationElevation != 0f) {
                val formatCal = String.format("%s%.3f", if (device.calibrationElevation > 0f) "+" else "", device.calibrationElevation)
                elevation = String.format("%s (calibrated %s %s)", elevation, formatCal, SettingsStore.elevationUnit())
            }
            headers.add(elevation)
        }
    }

}
