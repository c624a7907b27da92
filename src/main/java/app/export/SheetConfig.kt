/*
 * Holds the identity, time range, output Uri and listener for one export, along with a fixed
 * header list and a date format. createSheet builds a jxl sheet whose first row holds those
 * headers.
 */
package app.export

import android.net.Uri
import export.ExcelExportListener
import jxl.write.Label
import jxl.write.WritableSheet
import jxl.write.WritableWorkbook
import jxl.write.WriteException
import java.text.SimpleDateFormat
import java.util.Locale

open class SheetConfig(
    @JvmField val mMac: String,
    @JvmField val dataType: String,
    @JvmField val mAlias: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val mUri: Uri,
    @JvmField val mOnExcelListener: ExcelExportListener
) {
    companion object {
        @Throws(WriteException::class)
        @JvmStatic
        fun createSheet(config: SheetConfig, workbook: WritableWorkbook?, index: Int): WritableSheet? {
            var sheet: WritableSheet? = null
            if (workbook != null) {
                sheet = workbook.createSheet("Sheet" + (index), index)
                if (sheet != null) {
                    val label = sheet
                    val headers = config.headers
                    var i = 0
                    val length = headers.size
                    // header row: one cell per column title
                    while (i < length) {
                        val head = headers[i]
                        label.addCell(Label(i, 0, head))
                        i++
                    }
                    label.setColumnView(0, 50)
                }
            }
            return sheet
        }
    }

    /**
     * The list is per instance and holds a single title, so every sheet made by createSheet gets
     * one header cell.
     */
    @JvmField
    val headers = arrayOf<String?>(
        "Alarm data"
    )

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    @JvmField
    var indexes: IntArray? = null
}
