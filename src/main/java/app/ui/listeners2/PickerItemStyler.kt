/*
 * Sets every picker column to show five items and makes columns tagged 1 or 2 wrap around; a tag
 * that is not an Int throws.
 */
package app.ui.listeners2

import android.widget.LinearLayout
import org.jaaksi.pickerview.picker.BasePicker
import org.jaaksi.pickerview.widget.PickerView

object PickerItemStyler : BasePicker.Interceptor {
    override fun intercept(pickerView: PickerView, lp: LinearLayout.LayoutParams) {
        pickerView.setVisibleItemCount(5)
        val type = pickerView.getTag() as Int
        if (type == 1 || type == 2) {
            pickerView.setIsCirculation(true)
        }
    }
}
