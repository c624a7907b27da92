package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import box.DeviceBox
import com.fentenia.smart.data.objbox.GatewayDevice

object GatewayDeviceBox: Function0<DeviceBox<GatewayDevice>> {

    /**
     * BoxStoreHolder.boxStore must be initialised before this runs; each call fetches the
     * GatewayDevice box.
     */
    override fun invoke(): DeviceBox<GatewayDevice> {
        return BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java)
    }

}
