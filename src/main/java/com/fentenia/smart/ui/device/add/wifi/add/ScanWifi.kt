package com.fentenia.smart.ui.device.add.wifi.add

import app.callbacks.ActivityCallbacks
import app.ui.tasks.WaveCallbackHub
import com.fentenia.smart.google.R
import com.lxj.xpopup.enums.PopupStatus
import com.lxj.xpopup.impl.ConfirmPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import popup.PopupBuilder

/**
 * Waits up to eight seconds (8 × 1000 ms) for the scan. Once the scope is cancelled the remaining
 * delays are skipped, but the popup check below still runs.
 */
suspend fun CoroutineScope.scanWifi(activity:AddWifiActivity) {
    for(i in 0..7){
        if (isActive){
            delay(1000)
        }
    }
    // A popup that is still showing after the wait means the scan did not finish. It is replaced
    // by a confirm dialog offering cancel or resume.
    if (activity.popupView.e != PopupStatus.Dismiss){
        activity.popupView.m()
        val context = activity.getHostActivity()
        val popupBuilder = PopupBuilder().apply {
            autoDismiss = true
        }
        val title = activity.getString(R.string.title_dialog)
        val content = activity.getString(R.string.wifi_scan_failed_tips)
        val cancelText = activity.getString(R.string.cancel)
        val okText = activity.getString(R.string.resume)
        ConfirmPopupView(context, 0).apply {
            C = title
            D = content
            E = null
            F = cancelText
            G = okText
            w = WaveCallbackHub(activity)
            x = ActivityCallbacks(activity)
            K = false
            a = popupBuilder
        }.x()
    }

}
