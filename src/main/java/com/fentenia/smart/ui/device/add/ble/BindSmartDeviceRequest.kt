/*
 * Sends the device to the network service's Bluetooth-bind call and returns the wrapped response,
 * suspending until the call completes.
 */
package com.fentenia.smart.ui.device.add.ble

import com.fentenia.jetpackmvvm.network.BaseResponse
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.SmartDevice

/**
 * @description 添加智能设备到服务器
 */
suspend fun requestBindSmartDevice(smartDevice: SmartDevice): BaseResponse<SmartDevice> {
    return FenteniaNetwork.service.bindBluetoothDevice(smartDevice)
}
