/*
 * Supplies the GatewayDevice box from the shared ObjectBox store, and invoke() looks it up on
 * every call.
 */
package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import io.objectbox.Box
import com.fentenia.smart.data.objbox.GatewayDevice

object GatewayDeviceBox: Function0<Box<GatewayDevice>> {

    override fun invoke(): Box<GatewayDevice> {
        return BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java)
    }

}
