/*
 * Success callback for updateSmartDevice's request: writes the device as sent to the local store
 * and posts true, ignoring the server's response.
 */
package com.fentenia.smart.ui.device.config.device

import androidx.lifecycle.MutableLiveData
import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.objbox.SmartDevice

class UpdateSmartDeviceSuccess(private val smartDevice: SmartDevice,
                               private val result: MutableLiveData<Boolean>) : (Any) -> Unit {
    override fun invoke(response: Any) {
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(smartDevice)
        result.postValue(true)
    }
}
