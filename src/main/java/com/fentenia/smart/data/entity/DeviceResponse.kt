/*
 * Groups the Bluetooth device list and the gateway list into one Serializable response object.
 */
package com.fentenia.smart.data.entity

import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import java.io.Serializable

class DeviceResponse(
    var bluetoothList: List<SmartDevice>,
    var gatewayList: List<GatewayDevice>
) : Serializable
