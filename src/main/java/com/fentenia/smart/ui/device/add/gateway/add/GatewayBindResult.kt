/*
 * Shows the gateway bind outcome in the shared loading popup and closes it after 1500 ms; only on
 * success is ActivityRunnable run when the popup dismisses.
 */
package com.fentenia.smart.ui.device.add.gateway.add

import app.gateway.config.ActivityRunnable
import com.fentenia.smart.google.R

class GatewayBindResult(
    private val activity: AddGatewayActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.popupView.setTitle(activity.getString(R.string.gateway_binding_successful))
            activity.popupView.dismissWithRunnable = ActivityRunnable(activity)
        } else {
            activity.popupView.setTitle(activity.getString(R.string.gateway_binding_failed))
        }
        activity.popupView.delayDismiss(1500)
    }
}
