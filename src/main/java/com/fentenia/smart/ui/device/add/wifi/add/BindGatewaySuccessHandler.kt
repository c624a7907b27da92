/*
 * Saves the gateway the cloud returned into the local box and posts true only when the store gives
 * back a positive id.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import androidx.lifecycle.MutableLiveData
import com.fentenia.smart.data.objbox.GatewayDevice
import app.boxstore.BoxStoreHolder

class BindGatewaySuccessHandler(private val result:MutableLiveData<Boolean>) : (GatewayDevice) -> Unit {
    override fun invoke(device: GatewayDevice) {
        val id = BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).put(device)
        result.postValue(id > 0)
    }

}
