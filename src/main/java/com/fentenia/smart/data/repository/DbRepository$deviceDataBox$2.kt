package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import box.DeviceBox
import com.fentenia.smart.data.objbox.DeviceData

object DeviceDataBox: Function0<DeviceBox<DeviceData>> {

    /**
     * BoxStoreHolder.boxStore must be initialised before this runs; each call fetches the
     * DeviceData box.
     */
    override fun invoke(): DeviceBox<DeviceData> {
        return BoxStoreHolder.boxStore.boxFor(DeviceData::class.java)
    }

}
