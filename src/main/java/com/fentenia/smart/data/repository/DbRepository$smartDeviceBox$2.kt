package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import box.DeviceBox
import com.fentenia.smart.data.objbox.SmartDevice

object SmartDeviceBox: Function0<DeviceBox<SmartDevice>> {

    /**
     * BoxStoreHolder.boxStore must be initialised before this runs; each call fetches the
     * SmartDevice box.
     */
    override fun invoke(): DeviceBox<SmartDevice> {
        return BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java)
    }

}
