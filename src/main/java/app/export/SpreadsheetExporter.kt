/*
 * Writes a device's stored samples into an Excel workbook at a content URI, using JExcel. The
 * factory chooses a subclass by device type. Each subclass extends addFrequencyHeader to append
 * its column titles and implements fillCells to write one row per sample. A caller runs
 * buildQuery, fetches the list and passes it to export. export thins samples to the sampling
 * interval, splits rows across sheets and reports progress and success to the listener. Each
 * export call appends the headers again, so one instance serves one export.
 */
package app.export

import android.net.Uri
import app.boxstore.BoxStoreHolder
import com.blankj.utilcode.util.Utils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.SmartDevice
import export.ExcelExportListener
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import jxl.Workbook
import jxl.WorkbookSettings
import jxl.write.Label
import jxl.write.WritableSheet
import jxl.write.WritableWorkbook
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Base class that knows how to stream device history into an Excel workbook.
 */
abstract class SpreadsheetExporter(
    protected val device: SmartDevice,
    protected val startTime: Long,
    protected val endTime: Long,
    protected val frequencySeconds: Long,
    protected val descending: Boolean,
    protected val uri: Uri,
    val listener: ExcelExportListener?
) {
    /**
     * Column titles; a title's position is its cell index. export sizes each row from this list,
     * and createSheet writes it as row 0 of every sheet.
     */
    protected var headers: MutableList<String> = ArrayList()
    /**
     * Seconds appear in the timestamp only for sub-minute frequencies: 30 gives "yyyy/MM/dd
     * HH:mm:ss", 300 gives "yyyy/MM/dd HH:mm".
     */
    protected val timestampFormat = SimpleDateFormat(
        "yyyy/MM/dd HH:mm${if (frequencySeconds < 60) ":ss" else ""}",
        Locale.getDefault()
    )

    /**
     * Must set every index from 0 until headers.size. The array is reused across rows, so any cell
     * left unset keeps the previous row's value.
     */
    abstract fun fillCells(cells: Array<String>, deviceData: DeviceData)

    /**
     * Supplies column 0; overrides call super first so the timestamp stays the first column.
     * Integer division truncates: 30 gives "30 second", 300 gives "5 min", 90 gives "1 min", 5400
     * gives "1 hours".
     */
    protected open fun addFrequencyHeader() {
        headers.add(
            String.format(
                "Timestamp for sample frequency every %s",
                when {
                    frequencySeconds < 60 -> "$frequencySeconds second"
                    frequencySeconds < 3600 -> "${frequencySeconds / 60} min"
                    else -> "${frequencySeconds / 3600} hours"
                }
            )
        )
    }

    /**
     * Selects the device's samples by its localId, ordered by createTime. The time range is
     * applied unless both bounds are zero, which means all history.
     */
    fun buildQuery(): Query<DeviceData> {
        return BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).query().apply {
            equal(DeviceData_.deviceId, device.localId)
            if (startTime != 0L || endTime != 0L) {
                between(DeviceData_.createTime, startTime, endTime)
            }
            if (descending) {
                order(DeviceData_.createTime, QueryBuilder.DESCENDING)
            } else {
                // Flag 0 requests the default ascending order.
                order(DeviceData_.createTime, 0)
            }
        }.build()
    }

    /**
     * levelOffset is where progress starts; reported progress climbs from it toward 100.
     */
    fun export(data: List<DeviceData>, levelOffset: Int) {
        var workbook: WritableWorkbook? = null
        try {
            // With no data, no file is opened and the listener is disabled.
            if (data.isNotEmpty()) {
                workbook = Workbook.createWorkbook(
                    Utils.getApp().contentResolver.openOutputStream(uri),
                    WorkbookSettings().apply { encoding = "UTF-8" }
                )
                addFrequencyHeader()
                val rowSize = headers.size
                val rowValues = Array(rowSize) { "" }
                // Seeded one interval before the first item, so the first row always passes.
                var lastCreateTime = data[0].createTime - frequencySeconds * 1000
                val intervalMs = frequencySeconds * 1000
                var sheet: WritableSheet? = createSheet(workbook, 0)
                var rowIndex = 0
                var sheetIndex = 0
                data.forEachIndexed { index, item ->
                    if (abs(item.createTime - lastCreateTime) < intervalMs) return@forEachIndexed
                    // Data rows go at sheet rows 1 to 60001, below the header. The next row then
                    // starts a fresh sheet, which keeps each sheet within the .xls row limit.
                    if (rowIndex > 60000) {
                        sheetIndex++
                        sheet = createSheet(workbook, sheetIndex)
                        rowIndex = 0
                    }
                    lastCreateTime = item.createTime
                    fillCells(rowValues, item)
                    for (col in 0 until rowSize) {
                        sheet?.addCell(Label(col, rowIndex + 1, rowValues[col]))
                    }
                    // Based on position in the full list, skipped samples included. With
                    // levelOffset 20, index 50 of 100 gives 50/100*80+20 = 60.
                    val progress = (index.toFloat() / data.size * (100 - levelOffset)).toInt() + levelOffset
                    listener?.setLevel(progress)
                    rowIndex++
                }
                // Nothing reaches the output stream until write; close in finally runs on success
                // and failure alike.
                workbook.write()
                listener?.setEnabled(true)
            } else {
                listener?.setEnabled(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including opening the URI, disables the listener; the finally block
            // still closes a created workbook.
            listener?.setEnabled(false)
        } finally {
            try {
                workbook?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Named "Sheet0", "Sheet1" and so on, with the header row at row 0 and every column 35
     * characters wide.
     */
    protected fun createSheet(workbook: WritableWorkbook, index: Int): WritableSheet {
        val sheet = workbook.createSheet("Sheet$index", index)
        headers.forEachIndexed { col, label ->
            sheet.addCell(Label(col, 0, label))
            sheet.setColumnView(col, 35)
        }
        return sheet
    }

    companion object FACTORY {
        fun create(
            device: SmartDevice,
            startTime: Long,
            endTime: Long,
            frequencySeconds: Long,
            descending: Boolean,
            uri: Uri,
            listener: ExcelExportListener?
        ): SpreadsheetExporter {
            // Matches on the device type string; unlisted types get ClimateColumn, the same class
            // as "F521".
            return when (device.deviceType) {
                "F538" -> PressureColumn(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F534", "F535", "F526" -> TemperatureColumn(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F521", "F525", "F527", "F539" -> ClimateColumn(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F523" -> CalibratedDeviceRow(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F51F" -> EnvironmentExportRow(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F53E" -> PressureExportRow(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F536" -> DeviceF536Exporter(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F537" -> LightColumn(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F53A" -> VocTemperatureExporter(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F53C", "F53D" -> O3Column(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F53B" -> Co2TvocExcelExport(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F528" -> HchoColumn2(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
                "F530" -> PmColumn(device, startTime, endTime, frequencySeconds, descending, uri, listener)
                else -> ClimateColumn(
                    device,
                    startTime,
                    endTime,
                    frequencySeconds,
                    descending,
                    uri,
                    listener
                )
            }
        }
    }
}
