/*
 * Applies a language picked from a popup list: it saves the picked label under "lan", reapplies
 * the locale and closes the activity.
 */
package app.ui.listeners

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.LanguageUtils
import com.fentenia.smart.ui.settings.BaseAppSettingActivity
import app.export.AppLocales
import com.lxj.xpopup.interfaces.OnSelectListener

class LanguageChangeListener constructor(
    val requestCode: Int,
    val activity: BaseAppSettingActivity
) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        // Picking the entry at requestCode changes nothing.
        if (position != requestCode) {
            SPUtils.getInstance("", 0)
                .put("lan", text, false)
            LanguageUtils.applyLanguage(AppLocales.getLocale(), true)
            activity.finish()
        }
    }

}
