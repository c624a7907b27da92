/*
 * Fetches alert records from the remote service into the local box store in pages, reporting
 * completion through a LiveData flag, and fetches a device's newest sensor reading. syncAlertData
 * stores each page before asking for the next, so a failure partway still leaves earlier pages
 * saved. getDeviceData reads the locally stored record first and uses its id and creation time as
 * the query position.
 */
package com.fentenia.smart.data.repository

import androidx.lifecycle.MutableLiveData

import com.fentenia.smart.data.entity.DeviceAlertDataResponse
import com.fentenia.smart.data.entity.DeviceDataResponse
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.SmartDevice

import app.network2.AlarmApi
import app.network2.DeviceApi

object NetworkRepository {

    /**
     * Recurses while pages come back holding exactly 8640 items, each time starting from the last
     * stored alert's id. It posts true once a page is short or empty, and false on a thrown call
     * or a response that is not a success.
     */
    suspend fun syncAlertData(startId:Int,token: String, liveData: MutableLiveData<Boolean>) {
       val result = runCatching {
            FenteniaNetwork.service.getDeviceAlerts(startId, token,8640)
        }
        if(result.isSuccess){
            val response = result.getOrThrow()
            if(response.isSuccess()){
                val responseData: DeviceAlertDataResponse = response.responseData
                if(responseData.list.isNotEmpty()) {
                    DbRepository.box<AlarmData>().put(responseData.list)
                    // A full page means more alerts may follow, so continue from the last stored id
                    if(responseData.list.size == 8640){
                        syncAlertData(responseData.list.last().id.toInt(),token,liveData)
                    }else{
                        liveData.postValue(true)
                    }
                }else{
                    liveData.postValue(true)
                }
            }else{
                liveData.postValue(false)
            }
        }
        // isSuccess and isFailure exclude each other, so exactly one value is posted per call
        // level.
        if(result.isFailure){
            liveData.postValue(false)
        }
    }

    /**
     * Returns the response data only if it reports success and has a non-empty id, and null
     * otherwise, including when the call throws.
     */
    suspend fun getDeviceData(device: SmartDevice): DeviceDataResponse? {
        val deviceData = DbRepository.findDeviceDataById(device.localId)
        val result = runCatching {
            val deviceService = FenteniaNetwork.service
            if (deviceData == null) {
                // With no stored record, both the id and the time are sent as 0.
                deviceService.getSensorData(device.mac, 0L, 0L)
            } else {
                // A stored id of 0 is sent as -1
                val finalDeviceDataId = deviceData.id.takeIf { it != 0L } ?: -1L
                deviceService.getSensorData(device.mac, finalDeviceDataId, deviceData.createTime)
            }
        }
        if (result.isSuccess) {
            val response = result.getOrThrow()
            if (response.isSuccess() && response.responseData.id.isNullOrEmpty().not()) {
                return response.responseData
            }
        }
        return null
    }
}
