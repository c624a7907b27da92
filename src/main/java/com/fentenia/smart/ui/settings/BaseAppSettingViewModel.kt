/*
 * Backs settings screens with a device data refresh, a local-store check and a user update
 * request. loadNewData suspends, fetches over the network and saves the result through
 * DeviceDataSaveTask in one store transaction. updateUser returns its LiveData at once and posts
 * true or false when the request ends.
 */
package com.fentenia.smart.ui.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.boxstore.BoxStoreHolder
import app.export.isClimateDevice
import app.ui.listeners.DeviceDataSaveTask
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.objbox.SmartDevice_
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.data.repository.NetworkRepository

open class BaseAppSettingViewModel(application: Application) : BaseViewModel(application) {

    suspend fun loadNewData(
        smartDevice: SmartDevice,
        connectSuccess: Boolean
    ){
        if(!connectSuccess) return
        var deviceData = NetworkRepository.getDeviceData(smartDevice)
        if(deviceData != null){
            val localDeviceData = DbRepository.findDeviceDataById(smartDevice.localId)
            // time stays 0L when findDeviceDataById returns null; otherwise it is that record's
            // createTime.
            var time = 0L
            if(localDeviceData != null){
                time = localDeviceData.createTime
            }
            BoxStoreHolder.boxStore.runInTx(DeviceDataSaveTask(deviceData,time, this, smartDevice))
        }
    }

    fun allDevicesReady(): Boolean {
        val store = BoxStoreHolder.boxStore
        val gatewayCount = store.boxFor(GatewayDevice::class.java).count()
        // A single gateway makes the result false before any device is examined.
        if (gatewayCount != 0L) {
            return false
        }
        val deviceBox = store.boxFor(SmartDevice::class.java)
        val query = deviceBox.query().equal(SmartDevice_.isDelete, false).build()
        // Only non-deleted devices are checked; an empty result gives true, since all on an empty
        // list is true.
        return query.find().all(SmartDevice::isClimateDevice)
    }

    fun updateUser(user: User): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        request({
            FenteniaNetwork.service.updateUser(user)
        }, {
            liveData.postValue(true)
        }, {
            liveData.postValue(false)
        })
        return liveData
    }
}
