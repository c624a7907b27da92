package app.export

import android.annotation.SuppressLint
import android.net.Uri
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import jxl.write.a_2
import jxl.write.b_2
import jxl.write.c_2
import jxl.write.d_2
import jxl.write.biff.JxlWriteException

abstract class DeviceExcelExport(
    val device: SmartDevice,
    private val sheetIndex: Int,
    val calibrated: Boolean,
    private val timeStep: Long,
    private val startTime: Long,
    private val duration: Long,
    private var remarks: String,
    private val visible: Boolean,
    private var uri: Uri,
    private var listener: DeviceStateListener
) {
    // Cell format for the header row; a font that is already in use must not be modified
    val cellFormat: a_2 = run {
        // A fresh font object is built for each exporter, so its format is never shared with
        // another sheet.
        val font = b_2(b_2.l)
        val initialized = font.j
        // The font must not already be bound to a written format; changing one that is would alter
        // cells elsewhere in the workbook.
        if (initialized) throw JxlWriteException(JxlWriteException.formatInitialized)
        c.b_2.d(!initialized)
        // Header text uses point size 8.
        font.b = 8
        a_2(font)
    }

    /**
     * Seconds are added to the pattern only when duration is under 60, so short spans still show
     * distinct timestamps.
     */
    val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm" + if (duration < 60) ":ss" else "",
            Locale.getDefault()
    )

    var startMinute = 0L

    @SuppressLint("ConstantLocale")
    val timeAxisFormatter: p1.c_2 = object : p1.c_2() {
        val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        override fun a(value: Float): String {
            // The axis value is a minute offset from startMinute; with startMinute 1000 and value
            // 30.7 the label is minute 1030, since the fraction is dropped.
            val date = Date(TimeUnit.MINUTES.toMillis(startMinute + value.toLong()))
            return format.format(date)
        }
    }

    val headers: MutableList<String> = ArrayList()

    /**
     * Returns null when there is no workbook or the sheet cannot be created; callers must handle
     * both.
     */
    fun writeSheet(workbook: d_2?, sheetIndex: Int): c_2? {
        if (workbook == null) return null

        val sheet = workbook.b("Sheet$sheetIndex", sheetIndex)
        if (sheet == null) return null

        // Headers go into row 0, one per column, in the order they were added to headers.
        headers.forEachIndexed { index, element ->
            sheet.apply {
                a(o6.d_2(index, 0, element, cellFormat))
            }
        }

        sheet.apply {
            // Widens the first two columns, which hold the timestamp and the first value.
            c(0, 13)
            c(1, 14)

            b().apply {
                // Page margins and print options for the sheet; these values apply to every
                // exporter.
                d = 0.05
                h = 0.25
                i = 0.1
                f = 0.1
                g = 0.05

                k = true
                j = true

                // The page header shows the device alias so printed pages can be told apart.
                c = h6.d_2(device.alias)
            }
        }
        return sheet
    }

    abstract fun fillCells(rows: Array<String>, deviceData: DeviceData)
    abstract fun readValue(deviceData: DeviceData): Float

    abstract fun getSheetName(): String
    abstract fun initHeaders()
    abstract fun getTitle(): String

    fun exportAsync(uri: Uri = Uri.EMPTY) {
        // Runs on the IO dispatcher because writing the workbook to the uri blocks.
        GlobalScope.launch(Dispatchers.IO) { exec(uri) }
    }

    /**
     * Unlisted device types fall back to Model_GenericExport, so an unknown type still exports.
     */
    companion object {
        // Picks the exporter matching the device type
        fun create(device: SmartDevice,
                   sheetIndex: Int,
                   calibrated: Boolean,
                   timeStep: Long, startTime: Long, duration: Long,
                   remarks: String,
                   visible: Boolean,
                   uri: Uri, listener: DeviceStateListener
        ) : DeviceExcelExport = when (device.deviceType) {
            "F51F" -> MeasurementExportRow(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F521" -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F523" -> EnvironmentColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F525" -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F526" -> Model_F534Export(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F527" -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F528" -> HchoColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F534" -> Model_F534Export(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F535" -> Model_F534Export(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F536" -> Co2O2ExcelRow(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F537" -> LightExcelColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F538" -> PressureExcelColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F539" -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F53A" -> MetricExportRow(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F53B" -> TvocExcelRow(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F53C" -> O3ExcelColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F53D" -> O3ExcelColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F53E" -> PressureExcelRow(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            else -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
        }
    }
}
