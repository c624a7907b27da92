/*
 * Hands out the ObjectBox box for AlarmData from the shared store, callable as a plain function.
 */
package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder
import io.objectbox.Box
import com.fentenia.smart.data.objbox.AlarmData

object AlertDataBox: Function0<Box<AlarmData>> {

    override fun invoke(): Box<AlarmData> {
        return BoxStoreHolder.boxStore.boxFor(AlarmData::class.java)
    }

}
