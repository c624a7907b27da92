/*
 * Suspend call that sends the full device object to the backend's update endpoint.
 */
package com.fentenia.smart.ui.device.config.gateway

import com.fentenia.jetpackmvvm.network.BaseResponse
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.GatewayDevice

suspend fun updateGatewayDeviceRequest(
    gatewayDevice: GatewayDevice
): BaseResponse<Any> {
    // The response is returned unchecked.
    return FenteniaNetwork.service.updateGateway(
        gatewayDevice
    )
}
