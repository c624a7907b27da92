/*
 * Returns the DeviceData box from the shared ObjectBox store whenever the object is invoked as a
 * function.
 */
package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import io.objectbox.Box
import com.fentenia.smart.data.objbox.DeviceData

object DeviceDataBox: Function0<Box<DeviceData>> {

    override fun invoke(): Box<DeviceData> {
        return BoxStoreHolder.boxStore.boxFor(DeviceData::class.java)
    }

}
