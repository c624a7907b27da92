/*
 * Waits about eight seconds in one-second steps; if the activity's popup is still open then,
 * closes it and shows a confirm dialog with a Wi-Fi scan failure message, whose cancel goes to
 * WaveCallbackHub and whose resume goes to ActivityCallbacks.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import app.callbacks.ActivityCallbacks
import app.ui.tasks.WaveCallbackHub
import com.fentenia.smart.google.R
import com.lxj.xpopup.enums.PopupStatus
import com.lxj.xpopup.impl.ConfirmPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.lxj.xpopup.core.PopupInfo

suspend fun CoroutineScope.scanWifi(activity:AddWifiActivity) {
    for(i in 0..7){
        // Once the scope is cancelled the remaining delays are skipped, so the popup check below
        // runs at once rather than after the full eight seconds.
        if (isActive){
            delay(1000)
        }
    }
    if (activity.popupView.popupStatus != PopupStatus.Dismiss){
        activity.popupView.dismiss()
        val context = activity.activity
        val popupBuilder = PopupInfo().apply {
            // The dialog closes after either button.
            autoDismiss = true
        }
        val title = activity.getString(R.string.title_dialog)
        val content = activity.getString(R.string.wifi_scan_failed_tips)
        val cancelText = activity.getString(R.string.cancel)
        val okText = activity.getString(R.string.resume)
        ConfirmPopupView(context, 0).apply {
            this.title = title
            this.content = content
            hint = null
            this.cancelText = cancelText
            confirmText = okText
            cancelListener = WaveCallbackHub(activity)
            confirmListener = ActivityCallbacks(activity)
            isHideCancel = false
            popupInfo = popupBuilder
        }.show()
    }

}
