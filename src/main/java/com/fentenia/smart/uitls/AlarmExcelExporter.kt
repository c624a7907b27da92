/*
 * Exports one device's alarm records to an Excel workbook written to the content Uri held in
 * config, and reports progress and the outcome through config's listener. Two coroutines start in
 * the given scope. One raises a progress counter every 800 ms, while the other runs the ObjectBox
 * query. When the query returns, the ticker is cancelled and its last value becomes the floor for
 * row-by-row progress. Each record becomes one text cell in column 0, and sheets roll over as rows
 * pile up. setEnabled(true) is reported only after the workbook is written; an empty result or any
 * exception reports false, and the workbook is closed in every case.
 */
package com.fentenia.smart.uitls

import app.boxstore.BoxStoreHolder
import jxl.write.Label
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.AlarmData_
import com.fentenia.smart.google.R
import app.export.SheetConfig
import jxl.write.WritableWorkbook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import jxl.Workbook
import jxl.WorkbookSettings

class AlarmExcelExporter(private val config: SheetConfig) {

    suspend operator fun invoke(scope: CoroutineScope) {
        var workbook: WritableWorkbook? = null
        // Shared by the ticker, which increments it, and the row loop, which reads it as the
        // progress floor. For example, a query taking about 4 s leaves it near 5.
        var percentage = 0
        try {
            val job1 = scope.async {
                while (isActive) {
                    // Post-increment sends the current value first, so the first level reported is
                    // 0.
                    config.mOnExcelListener.setLevel(percentage++)
                    delay(800)
                }
            }
            val job2 = scope.async {
                val box = BoxStoreHolder.boxStore.boxFor(AlarmData::class.java)
                // Matches this mac, any of the selected types and createTime within the start/end
                // range. Order flag 1 is ObjectBox's descending flag, so the newest alarms come
                // first.
                val builder = box.query().run {
                    equal(AlarmData_.mac, config.mMac)
                    `in`(AlarmData_.type, config.indexes)
                    between(AlarmData_.createTime, config.startTime, config.endTime)
                    order(AlarmData_.createTime, 1)
                    build()
                }
                builder.find()
            }
            val dList = job2.await()
            // Stops the ticker so it no longer overwrites progress; percentage stays frozen from
            // here on.
            job1.cancel()
            // No matching alarms means no workbook is created and failure is reported.
            if (dList.isNotEmpty()) {
                val workbookSettings = WorkbookSettings().apply {
                    encoding = "UTF-8"
                }
                workbook = Workbook.createWorkbook(
                    Utils.getApp().contentResolver.openOutputStream(
                        config.mUri
                    ), workbookSettings
                )
                val str = StringBuilder()
                var j = 0
                var i = 0
                // Indexed by AlarmData.type, like aarys below; the two arrays must stay the same
                // length and order, and a type of 24 or more throws, ending the export as a
                // failure.
                val sheets = arrayOf(
                    StringUtils.getString(R.string.temperature_warning),
                    StringUtils.getString(R.string.humidity_warning),
                    "Gateway ",
                    "WiFi ",
                    StringUtils.getString(R.string.vpd_warning),
                    StringUtils.getString(R.string.hcho_warning),
                    StringUtils.getString(R.string.hcho_warning),
                    StringUtils.getString(R.string.co2_warning),
                    StringUtils.getString(R.string.tvoc_warning),
                    StringUtils.getString(R.string.tvoc_warning),
                    StringUtils.getString(R.string.pm25_warning),
                    StringUtils.getString(R.string.pm10_warning),
                    StringUtils.getString(R.string.light_warning),
                    StringUtils.getString(R.string.nh3_warning),
                    StringUtils.getString(R.string.dew_point_warning),
                    StringUtils.getString(R.string.o2_warning),
                    StringUtils.getString(R.string.pressure_warning),
                    StringUtils.getString(R.string.elevation_warning),
                    StringUtils.getString(R.string.voc_index),
                    StringUtils.getString(R.string.voc_raw_warning),
                    StringUtils.getString(R.string.uv_warning),
                    StringUtils.getString(R.string.o3_warning),
                    StringUtils.getString(R.string.o3_warning),
                    StringUtils.getString(R.string.differential_pressure_warning)
                )
                // Unit or suffix per type, appended right after the value. Both offline types (2
                // and 3) use the localized offline text instead of a unit.
                val aarys = arrayOf(
                    "℃",
                    "%",
                    StringUtils.getString(R.string.offline),
                    StringUtils.getString(R.string.offline),
                    "kPa",
                    "ppm",
                    "mg/m³",
                    "ppm",
                    "ppm",
                    "mg/m³",
                    "ug/m³",
                    "ug/m³",
                    "lx",
                    "ppm",
                    "℃",
                    "%",
                    "hPa",
                    "m",
                    "",
                    "",
                    "",
                    "ppm",
                    "ug/m³",
                    "Pa"
                )
                // Sheet index j starts at 0 and grows with each rollover. Rows are written from
                // row 1, so row 0 of each sheet is never filled by this loop.
                var ws = SheetConfig.createSheet(config, workbook, j)
                (0 until dList.size).forEach {
                    // start a new sheet once the current one holds more than 60000 rows
                    if (i > 60000) {
                        i = 0
                        j++
                        ws = SheetConfig.createSheet(config, workbook, j)
                    }
                    // One builder is reused for every record, so it is cleared first.
                    str.delete(0, str.length);
                    // Offline records give date, label, alias and offline text. The labels
                    // "Gateway " and "WiFi " end in a space, so the alias follows them directly.
                    // Other records give date, alias, label, then the value with its unit
                    // attached.
                    if (config.dataType == "WiFi离线报警记录" || config.dataType == "网关离线报警记录") {
                        str.append(config.dateFormat.format(dList[it].createTime))
                        str.append(" ")
                        str.append(sheets[dList[it].type])
                        str.append(config.mAlias)
                        str.append(" ")
                        str.append(aarys[dList[it].type])
                    } else {
                        str.append(config.dateFormat.format(dList[it].createTime))
                        str.append(" ")
                        str.append(config.mAlias)
                        str.append(" ")
                        str.append(sheets[dList[it].type])
                        str.append(" ")
                        str.append(dList[it].data)
                        str.append(aarys[dList[it].type])
                    }
                    ws?.addCell(Label(0, i + 1, str.toString()))
                    // Spreads the remaining range over the rows. For example, with percentage 5,
                    // 200 rows and it = 100: fl = 0.5 and the level is 47 + 5 = 52. Since the last
                    // index is size - 1, the loop never itself reports exactly 100.
                    val fl: Float = it / dList.size.toFloat()
                    config.mOnExcelListener.setLevel(((100 - percentage) * fl).toInt() + percentage)
                    i++
                }
                // Writing happens before success is reported; closing is left to the finally
                // block.
                workbook?.write()
                config.mOnExcelListener.setEnabled(true)
            } else {
                config.mOnExcelListener.setEnabled(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including an out-of-range type index, ends the export as a failure.
            config.mOnExcelListener.setEnabled(false)
        } finally {
            // Close failures are caught separately, so they cannot replace the outcome already
            // reported.
            try {
                workbook?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
