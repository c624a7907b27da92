package app.device

import android.widget.TextView
import com.fentenia.smart.data.entity.DefaultValue

/**
 * DefaultValue 通用绑定扩展函数：设置值+单位
 */
object DefaultValueBinder {
    fun DefaultValue.setTextWithUnit(value: String, textView: TextView) {
        // The unit is added with no separator. A value of "20" with a unit of "°C" shows as
        // "20°C".
        textView.text = value + unit
    }
}
