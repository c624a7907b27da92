/*
 * Reports the outcome of an alarm interval save: on success the chosen label is written to the
 * settings screen, and either outcome shows a toast.
 */
package com.fentenia.smart.ui.settings

import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.google.R

class AlarmIntervalSaveCallback(
    private val activity: BaseAppSettingActivity,
    private val text: String
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            activity.binding.alarmIntervalTv.text = text
        }
        ToastUtils.showShort(if (success) R.string.set_successfully else R.string.setup_failed)
    }
}
