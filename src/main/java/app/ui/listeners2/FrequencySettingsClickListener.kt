/*
 * Confirms an export settings dialog: on click it closes the dialog, then reports the chosen
 * frequency and the reverse-order choice through the dialog's select callback.
 */
package app.ui.listeners2

import android.view.View
import android.widget.CheckBox
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.dialog.ExportDialogSettings
import com.fentenia.smart.widget.MultiLineRadioGroup

class FrequencySettingsClickListener(
    val dialog: ExportDialogSettings,
    val frequencyGroup: MultiLineRadioGroup,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // dismiss() runs before select is invoked.
        dialog.dismiss()
        // The checked radio button's tag must read as a whole number, or toLong throws.
        dialog.select.invoke(
            dialog.findViewById<View>(frequencyGroup.checkedRadioButtonId).tag.toString().toLong(),
            dialog.findViewById<CheckBox>(R.id.reverse_order_cb).isChecked,
        )
    }
}
