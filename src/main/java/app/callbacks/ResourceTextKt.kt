package app.callbacks

import com.blankj.utilcode.util.StringUtils
import kotlin.jvm.internal.Intrinsics

/**
 * Checks [value] for null, then returns the text for [resId], checked for null as well.
 */
fun getResourceText(value: String?, valueName: String?, resId: Int, resultName: String?): String {
    // The value is only checked, never used, so a null value throws before the text is looked up.
    Intrinsics.checkNotNullExpressionValue(value, valueName)
    val text = StringUtils.getString(resId)
    // A null text throws here rather than being returned as a String.
    Intrinsics.checkNotNullExpressionValue(text, resultName)
    return text
}
