/*
 * Links the print dialog's remarks group to the print type radio group, passing true to visible
 * only while the PDF option is checked.
 */
package app.ui.listeners2

import android.widget.RadioGroup
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import ext.visible

class PrintTypeCheckedListener(
    val dialog: ExportPrintDialog,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        dialog.mRemarksGroup.visible(
            checkedId == R.id.pdf_rb,
        )
    }
}
