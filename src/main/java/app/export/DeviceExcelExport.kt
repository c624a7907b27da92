/*
 * Base class for per-device spreadsheet exporters. It holds the device and the export settings,
 * and it builds the shared header cell format, a timestamp format and a chart axis formatter.
 * writeSheet creates a sheet with one header row and page settings. Subclasses supply the headers,
 * cell values, read values and titles. addHeaders must have filled headers before writeSheet runs,
 * because only the titles present at that moment are written. The companion factory picks the
 * subclass from the device type string, and exportAsync hands this exporter to PrintExportTask on
 * the IO dispatcher.
 */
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
import com.fentenia.smart.uitls.PrintExportTask
import export.ExcelExportListener
import jxl.HeaderFooter
import jxl.common.Assert
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableSheet
import jxl.write.WritableWorkbook

abstract class DeviceExcelExport(
    val device: SmartDevice,
    val sheetIndex: Int,
    val isCalibrated: Boolean,
    val timeStep: Long,
    val startTime: Long,
    val duration: Long,
    var remarks: String,
    val isVisible: Boolean,
    var uri: Uri,
    var listener: ExcelExportListener
) {
    /**
     * Returns the same device instance passed to the constructor.
     */
    val mDevice: SmartDevice get() = device

    // Cell format for the header row; a font that is already in use must not be modified
    val cellFormat: WritableCellFormat = run {
        val font = WritableFont(WritableFont.ARIAL)
        val initialized = font.isInitialized
        // The point size is set only after this check passes, so the 8-point change is never
        // applied to a font that is already initialized.
        Assert.verify(!initialized)
        font.setPointSize(8)
        WritableCellFormat(font)
    }

    /**
     * The seconds field is added only when duration is below 60; for example, 30 gives "yyyy-MM-dd
     * HH:mm:ss", while 60 or more gives minute precision.
     */
    val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm" + if (duration < 60) ":ss" else "",
            Locale.getDefault()
    )

    /**
     * Minute offset since the epoch that the axis formatter adds to each chart x value; it starts
     * at 0.
     */
    var startMinute = 0L

    /**
     * The locale is read once, when this object is created, so a later locale change is not
     * reflected in axis labels.
     */
    @SuppressLint("ConstantLocale")
    val timeAxisFormatter: p1.ValueFormatter = object : p1.ValueFormatter() {
        val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        override fun getFormattedValue(value: Float): String {
            // The x value is truncated to whole minutes past startMinute; for example, startMinute
            // 100 and value 5.7 give minute 105, which is 6,300,000 ms, formatted in the default
            // time zone.
            val date = Date(TimeUnit.MINUTES.toMillis(startMinute + value.toLong()))
            return format.format(date)
        }
    }

    /**
     * The list index becomes the column index in the header row written by writeSheet.
     */
    val headers: MutableList<String> = ArrayList()

    /**
     * Returns null if there is no workbook or no sheet could be created; otherwise it returns the
     * sheet with only the header row filled.
     */
    fun writeSheet(workbook: WritableWorkbook?, sheetIndex: Int): WritableSheet? {
        if (workbook == null) return null

        // The sheetIndex argument shadows the constructor property, so the caller's value sets
        // both the sheet name and its position.
        val sheet = workbook.createSheet("Sheet$sheetIndex", sheetIndex)
        if (sheet == null) return null

        headers.forEachIndexed { index, element ->
            sheet.apply {
                // Each title goes to row 0, in the column equal to its position in headers.
                addCell(Label(index, 0, element, cellFormat))
            }
        }

        sheet.apply {
            // Only the first two columns get explicit widths; the others keep the default width.
            setColumnView(0, 13)
            setColumnView(1, 14)

            settings.apply {
                headerMargin = 0.05
                rightMargin = 0.25
                topMargin = 0.1
                footerMargin = 0.1
                leftMargin = 0.05

                isHorizontalCentre = true
                isVerticalCentre = true

                // Every printed page header shows the device alias.
                header = HeaderFooter(device.alias)
            }
        }
        return sheet
    }

    abstract fun fillCells(rows: Array<String>, deviceData: DeviceData)
    abstract fun readValue(deviceData: DeviceData): Float

    abstract fun getSheetName(): String
    abstract fun addHeaders()
    abstract fun getTitle(): String

    fun exportAsync(uri: Uri = Uri.EMPTY) {
        // Passes the uri argument, which defaults to Uri.EMPTY, not the uri property. The task is
        // invoked with the launched coroutine's scope.
        GlobalScope.launch(Dispatchers.IO) { PrintExportTask(this@DeviceExcelExport, uri)(this) }
    }

    /**
     * Matching uses exact string equality, so any type not listed, including a differently cased
     * code, falls to Model_GenericExport.
     */
    companion object {
        // Picks the exporter matching the device type
        fun create(device: SmartDevice,
                   sheetIndex: Int,
                   calibrated: Boolean,
                   timeStep: Long, startTime: Long, duration: Long,
                   remarks: String,
                   visible: Boolean,
                   uri: Uri, listener: ExcelExportListener
        ) : DeviceExcelExport = when (device.deviceType) {
            "F51F" -> MeasurementExportRow(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F521" -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F523" -> EnvironmentColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F525" -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F526" -> Model_F534Export(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F527" -> Model_GenericExport(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F528" -> HchoColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
            "F530" -> PmExcelColumn(device, sheetIndex, calibrated, timeStep, startTime, duration, remarks, visible, uri, listener)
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
