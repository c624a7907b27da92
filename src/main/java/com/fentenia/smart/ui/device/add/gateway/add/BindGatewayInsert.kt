/*
 * Handles a bind response by storing the returned device.
 */
package com.fentenia.smart.ui.device.add.gateway.add

import androidx.lifecycle.MutableLiveData

import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.repository.DbRepository

internal class BindGatewayInsert(private val result: MutableLiveData<Boolean>) {

    operator fun invoke(device: GatewayDevice) {
        val id = DbRepository.put(device)
        // Posts true only when the store returned a positive id.
        result.postValue(id > 0)
    }
}
