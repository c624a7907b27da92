/*
 * Supplies the SmartDevice box from the shared ObjectBox store, so callers write SmartDeviceBox()
 * to get it.
 */
package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import io.objectbox.Box
import com.fentenia.smart.data.objbox.SmartDevice

object SmartDeviceBox: Function0<Box<SmartDevice>> {

    override fun invoke(): Box<SmartDevice> {
        return BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java)
    }

}
