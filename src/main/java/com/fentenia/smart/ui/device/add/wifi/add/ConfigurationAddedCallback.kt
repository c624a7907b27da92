package com.fentenia.smart.ui.device.add.wifi.add

import app.ui.tasks.PopupDismissFinishTask
import com.fentenia.smart.google.R

/**
 * Same flow as the reboot callback, but success uses the added text and PopupDismissFinishTask.
 * Failure shows the configuration failure message.
 */
class ConfigurationAddedCallback(private val activity:AddWifiActivity ) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success){
            // tell the device to restart with the new configuration
            activity.bleWriter?.postCustomData("reboot".toByteArray())
            activity.popupView.B(activity.getString(R.string.added_successfully))
            activity.popupView.p = PopupDismissFinishTask(activity, 1)
            activity.popupView.k(1500)
        }else{
            activity.popupView.B(activity.getString(R.string.configuration_failed))
            activity.popupView.k(1500)
        }

    }


}
