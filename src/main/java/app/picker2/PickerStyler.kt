/*
 * Used as a picker interceptor, it sets up each PickerView it is given and ignores defaultParams.
 */
package app.picker2

import android.widget.LinearLayout

import org.jaaksi.pickerview.picker.BasePicker

import org.jaaksi.pickerview.widget.PickerView

/**
 * Wheel-picker styling: 5 visible items and circular scrolling.
 */
object PickerStyler : BasePicker.Interceptor {
    override fun intercept(pickerView: PickerView, defaultParams: LinearLayout.LayoutParams?) {
        pickerView.setVisibleItemCount(5)
        pickerView.setIsCirculation(true)
    }
}
