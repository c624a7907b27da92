package com.fentenia.smart.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.MultiLineRadioGroup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class ExportDialogSettings(
    context: Context,
    private val select: (unit: Long,unit2: Boolean) -> Unit
) : BottomPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_export_settings
    }

    override fun onCreate() {
        val frequencyRg: MultiLineRadioGroup = findViewById(R.id.frequency_rg)
        val excelBt = findViewById<Button>(R.id.excel_bt)
        val cancelBt = findViewById<Button>(R.id.cancel_bt)
        // The first interval is preselected, so the export button always has a checked id.
        frequencyRg.check(R.id.time10_rb)

        cancelBt.setOnClickListener {
            dismiss()

        }
        excelBt.setOnClickListener {
            // Same interval mapping as the export dialogs; an unknown id falls back to 1000 ms.
            val time = when (frequencyRg.checkedRadioButtonId) {
                R.id.time10_rb -> 1000L
                R.id.time30_rb -> 1000L * 2
                R.id.time1_rb -> 1000L * 9
                R.id.time5_rb -> 1000L * 29
                R.id.time10_m_rb -> 1000L * 59
                else -> 1000L
            }
            // Only the interval is passed on, with the second flag always false.
            select( time , false)
            dismiss()
        }
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
