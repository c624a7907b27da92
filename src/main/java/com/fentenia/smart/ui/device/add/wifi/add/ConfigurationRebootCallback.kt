/*
 * On a gateway bind result: on success, sends the reboot command when a writer exists, shows the
 * binding-success title and dismisses after 1500 ms through PopupDismissTask; on failure, shows
 * the binding-failed title and dismisses after the same delay.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import app.ui.tasks.PopupDismissTask
import com.fentenia.smart.google.R

class ConfigurationRebootCallback(private val activity:AddWifiActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success){
            // tell the device to restart with the new configuration
            activity.bleWriter?.postCustomData("reboot".toByteArray())
            activity.popupView.setTitle(activity.getString(R.string.gateway_binding_successful))
            activity.popupView.dismissWithRunnable = PopupDismissTask(activity, 1)
            activity.popupView.delayDismiss(1500)
        }else{
            activity.popupView.setTitle(activity.getString(R.string.gateway_binding_failed))
            activity.popupView.delayDismiss(1500)
        }

    }

}
