/*
 * Callback that finishes the gateway config activity when given true.
 */
package com.fentenia.smart.ui.device.config.gateway

class FinishOnTrue(
    private val activity: ConfigGatewayActivity
) : (Boolean) -> Unit {
    /**
     * False leaves it open.
     */
    override fun invoke(value: Boolean) {
        if (value) {
            activity.finish()
        }
    }
}
