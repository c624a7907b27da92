package com.fentenia.smart.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import app.ui.listeners2.PickerItemStyler
import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.topbar.DefaultTopBar
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.MultiLineRadioGroup
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
class ExportDialog(
    context: Context,
    var startTime: Long,
    var endTime: Long,
    private val enableSecond:Boolean,
    val select: (start: Long, end: Long, unit: Long,unit2: Boolean) -> Unit
) : BottomPopupView(context) {


    /**
     * Limits start one minute outside the constructor range and only ever grow as picks move
     * beyond them.
     */
    var lowerLimit = startTime - 60 * 1000
    var upperLimit = endTime + 60 * 1000
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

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

        frequencyRg.check(R.id.time10_rb)
        mStartTimeTv.text = dateFormat.format(startTime)
        mEndTimeTv.text = dateFormat.format(endTime)
        startTimeBt.setOnClickListener {
            // The picker's initial value is clamped into [lowerLimit, upperLimit], which is also
            // its selectable range.
            showPicker(min(max(startTime, lowerLimit), upperLimit), context.getString(R.string.select_start_time)) { _, date ->
                startTime = date.time
                // Keeps the limits at least one minute beyond the new pick, e.g. a pick at 10:00
                // pushes lowerLimit to 09:59 if it was later.
                lowerLimit = min(startTime - 60 * 1000, lowerLimit)
                upperLimit = max(startTime + 60 * 1000, upperLimit)
                mStartTimeTv.text = dateFormat.format(startTime)

            }
        }
        endTimeBt.setOnClickListener {
            showPicker(min(max(endTime, lowerLimit), upperLimit), context.getString(R.string.select_end_time)) { _, date ->
                endTime = date.time
                lowerLimit = min(endTime - 60 * 1000, lowerLimit)
                upperLimit = max(endTime + 60 * 1000, upperLimit)
                mEndTimeTv.text = dateFormat.format(endTime)

            }
        }
        cancelBt.setOnClickListener {
            dismiss()

        }
        excelBt.setOnClickListener {
            // Maps the chosen interval button to the seconds passed on; an unknown or unchecked id
            // falls back to 1000.
            val time = when (frequencyRg.checkedRadioButtonId) {
                R.id.time10_rb -> 10L
                R.id.time30_rb -> 30L
                R.id.time1_rb -> 60L
                R.id.time5_rb -> 300L
                R.id.time10_m_rb -> 600L
                else -> 1000L
            }
            // Start may be later than end; the values are passed on unchanged, with the order flag.
            select(startTime, endTime, time , findViewById<CheckBox>(R.id.reverse_order_cb).isChecked)
            dismiss()
        }
    }


    fun showPicker(defaultTime: Long, title: String, listener: TimePicker.OnTimeSelectListener) {
        // 31 = 1|2|4|8|16: 연, 월, 일, 시, 분 열
        val builder = TimePicker.Builder(context, 31, listener)
        // Every picker opened here shares the limits as its bounds.
        builder.setRangDate(lowerLimit, upperLimit)
        builder.setSelectedDate(defaultTime)
        builder.setInterceptor(PickerItemStyler)
        builder.setFormatter(object : TimePicker.Formatter {
            // Labels each column by its type bit; other types get an empty label.
            override fun format(picker: TimePicker, type: Int, index: Int, value: Long): CharSequence = when (type) {
                1 -> "$value${context.getString(R.string.year)}"
                2 -> "$value${context.getString(R.string.month)}"
                4 -> "$value${context.getString(R.string.day_)}"
                8 -> "$value${context.getString(R.string.hour)}"
                16 -> "$value${context.getString(R.string.minute)}"
                else -> ""
            }
        })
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
