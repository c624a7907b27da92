/*
 * Stores a device with readings in a freshly emptied object store and runs an exporter on them,
 * with unit settings put in MMKV. It then reads the written .xls back with jxl to check headers,
 * row order and converted values. Result stands in for the exporter's listener and keeps only
 * whether it reported a file written.
 */
package app.export

import android.net.Uri
import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.uitls.PrintExportTask
import com.fentenia.smart.uitls.exec
import com.tencent.mmkv.MMKV
import export.ExcelExportListener
import jxl.Workbook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Export of a device's stored readings: the one-sheet .xls, the print task's sheet and an empty range. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExportTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mmkv get() = MMKV.defaultMMKV()

    /** Records what the exporter reports; done once it has said whether a file was written. */
    class Result : ExcelExportListener {
        // Stays null until setEnabled is called, so the assertions also catch an exporter that
        // never reports.
        var written: Boolean? = null
        override fun setLevel(percent: Int) {}
        override fun setEnabled(enabled: Boolean) {
            written = enabled
        }
    }

    /**
     * The device is put before the readings so that its localId can be copied into each reading's
     * deviceId.
     */
    private fun stored(deviceType: String, vararg readings: DeviceData): SmartDevice {
        val device = SmartDevice(mac = "A1", deviceType = deviceType, alias = "lab")
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(device)
        readings.forEach { it.deviceId = device.localId }
        BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).put(readings.toList())
        return device
    }

    private fun file(name: String) = File(app.getExternalFilesDir(null), name)

    @Before
    fun openStore() {
        BoxStoreHolder.init()
        // Each test starts from an empty store, so devices and readings of an earlier test never
        // reach the export.
        BoxStoreHolder.boxStore.removeAllObjects()
    }

    @Test
    fun spreadsheetHoldsEveryReadingInTheUnitsOfItsHeaders() = runBlocking {
        // Selects Fahrenheit, inHg and the dew point column, which the expected headers below
        // reflect.
        mmkv.encode("celsius", false)
        mmkv.encode("pressure_unit", "inHg")
        mmkv.encode("dew_point", true)
        val device = stored(
            "F523",
            DeviceData(createTime = 10_000L, temperature = 20f, humidity = 50f, pressure = 1013.25f),
            DeviceData(createTime = 20_000L, temperature = 25f, humidity = 40f, pressure = 900f),
        )
        val out = file("f523.xls")
        val result = Result()

        // The interval of 10 shows up in the first header's text.
        SpreadsheetExporter.FACTORY.create(device, 0L, 0L, 10L, true, Uri.fromFile(out), result).exec()

        assertEquals(true, result.written)
        val sheet = Workbook.getWorkbook(out).getSheet(0)
        val headers = (0 until sheet.columns).map { sheet.getCell(it, 0).contents }
        assertEquals(
            listOf(
                "Timestamp for sample frequency every 10 second", "Temperature_Fahrenheit", "Relative_Humidity",
                "pressure(inHg)", "Light", "Uv", "DEWPOINT_Fahrenheit", "elevation(m)"
            ),
            headers
        )
        // newest first, none dropped
        assertEquals(3, sheet.rows)
        // Row 1 is the newer reading: 25 °C is 25 × 9 / 5 + 32 = 77 °F, and row 2's 20 °C is 68
        // °F.
        assertEquals(77f, sheet.getCell(1, 1).contents.toFloat(), 0.01f)
        assertEquals(68f, sheet.getCell(1, 2).contents.toFloat(), 0.01f)
        // 1013.25 hPa, the standard atmosphere, is 29.92 inHg.
        assertEquals(29.92f, sheet.getCell(3, 2).contents.toFloat(), 0.01f)
        // dew point of 20 °C at 50 % is 9.3 °C = 48.7 °F; elevation at 1013.25 hPa is sea level
        assertEquals(48.7f, sheet.getCell(6, 2).contents.toFloat(), 0.1f)
        assertEquals(0f, sheet.getCell(7, 2).contents.toFloat(), 0.01f)
        // The newer reading's 900 hPa is far below sea-level pressure, so its elevation comes out
        // above 900 m.
        assertTrue(sheet.getCell(7, 1).contents.toFloat() > 900f)
    }

    @Test
    fun printTaskWritesTheChosenMetricSheet() = runBlocking {
        mmkv.encode("celsius", false)
        val device = stored(
            "F51F",
            DeviceData(createTime = 60_000L, temperature = 20f, humidity = 50f),
            DeviceData(createTime = 120_000L, temperature = 22f, humidity = 55f),
            DeviceData(createTime = 180_000L, temperature = 24f, humidity = 60f),
        )
        val xls = file("dew_point.xls")
        val result = Result()

        // sheet 4 (dew point) as .xls, from 60 s to 180 s, one row a minute
        val exporter = DeviceExcelExport.create(device, 4, false, 60_000L, 180_000L, 60L, "", false, Uri.fromFile(xls), result)
        // The print task is invoked directly in this coroutine scope with an empty destination
        // Uri, and the file is still expected at the exporter's own Uri.
        PrintExportTask(exporter, Uri.EMPTY)(this)

        assertEquals(true, result.written)
        val sheet = Workbook.getWorkbook(xls).getSheet(0)
        assertEquals(listOf("time", "\u2109"), listOf(sheet.getCell(0, 0).contents, sheet.getCell(1, 0).contents))
        // A header plus one row for each of the three readings at 60, 120 and 180 s.
        assertEquals(4, sheet.rows)
        // newest first: 24 °C at 60 % has its dew point at 15.75 °C = 60.36 °F
        assertEquals(60.36f, sheet.getCell(1, 1).contents.toFloat(), 0.05f)
    }

    @Test
    fun emptyRangeReportsNothingWritten() = runBlocking {
        val device = stored("F521", DeviceData(createTime = 60_000L, temperature = 20f))
        val out = file("empty.xls")
        val result = Result()

        // The only reading, at 60 000 ms, lies before the 100 000 to 200 000 ms range, so nothing
        // is left to export.
        SpreadsheetExporter.FACTORY.create(device, 100_000L, 200_000L, 10L, true, Uri.fromFile(out), result).exec()

        assertEquals(false, result.written)
        // Nothing written also means no empty file is left at the target.
        assertFalse(out.exists())
    }
}
