/*
 * Picks the sensor's alias from the stored devices ordered by localId, then sends the sensor to
 * the cloud bind service.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import com.fentenia.jetpackmvvm.network.BaseResponse
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.objbox.SmartDevice_
import com.fentenia.smart.data.repository.DbRepository

suspend fun bindSmartDeviceRequest(smartDevice: SmartDevice):BaseResponse<SmartDevice>{
    val box = DbRepository.smartDeviceBox
    val builder = box.query()
    builder.order(SmartDevice_.localId, 1)
    val task = builder.build().findFirst()
    // the new alias is the found device's localId plus one
    val localId = task?.localId ?: 0L
    smartDevice.alias = (localId + 1).toString()
    return FenteniaNetwork.service.bindBluetoothDevice(smartDevice)
}
