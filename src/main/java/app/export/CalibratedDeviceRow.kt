/*
 * Builds the header row and the per-reading cells for a spreadsheet export of one SmartDevice,
 * reusing SpreadsheetExporter's constructor arguments unchanged. addFrequencyHeader appends one
 * column name per measurement after the parent's headers, and each name carries the device's
 * calibration offset when that offset is non-zero. fillCells then writes one DeviceData reading
 * into matching positions. Both methods read the same SettingsStore flags, so the optional columns
 * appear in the same order in both: VPD, then dew point, then elevation.
 */
package app.export

import android.net.Uri

import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice

import device.SettingsStore
import export.CellFormatter as DeviceTimeUtil
import export.ExcelExportListener

class CalibratedDeviceRow(
    smartDevice: SmartDevice,
    startTime: Long,
    endTime: Long,
    intervalTimeStamp: Long,
    isDescending: Boolean,
    uri: Uri,
    excelExportListener: ExcelExportListener?
) : SpreadsheetExporter(
    smartDevice,
    startTime,
    endTime,
    intervalTimeStamp,
    isDescending,
    uri,
    excelExportListener
) {

    /**
     * Calls the parent first so its columns precede these. A zero offset gives the bare column
     * name, and any other offset is appended with its sign.
     */
    override fun addFrequencyHeader() {
        super.addFrequencyHeader()
        val temperatureName =
            String.format("Temperature_%s", if (SettingsStore.isCelsius()) "Celsius" else "Fahrenheit")
        // Example: with Celsius selected and calibrationTemperature 1.5, the header is
        // "Temperature_Celsius (calibrated +1.50 deg C)". For -0.5 it ends "-0.50 deg C", because
        // %.2f prints the minus sign itself and "+" is added only for positive values.
        headers.add(
            if (device.calibrationTemperature != 0f)
                String.format(
                    "%s (calibrated %s deg %s)",
                    temperatureName,
                    String.format(
                        "%s%.2f",
                        if (device.calibrationTemperature > 0f) "+" else "",
                        device.calibrationTemperature
                    ),
                    if (SettingsStore.isCelsius()) "C" else "F"
                )
            else temperatureName
        )
        // %% yields a literal percent sign, so an offset of 2 gives "Relative_Humidity (calibrated
        // +2.00%)".
        headers.add(
            if (device.calibrationHumidity != 0f)
                String.format(
                    "%s (calibrated %s%%)",
                    "Relative_Humidity",
                    String.format(
                        "%s%.2f",
                        if (device.calibrationHumidity > 0f) "+" else "",
                        device.calibrationHumidity
                    )
                )
            else "Relative_Humidity"
        )
        val pressureName = "pressure(${SettingsStore.pressureUnit()})"
        // Pressure and elevation offsets use three decimals where the other columns use two. The
        // SettingsStore unit appears both in the name and after the offset.
        headers.add(
            if (device.calibrationPressure != 0f)
                String.format(
                    "%s (calibrated %s %s)",
                    pressureName,
                    String.format(
                        "%s%.3f",
                        if (device.calibrationPressure > 0f) "+" else "",
                        device.calibrationPressure
                    ),
                    SettingsStore.pressureUnit()
                )
            else pressureName
        )
        headers.add(
            if (device.calibrationLight != 0f)
                String.format(
                    "%s (calibrated %s lx)",
                    "Light",
                    String.format(
                        "%s%.2f",
                        if (device.calibrationLight > 0f) "+" else "",
                        device.calibrationLight
                    )
                )
            else "Light"
        )
        headers.add(
            if (device.calibrationUv != 0f)
                String.format(
                    "%s (calibrated %s)",
                    "Uv",
                    String.format(
                        "%s%.2f",
                        if (device.calibrationUv > 0f) "+" else "",
                        device.calibrationUv
                    )
                )
            else "Uv"
        )

        // The VPD, dew point and elevation columns exist only while their settings are on.
        // Changing the order or the conditions here without doing the same in fillCells shifts
        // every later column.
        if (SettingsStore.isVpdEnabled())
            headers.add(
                if (device.calibrationVpd != 0f)
                    String.format(
                        "%s (calibrated %skPa)",
                        "VPD",
                        String.format(
                            "%s%.2f",
                            if (device.calibrationVpd > 0f) "+" else "",
                            device.calibrationVpd
                        )
                    )
                else "VPD"
            )

        if (SettingsStore.isDewPointEnabled()) {
            val dewPointName =
                String.format("DEWPOINT_%s", if (SettingsStore.isCelsius()) "Celsius" else "Fahrenheit")
            headers.add(
                if (device.calibrationDewPoint != 0f)
                    String.format(
                        "%s (calibrated %s deg %s)",
                        dewPointName,
                        String.format(
                            "%s%.2f",
                            if (device.calibrationDewPoint > 0f) "+" else "",
                            device.calibrationDewPoint
                        ),
                        if (SettingsStore.isCelsius()) "C" else "F"
                    )
                else dewPointName
            )
        }

        if (SettingsStore.isElevationEnabled()) {
            val elevationName = "elevation(${SettingsStore.elevationUnit()})"
            headers.add(
                if (device.calibrationElevation != 0f)
                    String.format(
                        "%s (calibrated %s %s)",
                        elevationName,
                        String.format(
                            "%s%.3f",
                            if (device.calibrationElevation > 0f) "+" else "",
                            device.calibrationElevation
                        ),
                        SettingsStore.elevationUnit()
                    )
                else elevationName
            )
        }
    }

    /**
     * Positions 0 to 5 hold the time and the five fixed readings, and the enabled derived values
     * follow at consecutive positions from 6, so cells must have room for every enabled column.
     * Readings are written as stored in deviceData; no calibration offset is added here.
     */
    override fun fillCells(cells: Array<String>, deviceData: DeviceData) {
        cells[0] = DeviceTimeUtil.formatCreateTime(deviceData, timestampFormat)
        cells[1] = DewPointUtils.toDisplayTemperature(deviceData.temperature).toString()
        cells[2] = deviceData.humidity.toString()
        cells[3] = DewPointUtils.toDisplayPressure(deviceData.pressure).toString()
        cells[4] = deviceData.light.toString()
        cells[5] = deviceData.uv.toString()
        // index marks the next free position. With VPD off and dew point on, the dew point lands
        // in cells[6].
        var index = 6

        // VPD is derived from the stored temperature and humidity and written with four decimals.
        if (SettingsStore.isVpdEnabled()) {
            cells[index] = String.format(
                "%.4f",
                DewPointUtils.vaporPressureDeficit(deviceData.temperature, deviceData.humidity)
            )
            index++
        }
        if (SettingsStore.isDewPointEnabled()) {
            // Dew point is computed from the stored temperature and humidity, then passed through
            // the same display conversion as the temperature column.
            cells[index] = String.format(
                "%.4f",
                DewPointUtils.toDisplayTemperature(DewPointUtils.dewPoint(deviceData.temperature, deviceData.humidity).toFloat())
            )
            index++
        }
        if (SettingsStore.isElevationEnabled()) {
            // Elevation is estimated from the stored pressure. index is not advanced because this
            // is the last column.
            cells[index] = DewPointUtils.toDisplayElevation(DewPointUtils.altitudeFromPressure(deviceData.pressure).toFloat()).toString()
        }
    }
}
