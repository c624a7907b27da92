/*
 * Exports a device's stored readings either as an Excel workbook or, when the exporter is
 * calibrated, as a narrow PDF with a summary header, an optional chart and a numbered table.
 * invoke first runs a ticker that raises a shared progress counter once a second while ObjectBox
 * loads the records newest first, then cancels it and uses the count reached as the floor for the
 * remaining progress. Both output paths thin the records the same way, keeping at most one per
 * sampling interval. The outcome goes to exporter.listener: setEnabled(true) on success, false
 * when there is no data or any exception is caught.
 */
package com.fentenia.smart.uitls

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import app.boxstore.BoxStoreHolder

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.fentenia.smart.app.base.AppFentenia
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.google.R

import app.export.DeviceExcelExport

import jxl.WorkbookSettings
import jxl.write.Label

import io.objectbox.query.QueryBuilder

import java.util.concurrent.TimeUnit

import jxl.Workbook
import jxl.write.WritableSheet
import jxl.write.WritableWorkbook

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import chartutil.ChartUtils
import entry.ChartEntry

/**
 * Wraps an exporter that supplies query bounds, formatting, headers and the listener, plus a
 * second destination uri that only the PDF path writes to.
 */
class PrintExportTask(
    private val exporter: DeviceExcelExport,
    private val uri: Uri
) {

    /**
     * Suspends until the export finishes; scope hosts both the ticker and the query, and nothing
     * is written when the query finds no records.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        var progress = 0
        // progress is shared with the ticker and read by both export loops after cancel; each tick
        // adds one, so a query taking about three seconds leaves it near 3.
        val job = scope.async {
            while (isActive) {
                exporter.listener.setLevel(progress++)
                delay(1000)
            }
        }

        val temperatures = scope.async {
            val builder = BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).query()
            // Both bounds zero means no time filter; otherwise timeStep is the lower and startTime
            // the upper createTime bound. Either way the newest-first order is what the thinning
            // and the start and end labels rely on.
            if (exporter.timeStep == 0L && exporter.startTime == 0L) {
                builder.equal(DeviceData_.deviceId, exporter.device.localId)
                builder.order(DeviceData_.createTime, QueryBuilder.DESCENDING)
                builder.build().find()
            } else {
                builder.equal(DeviceData_.deviceId, exporter.device.localId)
                builder.between(DeviceData_.createTime, exporter.timeStep, exporter.startTime)
                builder.order(DeviceData_.createTime, QueryBuilder.DESCENDING)
                builder.build().find()
            }
        }.await()
        // Stops the ticker so it no longer overwrites the level reported by the export loops
        // below.
        job.cancel()
        if (temperatures.isEmpty()) {
            exporter.listener.setEnabled(false)
            return
        }

        // Uncalibrated exports become a workbook at exporter.uri; calibrated ones take the PDF
        // branch.
        if (!exporter.isCalibrated) {
            var workbook: WritableWorkbook ?= null
            try {
                val os = Utils.getApp().contentResolver.openOutputStream(exporter.uri)
                val setting = WorkbookSettings()
                setting.encoding = "UTF-8"
                workbook = Workbook.createWorkbook(os,setting)
                exporter.addHeaders()
                val columns = exporter.headers.size
                val buffer = Array(columns) { "" }
                // Worked example: duration 60 gives 60000 ms; with the newest record at T,
                // baseTime is T + 60000, so the next kept record must be at or before T - 60000.
                var baseTime = temperatures[0].createTime + exporter.duration * 1000
                val duration = exporter.duration * 1000
                var page = 0
                var i = 0
                var sheet: WritableSheet? = exporter.writeSheet(workbook, page)
                for ((row, data) in temperatures.withIndex()) {
                    // Same thinning as the PDF path. `baseTime` starts one interval past the
                    // newest record, so the first record always passes.
                    if (data.createTime <= baseTime - duration) {
                        // start a new sheet once the current one is full
                        if (i > 60000) {
                            // i is checked before writing, so a sheet takes 60001 rows (i from 0
                            // to 60000) before sheet number ++page is opened and i restarts.
                            sheet = exporter.writeSheet(workbook, ++page)
                            i = 0
                        }
                        baseTime = data.createTime
                        exporter.fillCells(buffer, data)
                        for (column in 0 until columns) {
                            // Data goes to row i + 1, so row 0 of each sheet is never written by
                            // this loop.
                            sheet?.addCell(Label(column, i + 1, buffer[column], exporter.cellFormat))
                        }
                        // Scales the loop position into what is left above the ticker's value:
                        // with progress 5 and row 50 of 100, 0.5 * 95 gives 47, reported as 52.
                        val progress1 = ((row.toFloat() / temperatures.size) * (100 - progress)).toInt()
                        exporter.listener.setLevel(progress1 + progress)
                        i ++
                    }
                }
                // write runs once after every cell is added; close in finally releases the
                // workbook even after a failure, and its own errors are only printed.
                workbook?.write()
                exporter.listener.setEnabled(true)
            } catch (e: Exception) {
                e.printStackTrace()
                exporter.listener.setEnabled(false)
            } finally {
                try {
                    workbook?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            var printedPdfDocument: PrintedPdfDocument? = null
            try {
                val builder = PrintAttributes.Builder()
                // MediaSize takes width and height in thousandths of an inch, so with zero margins
                // the page canvas is about 164 by 564 points; the column check and rows per page
                // below fit inside these.
                builder.setMediaSize(PrintAttributes.MediaSize("580", "android", 2283, 7840));
                builder.setMinMargins(PrintAttributes.Margins(0, 0, 0, 0))
                val printAttributes = builder.build()

                val pdf = PrintedPdfDocument(Utils.getApp(), printAttributes)
                printedPdfDocument = pdf
                var index = 0
                var page = pdf.startPage(index)
                var canvas = page.canvas
                val paint = Paint()
                paint.color = Color.BLACK
                paint.textSize = 10.3f
                var minTemper = exporter.readValue(temperatures.first())
                var maxTemper = minTemper
                var meanTemper = 0f

                // LineChart is an Android View, so it is created, configured and filled with data
                // on the main thread before drawing continues here.
                var chart = withContext(Dispatchers.Main) {
                    val chart = LineChart(AppFentenia.getInstance())
                    // Laying out the detached view gives it the width and height later used to
                    // size the bitmap it is rendered into.
                    chart.layout(0, 0, (ScreenUtils.getScreenWidth() * 0.9f).toInt(), (ScreenUtils.getScreenWidth() * 0.9f).toInt() / 2)
                    val color = Color.parseColor("#000000")
                    chart.setExtraTopOffset(60f)
                    chart.data = LineData(ArrayList(), null)
                    chart.lineData.l = color
                    chart.lineData.b = ChartUtils.convertDpToPixel(2f)
                    chart.setShow(false)
                    chart.lineData.t = StringUtils.getString(R.string.maximum)
                    chart.lineData.u = StringUtils.getString(R.string.minimal)
                    chart.lineData.n = exporter.getTitle()
                    val xAxis = chart.xAxis
                    xAxis.c = ChartUtils.convertDpToPixel(60f)
                    xAxis.E = XAxis.XAxisPosition.BOTH_SIDED
                    xAxis.e(1f)
                    xAxis.f(12)
                    xAxis.q = true
                    xAxis.D = 90f
                    xAxis.d = ChartUtils.convertDpToPixel(35f)
                    xAxis.e = color
                    xAxis.i = color
                    xAxis.g = color
                    xAxis.x = false
                    xAxis.w = false
                    xAxis.u = DashPathEffect(floatArrayOf(10f, 15f), 0f)
                    xAxis.f = exporter.timeAxisFormatter
                    if (xAxis.f == null) {
                        xAxis.f = p1.DefaultAxisValueFormatter(xAxis.m)
                    }
                    // startMinute is taken from the newest record, so every point's x is its
                    // whole-minute offset from that record, which itself sits at 0.
                    exporter.startMinute = TimeUnit.MILLISECONDS.toMinutes(temperatures.first().createTime)
                    chart.xAxis.B = exporter.startMinute
                    chart.data.v = exporter.startMinute
                    val values = ArrayList<ChartEntry>(temperatures.size)
                    var total = 0f
                    // reversed() feeds points oldest first; every record goes into the chart and
                    // the mean, not only the thinned ones.
                    for (data in temperatures.reversed()) {
                        val y: Float = exporter.readValue(data)
                        maxTemper = Math.max(maxTemper, y)
                        minTemper = Math.min(minTemper, y)
                        total += y
                        val x = (TimeUnit.MILLISECONDS.toMinutes(data.createTime) - exporter.startMinute).toFloat()
                        values.add(ChartEntry(x, y, true))
                    }
                    // temperatures cannot be empty here because of the early return, so the
                    // division always has a nonzero count.
                    meanTemper = total / temperatures.size
                    chart.data.a(values)
                    chart.f()
                    chart.invalidate()
                    chart
                }

                // row is a line counter; each header baseline sits at row * 12.5 points from the
                // page top.
                var row = 1
                val text = StringUtils.getString(R.string.app_name)
                // Centres the text by splitting the unused width equally on both sides.
                var x = (canvas.width - paint.measureText(text)) / 2f
                var y = row * 12.5f
                canvas.drawText(text, x, y, paint)
                row ++

                x = (canvas.width - paint.measureText(exporter.device.alias)) / 2f
                y = row * 12.5f
                canvas.drawText(exporter.device.alias, x, y, paint)
                row ++

                var text1= "${StringUtils.getString(R.string.data_type)}：${exporter.getSheetName()}"
                x = 10f
                y = row * 12.5f
                canvas.drawText(text1, x, y, paint)
                row ++

                text1 = "${StringUtils.getString(R.string.start_time)}：${exporter.dateFormat.format(temperatures.last().createTime)}"
                x = 10f
                y = row * 12.5f
                canvas.drawText(text1, x, y, paint)
                row ++

                text1 = "${StringUtils.getString(R.string.end_time)}：${exporter.dateFormat.format(temperatures.first().createTime)}"
                x = 10f
                y = row * 12.5f
                canvas.drawText(text1, x, y, paint)
                row ++

                text1 = "${StringUtils.getString(R.string.sampling_frequency)}："
                // duration is in seconds and shown in one unit with integer division: 45 stays
                // seconds, 90 shows 1 minute, 5400 shows 1 hour.
                if (exporter.duration < 60L) {
                    text1 += "${exporter.duration} ${StringUtils.getString(R.string.second_)}"
                } else if (exporter.duration >= 3600L) {
                    text1 += "${exporter.duration / 3600} ${StringUtils.getString(R.string.hour_)}"
                } else {
                    text1 += "${exporter.duration / 60} ${StringUtils.getString(R.string.minute_)}"
                }
                x = 10f
                y = row * 12.5f
                canvas.drawText(text1, x, y, paint)
                row ++

                text1 = "${StringUtils.getString(R.string.print_time)}：${exporter.dateFormat.format(System.currentTimeMillis())}"
                x = 10f
                y = row * 12.5f
                canvas.drawText(text1, x, y, paint)
                row ++

                text1 = "${StringUtils.getString(R.string.mean)}：${meanTemper}(${exporter.getTitle()})"
                x = 10f
                y = row * 12.5f
                canvas.drawText(text1, x, y, paint)

                canvas.save()
                // The label is prefixed onto exporter.remarks itself, so the stored value changes
                // as well as the drawn text.
                exporter.remarks = "${StringUtils.getString(R.string.remarks)}：${exporter.remarks}"
                val textPaint = TextPaint()
                textPaint.color = paint.color
                textPaint.textSize = paint.textSize
                var staticLayout: StaticLayout
                // StaticLayout.Builder only exists from API 23, so older devices use the
                // constructor with the same text, paint and width.
                if (Build.VERSION.SDK_INT <= 22) {
                    staticLayout = StaticLayout(exporter.remarks, 0, exporter.remarks.length, textPaint, canvas.width - 20, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                } else {
                    // Wrap width is the page width less 20, matching the 10-point left shift
                    // applied before drawing.
                    staticLayout = StaticLayout.Builder.obtain(exporter.remarks, 0, exporter.remarks.length, textPaint, canvas.width - 20)
                            .build()
                }
                canvas.translate(10f, row * 12.5f + 1.5f)
                staticLayout.draw(canvas)
                canvas.restore()
                // Advancing row by the wrapped line count keeps the separator and table below the
                // remarks, however many lines they take.
                row += staticLayout.lineCount
                row ++
                paint.pathEffect = DashPathEffect(floatArrayOf(7f, 2f), 0F)
                paint.style = Paint.Style.STROKE
                // Half a row above the next baseline places the dashed rule between the remarks
                // and what follows.
                y = (row - 0.5f) * 12.5f
                canvas.drawLine(0f, y, canvas.width.toFloat(), y, paint)
                paint.style = Paint.Style.FILL
                row ++

                var offset = 0f
                if (exporter.isVisible) {
                    y = row * 12.5f
                    canvas.drawText(StringUtils.getString(R.string.data_wave), 10f, y, paint)

                    // The chart view is rendered into its own bitmap, which is then scaled onto
                    // the page canvas.
                    val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)
                    chart.draw(Canvas(bitmap))
                    canvas.save()
                    val matrix = Matrix()
                    val scale = canvas.width.toFloat() / chart.width
                    // Scale fits the bitmap to 90% of the page width and stretches it vertically
                    // by 1.4 times that factor.
                    matrix.setScale(scale * 0.9f, scale * 1.4f)
                    // A 5% left shift with 90% width leaves equal 5% margins on both sides.
                    canvas.translate(canvas.width * 0.05f, row * 12.5f)
                    canvas.drawBitmap(bitmap, matrix, paint)
                    canvas.restore()

                    // offset is the drawn chart height: with page width 164 and chart width 656
                    // the scale is 0.25, so a 328-pixel bitmap adds 0.25 * 328 * 1.4 = 114.8
                    // points.
                    offset = scale * bitmap.height * 1.4f
                    y = row * 12.5f + offset
                    paint.style = Paint.Style.STROKE
                    row ++
                    canvas.drawLine(0f, y + 6.25f, canvas.width.toFloat(), y + 6.25f, paint)
                    paint.style = Paint.Style.FILL
                    row ++
                }
                // Every y on the first page from here on adds offset so nothing overlaps the
                // chart, which stays 0 when the chart is hidden.
                y = row * 12.5f + offset
                exporter.addHeaders()
                paint.textSize = 8f
                x = 11f
                canvas.drawText("No.", x, y, paint)
                x += 23f
                canvas.drawText(exporter.headers[0], x, y, paint)

                val textWidth = paint.measureText(exporter.headers[1])
                // The second header starts at x 116 when it fits with a 10-point right margin;
                // otherwise it is right-aligned. On a 164-point page the threshold is 38 points.
                if (textWidth < canvas.width - 126f) {
                    x = 116f
                    canvas.drawText(exporter.headers[1], x, y, paint)
                } else {
                    x = canvas.width - textWidth - 10f
                    canvas.drawText(exporter.headers[1], x, y, paint)
                }
                row ++

                paint.textSize = 7f
                // Same thinning rule as the workbook loop, restarted from the newest record.
                var baseTime = temperatures[0].createTime + exporter.duration * 1000
                val duration = exporter.duration * 1000
                var i = 0
                var top = row * 12.5f + offset
                // top keeps the table start below the header; row is reused from here as the
                // 1-based serial number printed in the No. column.
                row = 1
                val buffer = Array(exporter.headers.size) { "" }

                for ((position, data) in temperatures.withIndex()) {
                    if (data.createTime <= baseTime - duration) {
                        // the first page also carries the header, so fewer rows fit on it
                        if (index == 0) {
                            // The first page shares space with the header, so it holds 30 rows
                            // less one per wrapped remarks line before the next page starts at top
                            // 20.
                            if (i == 30 - staticLayout.lineCount) {
                                top = 20f
                                pdf.finishPage(page)
                                page = pdf.startPage(++index)
                                canvas = page.canvas
                                i = 0
                            }
                        } else {
                            // Later pages hold 60 rows at 9 points each: the last baseline is 20 +
                            // 59 * 9 = 551, inside the roughly 564-point page.
                            if (i % 60 == 0) {
                                top = 20f
                                pdf.finishPage(page)
                                page = pdf.startPage(++index)
                                canvas = page.canvas
                                i = 0
                            }
                        }

                        exporter.fillCells(buffer, data)
                        y = i * 9f + top
                        x = 11f
                        canvas.drawText(row.toString(), x, y, paint)
                        x = 34f
                        canvas.drawText(buffer[0]!!, x, y, paint)
                        x = 116f
                        canvas.drawText(buffer[1]!!, x, y, paint)

                        // Same remaining-range scaling as the workbook loop, driven by the
                        // position in the full list.
                        val progress2 = ((position.toFloat() / temperatures.size) * (100 - progress)).toInt()
                        exporter.listener.setLevel(progress2 + progress)
                        baseTime = data.createTime
                        i ++
                        row ++
                    }
                }
                // The last page is always open when the loop ends, so it is finished once here.
                pdf.finishPage(page)
                // use closes the stream after writeTo.
                AppFentenia.getInstance().contentResolver.openOutputStream(exporter.uri).use { os -> pdf.writeTo(os) }
                if (uri != Uri.EMPTY) {
                    // The optional second copy goes to uri, and the media scanner broadcast asks
                    // the system to index that file.
                    AppFentenia.getInstance().contentResolver.openOutputStream(uri).use { os -> pdf.writeTo(os) }
                    AppFentenia.getInstance().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                }
                exporter.listener.setEnabled(true)
            } catch (e: Exception) {
                e.printStackTrace()
                exporter.listener.setEnabled(false)
            } finally {
                try {
                    // Closing in finally releases the document on every path, and a failing close
                    // is only printed.
                    printedPdfDocument?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
