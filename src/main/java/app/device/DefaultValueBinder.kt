package app.device

import android.widget.TextView
import com.fentenia.smart.data.entity.DefaultValue

/**
 * DefaultValue 通用绑定扩展函数：设置值+单位
 */
object DefaultValueBinder {
    fun setTextWithUnit(defaultValue: DefaultValue, value: String, textView: TextView) {
        // The unit is added with no separator. A title of "Temperature" with a unit of "°C" shows
        // as "Temperature(°C)".
        textView.text = value + defaultValue.getUnit()
    }
}
