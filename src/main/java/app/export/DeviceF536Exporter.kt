/*
 * Writes CO₂ readings, and optionally an oxygen estimate derived from them, into a spreadsheet
 * through SpreadsheetExporter. addFrequencyHeader adds the column titles and fillCells writes each
 * row. Both check the "o2" setting, so the oxygen header and the oxygen cell appear together or
 * not at all, and the columns stay aligned.
 */
package app.export

import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import device.SettingsStore
import export.CellFormatter
import export.ExcelExportListener

class DeviceF536Exporter(smartDevice: SmartDevice,
                         startTime: Long,
                         endTime: Long,
                         frequencyMin: Long,
                         descending: Boolean,
                         uri: Uri,
                         callback: ExcelExportListener?
) : SpreadsheetExporter(
    smartDevice, startTime, endTime, frequencyMin, descending, uri, callback
) {
    override fun addFrequencyHeader() {
        super.addFrequencyHeader()
        // A non-zero offset is appended with three decimals. For example, 12.5 gives "CO₂(ppm)
        // (calibrated +12.500 ppm)", while a negative value keeps its own minus sign.
        val reading = if(device.calibrationCo2==0f) "CO\u2082(ppm)" else String.format("%s (calibrated %s ppm)", "CO\u2082(ppm)",
            String.format("%s%.3f", if (device.calibrationCo2 > 0) "+" else "", device.calibrationCo2))
        headers.add(reading)
        val oxygen = SettingsStore.mmkv?.decodeBool("o2", false)?: false
        if (oxygen){
            val reading = if(device.calibrationO2==0f) "O\u2082(%)" else String.format("%s (calibrated %s %%)", "O\u2082(%)", String.format("%s%.3f", if (device.calibrationO2 > 0) "+" else "", device.calibrationO2))
            headers.add(reading)
        }
    }

    override fun fillCells(
        rowCells: Array<String>,
        data: DeviceData
    ) {
        rowCells[0] = CellFormatter.formatCreateTime(data, timestampFormat)
        rowCells[1] = data.co2.toString()
        if (SettingsStore.mmkv?.decodeBool("o2", false) == true){
            // The stored co2 value is used as is: 20.9 - (co2 - 350) / 10000, so co2 = 1350 gives
            // 20.9 - 0.1 = "20.8000".
            rowCells[2] = String.format("%.4f", 20.9f - (data.co2-350)/10000f)
        }
    }

}
