package app.picker2

import org.jaaksi.pickerview.picker.TimePicker

/**
 * Formatter that zero-pads values below 10 (e.g. 1 → "01", 9 → "09").
 * All other numeric values pass through unchanged.
 */
class ZeroPaddedFormatter : TimePicker.DefaultFormatter() {
    /**
     * Negative values are also below 10 and get a "0" prefix, e.g. -3 → "0-3".
     */
    override fun format(picker: TimePicker, index: Int, type: Int, value: Long): CharSequence =
        if (value < 10) "0$value" else value.toString()
}
