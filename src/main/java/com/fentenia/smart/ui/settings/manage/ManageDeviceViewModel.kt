/*
 * Deletes smart and gateway devices, on the server first when logged in and then from the local
 * ObjectBox store. The result is reported through a LiveData that the method returns. Local rows
 * are removed only after the server request succeeds, or straight away when logged out. When the
 * request fails, the LiveData gets false and nothing local is touched.
 */
package com.fentenia.smart.ui.settings.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.boxstore.BoxStoreHolder
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.entity.DeleteDevice
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.AlarmData_
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice

class ManageDeviceViewModel(application: Application) : BaseViewModel(application) {
    fun deleteDevice(
            smartDevices: List<SmartDevice>,
            gatewayDevices: List<GatewayDevice>,
            isLogin: Boolean
    ): MutableLiveData<Boolean> {
        // Each call returns its own LiveData, so the caller must observe this returned instance.
        val result = MutableLiveData<Boolean>()
        // The ignored parameter lets one lambda serve as the request's success callback, which
        // receives the server response, and as the direct logged-out call with null.
        val deleteLocal = fun(_: Any?) {
            // Drop the stored data and alarms of the deleted devices, then the devices themselves
            val deviceData = BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).query()
                    .`in`(DeviceData_.deviceId, smartDevices.map { it.localId }.toLongArray())
                    .build()
                    .find()
            BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).remove(deviceData)
            val alarmData = BoxStoreHolder.boxStore.boxFor(AlarmData::class.java).query()
                    .`in`(AlarmData_.mac, smartDevices.map { it.mac }.toTypedArray())
                    .build()
                    .find()
            BoxStoreHolder.boxStore.boxFor(AlarmData::class.java).remove(alarmData)
            BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).remove(smartDevices)
            BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).remove(gatewayDevices)
            // postValue can be called from any thread, so this works on either path into the
            // lambda.
            result.postValue(true)
        }
        // Logged out, the devices are only on this phone, so there is nothing to ask the server.
        if (isLogin) request({
            FenteniaNetwork.service.deleteDevice(DeleteDevice(smartDevices.map { it.mac }, gatewayDevices.map { it.bleMac }))
        }, deleteLocal, {
            // On failure the devices stay in the local store and remain listed, and observers see
            // false.
            result.postValue(false)
        }) else deleteLocal(null)
        return result
    }
}
