/*
 * Runs a spreadsheet export while reporting progress. exec starts a ticker that raises the
 * listener's level about once a second while the query runs alongside it. Then it stops the ticker
 * and passes the results and the final tick count to export. ExcelUtil starts this on the IO
 * dispatcher.
 */
package com.fentenia.smart.uitls

import app.export.SpreadsheetExporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun SpreadsheetExporter.exec() {
    coroutineScope {
        var progress = 0
        val timer = async {
            while (isActive) {
                // The first report is 0. A query that takes about 2.5 s reports 0, 1 and 2, and
                // then export receives a progress of 3.
                listener?.setLevel(progress++)
                delay(1000L)
            }
        }
        val deviceDataListAsync = async {
            this@exec.buildQuery().find()
        }
        val result = deviceDataListAsync.await()
        // Cancelled before export, so the level is not updated while the export runs.
        timer.cancel()
        export(result, progress)
    }
}

/** Runs an exporter's [exec] off the main thread, for callers outside a coroutine. */
object ExcelUtil {
    fun exec(exporter: SpreadsheetExporter) {
        // Launched in GlobalScope without keeping the Job, so callers can neither await nor cancel
        // the export.
        GlobalScope.launch(Dispatchers.IO) { exporter.exec() }
    }
}
