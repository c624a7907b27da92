/*
 * Suspending bind step: it stamps the device with the next gateway local id, then sends it to the
 * service.
 */
package com.fentenia.smart.ui.device.add.gateway.add

import com.fentenia.jetpackmvvm.network.BaseResponse
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.repository.DbRepository

internal class BindGatewayRequest(private val gatewayDevice: GatewayDevice) {

    suspend operator fun invoke(): BaseResponse<GatewayDevice> {
        // Set first, because this same object is sent.
        gatewayDevice.alias = DbRepository.nextGatewayLocalId()
        return FenteniaNetwork.service.bindGateway(gatewayDevice)
    }
}
