package ble.add

import android.widget.TextView
import kotlin.jvm.internal.Intrinsics

object TextFormatter {
    // Formats the first [count] arguments and shows the result in [textView].
    @JvmStatic
    fun setFormattedText(args: Array<Any?>, count: Int, format: String, message: String, textView: TextView) {
        // copyOf pads with nulls when count exceeds args.size and truncates when smaller, so only
        // the first count arguments are formatted.
        val text = String.format(format, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(text, message)
        textView.text = text
    }
}
