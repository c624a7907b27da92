package com.fentenia.smart.ui.device.add.wifi.add

import com.fentenia.jetpackmvvm.network.BaseResponse
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.repository.DbRepository

/**
 * Assigns the alias from the next gateway local id before the bind request goes out.
 */
suspend fun bindGatewayRequest(gatewayDevice: GatewayDevice): BaseResponse<GatewayDevice> {
    gatewayDevice.alias = DbRepository.nextGatewayLocalId()
    return FenteniaNetwork.getServiceLazy().bindGateway(gatewayDevice)
}
