/*
 * Handles the value read from the sync characteristic. It turns the value into a sample interval,
 * works out how many records are expected since the last stored one, resets the shared sync state
 * in SyncManager and enables notifications. A null or empty value instead posts a failed, empty
 * result. All shared state is assigned before setNotifications is called.
 */
package app.export

import androidx.lifecycle.MutableLiveData
import app.util.ByteReader
import ble.beacon.BeaconGattManager
import ble.beacon.ValueCallback
import com.blankj.utilcode.util.LogUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository

/**
 * 读取到同步信息后计算数据间隔与需同步总量，并开启通知监听
 */
class SyncDataCallback(
    private val result: MutableLiveData<Pair<Boolean, List<DeviceData>>>,
    private val connection: BeaconGattManager,
) :
    ValueCallback {
    override fun onValue(bs: ByteArray?) {
        bs?.let {
            if (it.isNotEmpty()) {
                SyncManager.startTime = System.currentTimeMillis()
                val interval = if (SyncManager.smartDevice.isLegacyClimateDevice()) {
                    ByteReader.readLong(it, 0)
                } else {
                    // Non-legacy devices send the interval as one unsigned byte, giving 0 to 255.
                    val hexInt = it[0].toInt() and 0xff
                    hexInt.toShort().toLong()
                }
                SyncManager.interval = interval
                LogUtils.a("蓝牙 开始同步数据:$interval")
                // A zero interval becomes 1, so the modulo and division below never divide by
                // zero.
                SyncManager.interval = if (SyncManager.interval == 0L) 1 else SyncManager.interval
                val lastDeviceData = DbRepository.instance.findDeviceDataById(SyncManager.smartDevice.localId)
                val endTime = lastDeviceData?.createTime

                // Scaled by 1000 on legacy devices and by 60 000 otherwise, so it can be compared
                // with the millisecond timestamps used below.
                SyncManager.interval = SyncManager.interval * if (SyncManager.smartDevice.isLegacyClimateDevice()) {
                    1000
                } else {
                    1000 * 60
                }
                SyncManager.needSyncCount = if (endTime == null) {
                    Long.MAX_VALUE
                } else {
                    // startTime is pulled back to a whole number of intervals after the last
                    // stored record. For example, an interval byte of 5 gives 300 000; a gap of 1
                    // 000 000 then loses its 100 000 remainder, and 3 records are expected. With
                    // no stored record the count is Long.MAX_VALUE.
                    SyncManager.startTime -= (SyncManager.startTime - endTime) % SyncManager.interval
                    (SyncManager.startTime - endTime) / SyncManager.interval
                }

                SyncManager.pendingBytes = byteArrayOf()
                SyncManager.deviceDataList = ArrayList()
                SyncManager.receivedCount = 0
                SyncManager.syncing = true
                connection.setNotifications(true)
            } else {
                result.postValue(Pair(false, emptyList()))
            }
        } ?: result.postValue(Pair(false, emptyList()))
        LogUtils.a("蓝牙 数据间隔时间:${SyncManager.interval}")
        LogUtils.a("蓝牙 需同步数据总量:${SyncManager.needSyncCount}")
    }
}
