package app.picker2

import android.widget.LinearLayout

import app.picker.PickerBuilder

import app.wheel.WheelPickerView

/**
 * Wheel-picker styling: 5 visible items and circular scrolling.
 */
object PickerStyler : PickerBuilder.PickerStyler {
    /**
     * defaultParams is never read; only the wheel itself is configured.
     */
    override fun configure(pickerView: WheelPickerView, defaultParams: LinearLayout.LayoutParams?) {
        pickerView.setVisibleItemCount(5)
        pickerView.setIsCirculation(true)
    }
}
