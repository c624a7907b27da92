package app.ui.listeners2

import android.widget.LinearLayout
import picker.PickerBuilder
import wheel.WheelPickerView

/**
 * Every wheel shows five rows.
 */
object PickerItemStyler : PickerBuilder.PickerStyler {
    override fun stylePicker(pickerView: WheelPickerView, lp: LinearLayout.LayoutParams) {
        pickerView.setVisibleItemCount(5)
        val type = pickerView.getTag() as Int
        // Wheels tagged 1 or 2 wrap around; the tag must be an Int or the cast throws.
        if (type == 1 || type == 2) {
            pickerView.setIsCirculation(true)
        }
    }
}
