package app.ui.tasks

import java.util.Locale
import java.util.Objects

object StringCaseUtil {

    /**
     * 转换字符串为大写，并做空值检查
     *
     * @param origin  原始字符串
     * @param message 原始字符串不能为空的提示信息
     * @param locale  使用的 [Locale]
     * @param tag 转换结果不能为空的提示信息
     * @return 转换成功的大写字符串
     */
    @JvmStatic
    fun toUpperCaseChecked(origin: String, message: String, locale: Locale, tag: String): String {
        // Fails with message when origin is null, which only Java callers can pass despite the
        // non-null parameter.
        Objects.requireNonNull(origin, message)
        val upper = origin.uppercase(locale)
        Objects.requireNonNull(upper, tag)
        return upper
    }
}
