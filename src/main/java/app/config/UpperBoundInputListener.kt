package app.config

import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity
import com.lxj.xpopup.interfaces.OnInputConfirmListener

/**
 * The typed maximum of the clicked row: stored, then the row's labels and slider follow it. Text
 * that is no number changes nothing.
 */
class UpperBoundInputListener(
    private val activity: ConfigDeviceActivity,
    private val row: ConfigDeviceActivity.MaxValueClickListener
) : OnInputConfirmListener {
    override fun onConfirm(text: String?) {
        // Null, blank or non-numeric text returns before anything changes; " 12.5 " is taken as
        // 12.5.
        val value = text?.trim()?.toFloatOrNull() ?: return
        activity.setMaxValue(row.index, value)
        activity.updateRangeLabels()
        activity.updateSliders()
        // Save is enabled even when the typed value equals the old one.
        activity.binding.saveBt.isEnabled = true
    }
}
