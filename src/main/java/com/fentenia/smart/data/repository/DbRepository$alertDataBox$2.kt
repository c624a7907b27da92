package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import box.DeviceBox
import com.fentenia.smart.data.objbox.AlarmData

object AlertDataBox: Function0<DeviceBox<AlarmData>> {

    /**
     * BoxStoreHolder.boxStore must be initialised before this runs; each call fetches the
     * AlarmData box.
     */
    override fun invoke(): DeviceBox<AlarmData> {
        return BoxStoreHolder.boxStore.boxFor(AlarmData::class.java)
    }

}
