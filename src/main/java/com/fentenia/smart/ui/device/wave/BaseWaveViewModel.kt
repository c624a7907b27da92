/*
 * Loads a smart device's sensor readings for wave screens: the device's locally stored readings
 * are read, and when logged in, a network response of parallel per-field arrays is unpacked row by
 * row into DeviceData entities. Only network rows newer than the latest local reading are saved,
 * in one transaction, and appended to the result. Each loader runs as an IO coroutine in
 * viewModelScope and posts to a caller-supplied MutableLiveData, so observers receive the list
 * later on the main thread. fillDeviceData is the shared per-row unpacker used by both loaders.
 */
package com.fentenia.smart.ui.device.wave

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.data.entity.DeviceDataResponse
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.data.repository.NetworkRepository
import app.boxstore.BoxStoreHolder
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 基础波形Data共享ViewModel
 */
open class BaseWaveViewModel(application: Application) : BaseViewModel(application) {

    fun hasGatewayDevices(): Boolean {
        // True when at least one gateway record is stored locally.
        return BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).count() > 0L
    }

    /**
     * 填充Data
     */
    fun fillDeviceData(deviceData: DeviceData, resp: DeviceDataResponse, index: Int) {
        // The response is a set of parallel arrays, one entry per reading; index must be valid for
        // id and createTime or this throws.
        deviceData.id = resp.id[index].toLong()
        deviceData.createTime = resp.createTime[index].toLong()

        // A null or empty metric array leaves that field at its existing value; a non-empty array
        // must have an entry at index.
        resp.temperature?.let { if (it.isNotEmpty()) deviceData.temperature = it[index].toFloat() }
        resp.humidity?.let { if (it.isNotEmpty()) deviceData.humidity = it[index].toFloat() }
        resp.hchoPpm?.let { if (it.isNotEmpty()) deviceData.hchoPpm = it[index].toFloat() }
        resp.hchoMg?.let { if (it.isNotEmpty()) deviceData.hchoMg = it[index].toFloat() }
        resp.co2?.let { if (it.isNotEmpty()) deviceData.co2 = it[index].toFloat() }
        resp.tvocPpm?.let { if (it.isNotEmpty()) deviceData.tvocPpm = it[index].toFloat() }
        resp.tvocMg?.let { if (it.isNotEmpty()) deviceData.tvocMg = it[index].toFloat() }
        resp.pm25?.let { if (it.isNotEmpty()) deviceData.pm25 = it[index].toFloat() }
        resp.pm10?.let { if (it.isNotEmpty()) deviceData.pm10 = it[index].toFloat() }
        resp.light?.let { if (it.isNotEmpty()) deviceData.light = it[index].toFloat() }
        resp.pressure?.let { if (it.isNotEmpty()) deviceData.pressure = it[index].toFloat() }
        resp.vocIndex?.let { if (it.isNotEmpty()) deviceData.vocIndex = it[index].toFloat() }
        resp.vocRaw?.let { if (it.isNotEmpty()) deviceData.vocRaw = it[index].toFloat() }
        resp.uv?.let { if (it.isNotEmpty()) deviceData.uv = it[index].toFloat() }
        resp.o3Ppm?.let { if (it.isNotEmpty()) deviceData.o3Ppm = it[index].toFloat() }
        resp.o3Ug?.let { if (it.isNotEmpty()) deviceData.o3Ug = it[index].toFloat() }
    }

    /**
     * 协程加载设备Data
     */
    fun loadData(isLogin: Boolean,
                 result: MutableLiveData<List<DeviceData>>,
                 smartDevice: SmartDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            val loadData = ArrayList<DeviceData>()

            // The local query starts before the network fetch so both can run concurrently;
            // ascending createTime makes the last element the newest.
            val localDataDeferred = async {
                BoxStoreHolder.boxStore.boxFor<DeviceData>().query {
                    equal(DeviceData_.deviceId, smartDevice.localId)
                    order(DeviceData_.createTime)
                }.find()
            }

            // Not logged in: only local readings are posted and the network is never called.
            if (!isLogin) {
                loadData.addAll(localDataDeferred.await())
                result.postValue(loadData)
                return@launch
            }

            val networkDataDeferred = async {
                NetworkRepository.getDeviceData(smartDevice)
            }

            val dbData: List<DeviceData> = localDataDeferred.await()
            val resp = networkDataDeferred.await()
            loadData.addAll(dbData)
            if (resp != null) {
                // Example: newest local createTime 1000 and network times 900, 1000, 1100 keep
                // only 1100; with no local data the cutoff is 0.
                val latestTime = dbData.lastOrNull()?.createTime ?: 0L
                // All new rows are written in a single transaction rather than one per put.
                BoxStoreHolder.boxStore.runInTx {
                    val box = BoxStoreHolder.boxStore.boxFor<DeviceData>()
                    for (index in resp.id.indices) {
                        // keep only records newer than the latest local one
                        if (resp.createTime[index] <= latestTime) continue
                        val deviceData = DeviceData()
                        fillDeviceData(deviceData, resp, index)
                        deviceData.deviceId = smartDevice.localId
                        box.put(deviceData)
                        // New rows go after the local ones, so the list stays in createTime order
                        // only if the response is ordered.
                        loadData.add(deviceData)
                    }
                }
            }

            // Also reached when the response is null, in which case only local readings are
            // posted.
            result.postValue(loadData)
        }
    }

    /**
     * 协程加载新的设备Data
     */
    fun loadNewData(
        isLogin: Boolean,
        smartDevice: SmartDevice,
        result: MutableLiveData<List<DeviceData>>,
        data: ArrayList<DeviceData>
    ) {
        // Appends to the caller's list in place and posts that same list object, rather than
        // building a new one.
        viewModelScope.launch(Dispatchers.IO) {
            if (!isLogin) {
                result.postValue(data)
                return@launch
            }

            val resp = NetworkRepository.getDeviceData(smartDevice)
            resp?.let { response ->
                val lastDevice = DbRepository.instance.findDeviceDataById(smartDevice.localId)
                val latestTime = lastDevice?.createTime ?: 0L
                BoxStoreHolder.boxStore.runInTx {
                    val box = BoxStoreHolder.boxStore.boxFor<DeviceData>()
                    for (index in response.id.indices) {
                        // keep only records newer than the latest local one
                        if (response.createTime[index] <= latestTime) continue
                        val deviceData = DeviceData()
                        fillDeviceData(deviceData, response, index)
                        deviceData.deviceId = smartDevice.localId
                        box.put(deviceData)
                        data.add(deviceData)
                    }
                }
            }
            // Posted whether or not the network returned data, so observers always get a value.
            result.postValue(data)
        }
    }

}
