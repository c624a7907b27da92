/*
 * Finishes a sensor bind by copying the cloud-assigned id onto the locally built device, storing
 * that device, running repository maintenance and then posting true; the cloud's other fields are
 * not kept.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import androidx.lifecycle.MutableLiveData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import app.boxstore.BoxStoreHolder

class BindSmartDeviceSuccessHandler(
    private val smartDevice: SmartDevice,
    private val result:MutableLiveData<Boolean>
) : (SmartDevice) -> Unit {
    override fun invoke(device: SmartDevice) {
        smartDevice.id = device.id
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(smartDevice)
        DbRepository.runMaintenance()
        result.postValue(true)
    }

}
