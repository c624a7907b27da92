/*
 * Suspending call that sends the device to the server's Bluetooth device update endpoint and
 * returns its response.
 */
package com.fentenia.smart.ui.device.config.device

import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.SmartDevice

suspend fun updateSmartDeviceCall(smartDevice: SmartDevice) =
    FenteniaNetwork.service.updateBluetoothDevice(smartDevice)
