package com.fentenia.smart.uitls

import app.boxstore.BoxStoreHolder
import cell.LabelCell
import com.blankj.utilcode.util.t_2
import com.blankj.utilcode.util.y_2
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.AlarmData_
import com.fentenia.smart.google.R
import app.export.SheetConfig
import jxl.write.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import settings.WorkbookEncodingSettings

/**
 * Exports the alarm records of one device to a spreadsheet written to config.uri, reporting
 * progress and completion through config.listener.
 */
class AlarmExcelUtilExec3(private val config: SheetConfig) {

    suspend operator fun invoke(scope: CoroutineScope) {
        var workbook: d_2? = null
        var percentage = 0
        try {
            // This ticker bumps progress by one every 800 ms while the query runs, so progress
            // keeps moving even with no row count; it is cancelled once the query returns.
            val job1 = scope.async {
                while (isActive) {
                    config.listener.onProgress(percentage++)
                    delay(800)
                }
            }
            val job2 = scope.async {
                val box = BoxStoreHolder.boxStore.boxFor(AlarmData::class.java)
                val builder = box.query().run {
                    equal(AlarmData_.mac, config.mac)
                    // Keeps only records whose type is in config.dataTypes and whose createTime
                    // falls between config.startTime and config.endTime.
                    `in`(AlarmData_.type, config.dataTypes)
                    between(AlarmData_.createTime, config.startTime, config.endTime)
                    order(AlarmData_.createTime, 1)
                    build()
                }
                builder.find()
            }
            // Results are awaited before the ticker stops, so percentage holds the value reached
            // while querying and row progress starts from there.
            val dList = job2.await()
            job1.cancel()
            // An empty result writes no file and reports failure.
            if (dList.isNotEmpty()) {
                val workbookSettings = WorkbookEncodingSettings().apply {
                    encoding = "UTF-8"
                }
                workbook = jxl.a_2.a(
                    y_2.a().contentResolver.openOutputStream(
                        config.uri
                    ), workbookSettings
                )
                val str = StringBuilder()
                var j = 0
                var i = 0
                // Indexed by AlarmData.type, like aarys below; the two arrays must stay the same
                // length and order, and a type of 23 or more throws, ending the export as a
                // failure.
                val sheets = arrayOf(
                    t_2.a(R.string.temperature_warning),
                    t_2.a(R.string.humidity_warning),
                    "Gateway ",
                    "WiFi ",
                    t_2.a(R.string.vpd_warning),
                    t_2.a(R.string.hcho_warning),
                    t_2.a(R.string.hcho_warning),
                    t_2.a(R.string.co2_warning),
                    t_2.a(R.string.tvoc_warning),
                    t_2.a(R.string.tvoc_warning),
                    t_2.a(R.string.pm25_warning),
                    t_2.a(R.string.pm10_warning),
                    t_2.a(R.string.light_warning),
                    t_2.a(R.string.nh3_warning),
                    t_2.a(R.string.dew_point_warning),
                    t_2.a(R.string.pressure_warning),
                    t_2.a(R.string.elevation_warning),
                    t_2.a(R.string.voc_index),
                    t_2.a(R.string.voc_raw_warning),
                    t_2.a(R.string.uv_warning),
                    t_2.a(R.string.o3_warning),
                    t_2.a(R.string.o3_warning),
                    t_2.a(R.string.differential_pressure_warning)
                )
                // Unit suffix, or offline label, for each type in the same order as sheets.
                val aarys = arrayOf(
                    "℃",
                    "%",
                    t_2.a(R.string.offline),
                    t_2.a(R.string.offline),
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
                    "hPa",
                    "m",
                    "",
                    "",
                    "",
                    "ppm",
                    "ug/m³",
                    "Pa"
                )
                var ws = SheetConfig.createSheet(config, workbook, j)
                (0 until dList.size).forEach {
                    // start a new sheet once the current one holds more than 60000 rows
                    if (i > 60000) {
                        i = 0
                        j++
                        ws = SheetConfig.createSheet(config, workbook, j)
                    }
                    str.delete(0, str.length);
                    // For offline alarms the line has no reading value; the unit slot holds the
                    // offline label and comes after the alias.
                    if (config.type == "WiFi离线报警记录" || config.type == "网关离线报警记录") {
                        str.append(config.dateFormat.format(dList[it].createTime))
                        str.append(" ")
                        str.append(sheets[dList[it].type])
                        str.append(config.alias)
                        str.append(" ")
                        str.append(aarys[dList[it].type])
                    } else {
                        str.append(config.dateFormat.format(dList[it].createTime))
                        str.append(" ")
                        str.append(config.alias)
                        str.append(" ")
                        str.append(sheets[dList[it].type])
                        str.append(" ")
                        str.append(dList[it].data)
                        str.append(aarys[dList[it].type])
                    }
                    ws?.a(LabelCell(0, i + 1, str.toString()))
                    // Scales the remaining share after the query phase by the fraction of rows
                    // written, e.g. percentage 10 at row 450 of 900 gives 10 + 90 × 0.5 = 55.
                    val fl: Float = it / dList.size.toFloat()
                    config.listener.onProgress(((100 - percentage) * fl).toInt() + percentage)
                    i++
                }
                workbook?.c()
                config.listener.onComplete(true)
            } else {
                config.listener.onComplete(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            config.listener.onComplete(false)
        } finally {
            try {
                workbook?.a()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
