/*
 * Disables the delete button, dismisses any open popup and finishes the activity, whatever Boolean
 * it receives.
 */
package com.fentenia.smart.ui.device.config.device

class DismissAndFinish(private val activity: ConfigDeviceActivity) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.binding.deleteBt.isEnabled = false
        activity.popupHolder?.dismiss()
        activity.finish()
    }
}
