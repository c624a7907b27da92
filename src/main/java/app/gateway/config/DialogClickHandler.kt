/*
 * One click listener class serves three owners, and the constructor fixes a type code that picks
 * the action. On the gateway screen it opens the help page, on the export popup it closes the
 * popup, and on the print-export popup it opens a picker for the end time. onClick casts target
 * back to the class the constructor took.
 */
package app.gateway.config

import android.content.Intent
import android.view.View
import app.callbacks.ActivityCallbacks as PrintEndTimeCallback
import com.blankj.utilcode.util.SnackbarUtils
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import com.fentenia.smart.ui.dialog.ExportDialog
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import com.fentenia.smart.ui.settings.faq.FaqActivity
import com.lxj.xpopup.core.BottomPopupView
import ext.putExtras

class DialogClickHandler : View.OnClickListener {
    // 0: 打开帮助页面, 1: 关闭导出弹窗, 2: 选择打印结束时间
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
                // Any open snackbar is hidden before FaqActivity goes on top, so it does not stay
                // behind on the gateway screen.
                SnackbarUtils.dismiss()
                val pairs = arrayOf("FOCUS_DOWN" to true)
                val intent = Intent(activity, FaqActivity::class.java)
                // FaqActivity receives FOCUS_DOWN = true as an intent extra.
                intent.putExtras(*pairs)
                activity.startActivity(intent)
            }

            1 -> {
                val dialog: BottomPopupView = target as ExportDialog
                // Closes the export popup; dismiss() is inherited from BottomPopupView.
                dialog.dismiss()
            }

            else -> {
                val dialog = target as ExportPrintDialog
                // The picker opens at the dialog's current end time, and the choice is handed to
                // PrintEndTimeCallback built around the same dialog.
                val time = dialog.endTime
                val title = dialog.context.getString(R.string.end_time)
                dialog.showPicker(time, title, PrintEndTimeCallback(dialog))
            }
        }
    }
}
