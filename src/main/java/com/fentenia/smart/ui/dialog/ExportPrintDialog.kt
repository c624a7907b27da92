/*
 * A bottom popup for print or export choices. It offers up to eight data radio buttons labeled
 * from the device defaults, a time window, an interval, a print type, a curve checkbox and
 * remarks. onCreate widens the window by one minute on each side, fills the controls and hands
 * this dialog to listener objects for the time buttons, the print type and confirm. showPicker
 * opens the bounded time picker. select is the callback for the choices, and this class does not
 * call it itself.
 */
package com.fentenia.smart.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.gateway.config.DialogClickHandler
import app.gateway.config.DialogClickListener
import app.ui.listeners2.FrequencyConfirmClickListener
import app.ui.listeners2.PrintPickerStyler
import app.ui.listeners2.PrintTypeCheckedListener
import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.topbar.DefaultTopBar
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.radiobutton.MaterialRadioButton
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.MultiLineRadioGroup
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Locale
import ext.visible

/**
 * startTime and endTime are public and change in onCreate, so code that reads them afterward sees
 * the widened window.
 */
@SuppressLint("ViewConstructor")
class ExportPrintDialog(
    context: Context,
    private val mSmartDeviceDefault: SmartDeviceDefault,
    var startTime: Long,
    var endTime: Long,
    private val enableSecond:Boolean,
    val select: (type :Int,curve: Boolean, start: Long, end: Long, unit: Long,remarks: String,unit2: Boolean) -> Unit
) : BottomPopupView(context) {


    /**
     * Both limits are computed from the constructor values, so after onCreate they equal the
     * widened startTime and endTime. For example, a startTime of 1,000,000 ms gives 940,000.
     */
    var lowerLimit = startTime - 60 * 1000
    var upperLimit = endTime + 60 * 1000
    /**
     * This is the same two-space, minute-precision pattern as the export dialog.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

    /**
     * These are assigned in onCreate and are public, so objects holding this dialog can reach
     * them. Reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var printRg: MultiLineRadioGroup
    lateinit var mPrintTypeRg: RadioGroup
    lateinit var mRemarksGroup: Group
    lateinit var curveCheckBox: CheckBox
    lateinit var remarksEdit: EditText

    lateinit var mStartTimeTv: TextView
    lateinit var mEndTimeTv: TextView

    override fun getImplLayoutId(): Int {
        return if(enableSecond){
            R.layout.dialog_export_print_s
        }else{
            R.layout.dialog_export_print
        }
    }

    /**
     * The suppression covers the label built by concatenation in the loop below.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        // 선택 범위를 앞뒤로 1분씩 넓힘
        startTime -= 60 * 1000
        endTime += 60 * 1000
        mStartTimeTv = findViewById(R.id.start_time_tv)
        mEndTimeTv = findViewById(R.id.end_time_tv)
        printRg = findViewById(R.id.print_rg)
        mPrintTypeRg = findViewById(R.id.print_type_rg)
        mRemarksGroup = findViewById(R.id.remarks_group)
        remarksEdit = findViewById(R.id.remarks_edit)
        curveCheckBox = findViewById(R.id.print_curve_cb)
        // The list index matches the defaults index: defaultValues[i] drives data(i+1)_rb. With
        // more than eight defaults, rgs[index] throws IndexOutOfBoundsException, and buttons past
        // the defaults' count keep the visibility set in the layout.
        val rgs = arrayListOf<MaterialRadioButton>(
            findViewById(R.id.data1_rb),
            findViewById(R.id.data2_rb),
            findViewById(R.id.data3_rb),
            findViewById(R.id.data4_rb),
            findViewById(R.id.data5_rb),
            findViewById(R.id.data6_rb),
            findViewById(R.id.data7_rb),
            findViewById(R.id.data8_rb),
        )

        // 기기의 측정 항목마다 라디오 버튼 하나를 보이고 이름과 단위를 표시
        mSmartDeviceDefault.defaultValues.forEachIndexed { index, valueDefaults ->
            rgs[index].visible()
            // The label is the resolved name resource, a space, then baseUnit. A name resolving to
            // Temperature with a unit of °C gives "Temperature °C".
            rgs[index].text = "${StringUtils.getString(valueDefaults.name)} ${valueDefaults.baseUnit}"
        }


        val frequencyRg: MultiLineRadioGroup = findViewById(R.id.frequency_rg)
        val startTimeBt = findViewById<Button>(R.id.start_time_bt)
        val endTimeBt = findViewById<Button>(R.id.end_time_bt)
        val excelBt = findViewById<Button>(R.id.excel_bt)
        val cancelBt = findViewById<Button>(R.id.cancel_bt)

        // time10_rb is checked so that an interval is selected before any user choice.
        frequencyRg.check(R.id.time10_rb)
        mStartTimeTv.text = dateFormat.format(startTime)
        mEndTimeTv.text = dateFormat.format(endTime)
        // The start and end buttons each get a listener object built with this dialog.
        startTimeBt.setOnClickListener(DialogClickListener(this))
        endTimeBt.setOnClickListener(DialogClickHandler(this))

        // The remarks group is shown only for the PDF print type.
        mPrintTypeRg.setOnCheckedChangeListener(PrintTypeCheckedListener(this))
        // Cancel dismisses without reaching select.
        cancelBt.setOnClickListener {
            dismiss()

        }
        // The confirm listener also gets the frequency group, so it can read the chosen interval.
        excelBt.setOnClickListener(FrequencyConfirmClickListener(this, frequencyRg))
    }


    /**
     * Builds and shows a year-to-minute picker opened at defaultTime. Its top bar shows title with
     * localized cancel and confirm texts, and listener gets the chosen time.
     */
    fun showPicker(defaultTime: Long, title: String, listener: TimePicker.OnTimeSelectListener) {
        // 31 = 1|2|4|8|16: 연, 월, 일, 시, 분 열
        val builder = TimePicker.Builder(context, 31, listener)
        // Bounds come from the data's start and end window; the listeners keep the picked start
        // before the picked end.
        builder.setRangDate(startTime, endTime)
        builder.setSelectedDate(defaultTime)
        // This dialog's picker uses PrintPickerStyler as its interceptor, while ExportDialog uses
        // PickerItemStyler.
        builder.setInterceptor(PrintPickerStyler)
        builder.setFormatter(object : TimePicker.Formatter {
            // The type values mirror the 31 mask, and each value gets its column's localized
            // suffix. Any other type yields an empty label.
            override fun format(picker: TimePicker, type: Int, index: Int, value: Long): CharSequence = when (type) {
                1 -> "$value${context.getString(R.string.year)}"
                2 -> "$value${context.getString(R.string.month)}"
                4 -> "$value${context.getString(R.string.day_)}"
                8 -> "$value${context.getString(R.string.hour)}"
                16 -> "$value${context.getString(R.string.minute)}"
                else -> ""
            }
        })
        // The texts are set on the created picker before show, and the cast requires the default
        // top bar.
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
