package app.ui.listeners2

import android.view.View
import android.widget.CheckBox
import app.tasks.CallbackTask
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.dialog.ExportDialog
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import com.fentenia.smart.widget.MultiLineRadioGroup

/**
 * frequencyGroup supplies the chosen interval, read from the checked button's tag.
 */
class FrequencyConfirmClickListener private constructor(
    val kind: Int,
    val target: Any,
    val frequencyGroup: MultiLineRadioGroup,
) : View.OnClickListener {

    constructor(target: ExportDialog, frequencyGroup: MultiLineRadioGroup) : this(0, target, frequencyGroup)
    constructor(target: ExportPrintDialog, frequencyGroup: MultiLineRadioGroup) : this(1, target, frequencyGroup)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val a = target as ExportDialog
                // dismiss() is called before select, so it runs ahead of the selection callback.
                a.dismiss()
                // The tag must parse as a Long and a button must be checked, or this throws.
                a.select.invoke(
                    a.lowerLimit,
                    a.upperLimit,
                    a.findViewById<View>(frequencyGroup.checkedRadioButtonId).tag.toString().toLong(),
                    a.findViewById<CheckBox>(R.id.reverse_order_cb).isChecked,
                )
            }
            else -> {
                val a = target as ExportPrintDialog
                // The callback task is set before dismiss(), so it already holds the group when dismiss()
                // runs.
                a.dismissWithRunnable = CallbackTask(a, frequencyGroup)
                a.dismiss()
            }
        }
    }
}
