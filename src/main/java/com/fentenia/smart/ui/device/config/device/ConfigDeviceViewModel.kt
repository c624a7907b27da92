/*
 * Device settings operations that keep the local ObjectBox copy and the server in step, each
 * reporting completion through a new LiveData. unbindDevice flags the device as deleted locally
 * before contacting the server. It purges the device's data, alarms and record only after the
 * server confirms. updateSmartDevice sends changes through named success and failure callbacks.
 */
package com.fentenia.smart.ui.device.config.device

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.AlarmData_
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.SmartDevice
import app.boxstore.BoxStoreHolder

class ConfigDeviceViewModel(application: Application) : BaseViewModel(application) {

    fun unbindDevice(smartDevice: SmartDevice, isDeviceOnline: Boolean): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()

        // The deletion flag is stored first, so the device stays marked as deleted even when it is
        // offline or the server call fails.
        smartDevice.isDelete = true
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(smartDevice)

        when (isDeviceOnline) {
            true ->
                this.request({
                    FenteniaNetwork.service.deleteBluetoothDevice(smartDevice)
                }, {
                    // Remove the device's stored data and alarms, then the device itself
                    val deviceDataBuilder = BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).query()
                    // DeviceData links to the device by its localId, while AlarmData below links
                    // to it by MAC address.
                    deviceDataBuilder.equal(DeviceData_.deviceId, smartDevice.localId)
                    BoxStoreHolder.boxStore.boxFor(DeviceData::class.java)
                        .remove(deviceDataBuilder.build().find())
                    val alarmDataBuilder = BoxStoreHolder.boxStore.boxFor(AlarmData::class.java).query()
                    alarmDataBuilder.equal(AlarmData_.mac, smartDevice.mac)
                    BoxStoreHolder.boxStore.boxFor(AlarmData::class.java)
                        .remove(alarmDataBuilder.build().find())
                    BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).remove(smartDevice)
                    // postValue can be called from any thread, so this works whichever thread
                    // request runs the callback on.
                    result.postValue(true)
                }, {
                    // A failed server delete still reports true, so the caller goes on as if
                    // unbinding finished, while the local record keeps isDelete set.
                    result.postValue(true)
                })
            else ->
                result.postValue(true)
        }
        return result
    }

    /**
     * Logged in, the server takes the device first and the local copy follows on success; logged
     * out, only the local copy is written.
     */
    fun updateSmartDevice(smartDevice: SmartDevice, isLoggedIn: Boolean): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        if (isLoggedIn) {
            request({ updateSmartDeviceCall(smartDevice) }, UpdateSmartDeviceSuccess(smartDevice, result), UpdateSmartDeviceFailure(result))
        } else {
            BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(smartDevice)
            result.postValue(true)
        }
        return result
    }
}
