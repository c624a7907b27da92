/*
 * Runs after a successful bind. It copies the id returned by the server onto the held device and
 * stores it again.
 */
package com.fentenia.smart.ui.device.add.ble

import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.objbox.SmartDevice

/**
 * @description 添加智能设备成功后要做的事情
 */
class BindSmartDeviceSaver(
    private val smartDevice: SmartDevice
): (SmartDevice)->Unit {

    override fun invoke(device: SmartDevice) {
        smartDevice.id = device.id
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(smartDevice)
    }
}
