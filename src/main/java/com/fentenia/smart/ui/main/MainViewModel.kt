/*
 * Fetches the device list from the network and reconciles it with the local ObjectBox store,
 * reporting success or failure through LiveData. The outer request's success callback passes the
 * Bluetooth list to DbRepository.syncSmartDevices, which returns devices to bind and devices to
 * delete. Each of those devices gets its own nested request, and gateway devices are synced
 * afterwards.
 */
package com.fentenia.smart.ui.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.boxstore.BoxStoreHolder
import com.blankj.utilcode.util.LogUtils
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository

class MainViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 加载所有网络设备数据并同步至本地数据库，isLogin 传给设备同步
     */
    fun loadAllNetworkDeviceData(isLogin: Boolean): LiveData<Boolean> {
        val loadState: MutableLiveData<Boolean> = MutableLiveData()
        request({
            FenteniaNetwork.service.getDevices()
        }, {
            val (needAdd, needDel) = DbRepository.syncSmartDevices(it.bluetoothList, isLogin)
            //遍历需要同步绑定信息的设备列表，本地保存对应网络设备ID
            for (device in needAdd) {
                request({
                    FenteniaNetwork.service.bindBluetoothDevice(device)
                }, {
                    LogUtils.d("同步 绑定后更新" + device)
                    // The id from the bind response is copied onto the local record before put
                    // saves it.
                    device.id = it.id
                    BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(device)
                }, {
                    LogUtils.d("同步 绑定失败" + device)
                })
            }
            //将对应的设备网络数据删除，成功后删除本地记录
            for (device in needDel) {
                request({
                    FenteniaNetwork.service.deleteBluetoothDevice(device)
                }, {
                    // The local record is removed only in the success callback, so a failed remote
                    // delete keeps it.
                    BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).remove(device)
                })
            }
            DbRepository.syncGatewayDevices(it.gatewayList)
            loadState.postValue(true)
        }, { loadState.postValue(false) })

        // The LiveData is returned at once; postValue delivers true or false later on the main
        // thread.
        return loadState
    }
}
