/*
 * A bottom popup for choosing an export time window and a sampling interval. In onCreate the
 * constructor window is widened by one minute on each side, and the widened values bound the time
 * pickers and fill the two time labels. Clicks on the buttons go to listener objects that are
 * given this dialog, and the confirm listener is also given the frequency radio group. This class
 * never calls select itself. enableSecond only picks which layout is inflated.
 */
package com.fentenia.smart.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.gateway.config.DialogClickHandler
import app.gateway.config.DialogClickListener
import app.ui.listeners2.FrequencyConfirmClickListener
import app.ui.listeners2.PickerItemStyler
import app.ui.listeners2.UnitSelectClickListener
import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.topbar.DefaultTopBar
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.MultiLineRadioGroup
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * startTime and endTime hold the raw window until onCreate widens them in place.
 */
@SuppressLint("ViewConstructor")
class ExportDialog(
    context: Context,
    private var startTime: Long,
    var endTime: Long,
    private val enableSecond:Boolean,
    val select: (start: Long, end: Long, unit: Long,unit2: Boolean) -> Unit
) : BottomPopupView(context) {


    /**
     * The chosen start and end, at first one minute outside the constructor range; the pickers'
     * listeners keep the start before the end.
     */
    var lowerLimit = startTime - 60 * 1000
    /**
     * For example, an endTime of 1,000,000 ms gives an upperLimit of 1,060,000. Both limits start
     * out equal to the widened startTime and endTime.
     */
    var upperLimit = endTime + 60 * 1000
    /**
     * The pattern has two spaces between the date and the time, and minutes are its finest unit,
     * matching the picker's columns.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

    /**
     * These are assigned in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStartTimeTv: TextView
    lateinit var mEndTimeTv: TextView

    override fun getImplLayoutId(): Int {
        return if(enableSecond){
            R.layout.dialog_export_s
        }else{
            R.layout.dialog_export
        }
    }

    override fun onCreate() {
        // 선택 범위를 앞뒤로 1분씩 넓힘
        startTime -= 60 * 1000
        endTime += 60 * 1000
        mStartTimeTv = findViewById(R.id.start_time_tv)
        mEndTimeTv = findViewById(R.id.end_time_tv)
        val frequencyRg: MultiLineRadioGroup = findViewById(R.id.frequency_rg)
        val startTimeBt = findViewById<Button>(R.id.start_time_bt)
        val endTimeBt = findViewById<Button>(R.id.end_time_bt)
        val excelBt = findViewById<Button>(R.id.excel_bt)
        val cancelBt = findViewById<Button>(R.id.cancel_bt)

        // time10_rb is checked up front, so an interval is already selected before the user picks
        // one.
        frequencyRg.check(R.id.time10_rb)
        mStartTimeTv.text = dateFormat.format(startTime)
        mEndTimeTv.text = dateFormat.format(endTime)
        startTimeBt.setOnClickListener(UnitSelectClickListener(this))
        endTimeBt.setOnClickListener(DialogClickListener(this))
        cancelBt.setOnClickListener(DialogClickHandler(this))
        excelBt.setOnClickListener(FrequencyConfirmClickListener(this, frequencyRg))
    }


    /**
     * Builds a picker with year, month, day, hour and minute columns, bounded by the widened
     * startTime and endTime and opened at defaultTime. Its top bar gets the given title and the
     * localized cancel and confirm texts, and listener receives the chosen time.
     */
    fun showPicker(defaultTime: Long, title: String, listener: TimePicker.OnTimeSelectListener) {
        // 31 = 1|2|4|8|16: 연, 월, 일, 시, 분 열
        val builder = TimePicker.Builder(context, 31, listener)
        // The bounds are the whole widened window, not lowerLimit or upperLimit, so every picker
        // allows the same range.
        builder.setRangDate(startTime, endTime)
        builder.setSelectedDate(defaultTime)
        builder.setInterceptor(PickerItemStyler)
        builder.setFormatter(object : TimePicker.Formatter {
            // Each type matches one flag of the 31 mask. The value gets that column's localized
            // suffix, so 5 in the month column shows as 5 followed by R.string.month.
            override fun format(picker: TimePicker, type: Int, index: Int, value: Long): CharSequence = when (type) {
                1 -> "$value${context.getString(R.string.year)}"
                2 -> "$value${context.getString(R.string.month)}"
                4 -> "$value${context.getString(R.string.day_)}"
                8 -> "$value${context.getString(R.string.hour)}"
                16 -> "$value${context.getString(R.string.minute)}"
                else -> ""
            }
        })
        // The top bar texts are set on the created picker before show, and topBar must be a
        // DefaultTopBar for the cast to succeed.
        builder.create().apply {
            (topBar as DefaultTopBar).apply {
                titleView.text = title
                (btnCancel as TextView).text = context.getString(R.string.cancel)
                (btnConfirm as TextView).text = context.getString(R.string.resume)
            }
        }.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
