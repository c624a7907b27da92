/*
 * Uses the same type-code layout as DialogClickHandler with a different set of actions, and
 * onClick casts target back to the constructor's class. On the gateway screen it opens the help
 * page; WifiNameWriteCallback attaches that action to its Wi-Fi name error snackbar. On the export
 * popup it picks an end time, and on the print-export popup a start time.
 */
package app.gateway.config

import android.content.Intent
import android.view.View
import app.callbacks.DialogCallbacks as ExportEndTimeCallback
import app.callbacks.ViewCallbacks as PrintStartTimeCallback
import com.blankj.utilcode.util.SnackbarUtils
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import com.fentenia.smart.ui.dialog.ExportDialog
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import com.fentenia.smart.ui.settings.faq.FaqActivity
import ext.putExtras

class DialogClickListener : View.OnClickListener {
    // 0: 打开帮助页面, 1: 选择导出结束时间, 2: 选择打印开始时间
    val type: Int
    val target: Any

    constructor(activity: AddGatewayActivity) {
        type = 0
        target = activity
    }

    constructor(dialog: ExportDialog) {
        type = 1
        target = dialog
    }

    constructor(dialog: ExportPrintDialog) {
        type = 2
        target = dialog
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as AddGatewayActivity
                // Hides the error snackbar before FaqActivity opens with FOCUS_DOWN = true, so the
                // snackbar does not stay on the gateway screen.
                SnackbarUtils.dismiss()
                val pairs = arrayOf("FOCUS_DOWN" to true)
                val intent = Intent(activity, FaqActivity::class.java)
                intent.putExtras(*pairs)
                activity.startActivity(intent)
            }

            1 -> {
                val dialog = target as ExportDialog
                // Each picker starts from the dialog's current value and reports the choice to a
                // callback built around the same dialog.
                val time = dialog.endTime
                val title = dialog.context.getString(R.string.end_time)
                dialog.showPicker(time, title, ExportEndTimeCallback(dialog))
            }

            else -> {
                val dialog = target as ExportPrintDialog
                val time = dialog.startTime
                val title = dialog.context.getString(R.string.start_time)
                dialog.showPicker(time, title, PrintStartTimeCallback(dialog))
            }
        }
    }
}
