/*
 * A bottom popup with only an interval radio group, a confirm button and a cancel button, and no
 * time range. Confirm goes to a listener object built with this dialog and the group, and cancel
 * just dismisses.
 */
package com.fentenia.smart.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import app.ui.listeners2.FrequencySettingsClickListener
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.MultiLineRadioGroup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class ExportDialogSettings(
    context: Context,
    val select: (unit: Long,unit2: Boolean) -> Unit
) : BottomPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_export_settings
    }

    override fun onCreate() {
        val frequencyRg: MultiLineRadioGroup = findViewById(R.id.frequency_rg)
        val excelBt = findViewById<Button>(R.id.excel_bt)
        val cancelBt = findViewById<Button>(R.id.cancel_bt)
        // time10_rb is checked at the start, so an interval is selected even if the user changes
        // nothing.
        frequencyRg.check(R.id.time10_rb)

        cancelBt.setOnClickListener {
            dismiss()

        }
        // The interval (seconds, the checked button's tag) and the order flag go to select.
        excelBt.setOnClickListener(FrequencySettingsClickListener(this, frequencyRg))
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
