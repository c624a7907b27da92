/*
 * On success, sends a reboot command over Bluetooth when a writer exists, shows a success title
 * and closes the popup after 1500 ms with a finishing task; on failure, shows a failure title and
 * closes after the same delay.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import app.ui.tasks.PopupDismissFinishTask
import com.fentenia.smart.google.R

class ConfigurationAddedCallback(private val activity:AddWifiActivity ) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success){
            // tell the device to restart with the new configuration
            activity.bleWriter?.postCustomData("reboot".toByteArray())
            activity.popupView.setTitle(activity.getString(R.string.added_successfully))
            activity.popupView.dismissWithRunnable = PopupDismissFinishTask(activity, 1)
            activity.popupView.delayDismiss(1500)
        }else{
            activity.popupView.setTitle(activity.getString(R.string.configuration_failed))
            activity.popupView.delayDismiss(1500)
        }

    }


}
