/*
 * Holds the process-wide sync state shared by the connect and sync callbacks: the device, the GATT
 * connection, timing and counters, pending bytes and the collected records. smartDevice is
 * lateinit and must be assigned before any callback reads it. finishSync saves and posts the
 * collected records, then disconnects.
 */
package app.export

import android.annotation.SuppressLint
import ble.beacon.BeaconGattManager
import com.blankj.utilcode.util.LogUtils
import com.fentenia.jetpackmvvm.livedata.UnPeekLiveData
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import androidx.lifecycle.MutableLiveData

object SyncManager {
    var syncing = false
 var deviceDataList: ArrayList<DeviceData> = ArrayList()

 lateinit var smartDevice: SmartDevice

 @SuppressLint("StaticFieldLeak")
 var connection: BeaconGattManager? = null

    var receivedCount = 0L
    var interval: Long = 0L
    var startTime: Long = 0
    var needSyncCount: Long = 0

    var pendingBytes = byteArrayOf()

    var connectLiveData = UnPeekLiveData<Boolean>()

    fun finishSync(resultLiveData: MutableLiveData<Pair<Boolean, List<DeviceData>>>) {
        if (deviceDataList.isNotEmpty()) {
            // Reverses the list in place before saving, so the stored list and the posted list are
            // in the same reversed order. An empty list still posts true.
            deviceDataList.reverse()
            DbRepository.instance.putDeviceDataList(deviceDataList)
            LogUtils.a("蓝牙 数据同步耗时:${(System.currentTimeMillis() - startTime)}")
            LogUtils.a("蓝牙 数据同步成功:${deviceDataList.size}")
            resultLiveData.postValue(Pair(true, deviceDataList))
        } else {
            LogUtils.a("蓝牙 无更新数据")
            resultLiveData.postValue(Pair(true, deviceDataList))
        }
        connection?.disconnect()
    }

    fun disconnect() {
        connection?.disconnect()
    }

    fun copyRange(data: ByteArray, start: Int, end: Int): ByteArray {
        // The third argument works as a length: copyRange(d, 2, 3) copies d[2], d[3] and d[4] into
        // a 3-byte array.
        val result = ByteArray(end)
        for (i in start until end + start) {
            result[i - start] = data[i]
        }
        return result
    }
}
