package com.fentenia.smart.ui.device.add.gateway.add

import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.google.R
import util.LiveDataBinder

class BindNewGateway(
    private val activity: AddGatewayActivity
) : () -> Unit {
    /**
     * Called after the last configuration write (the app name) of a first configuration; the
     * non-null assertions rely on initData having closed the screen when the device or MAC was
     * missing.
     */
    override fun invoke() {
        // This title stays up while the bind request is pending. GatewayBindResult replaces it
        // with the outcome.
        activity.popupView.setTitle(activity.getString(R.string.binding_gateway))
        // Both MACs are stored without colons and in upper case, matching the form shown on
        // screen.
        val macSb = activity.bleDevice!!.mac.replace(":", "").uppercase()
        val wifiMacSB = activity.wifiMac!!.replace(":", "").uppercase()
        val gatewayDevice = GatewayDevice(
            wifiMac = wifiMacSB,
            bleMac = macSb,
            name = activity.deviceName!!,
            online = true,
            deviceType = "87A0",
        )
        // The returned LiveData carries the bind outcome. GatewayBindResult shows it in the same
        // popup.
        val callBackDefUi = activity.viewModel.bindGateway(gatewayDevice)
        LiveDataBinder.observe(activity, callBackDefUi, GatewayBindResult(activity))
    }
}
