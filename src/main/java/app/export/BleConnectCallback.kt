/*
 * Reacts to the outcome of a BLE connection. An error triggers a bounded reconnect, authentication
 * passes the sync characteristic's value to SyncDataCallback, and a disconnect reports failure.
 * Connection state goes to SyncManager.connectLiveData, while sync results go to the
 * resultLiveData the caller supplies.
 */
package app.export

import ble.beacon.BeaconChars
import ble.beacon.BeaconListener
import ble.beacon.BleUuids
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.fentenia.smart.data.objbox.DeviceData
import kotlin.jvm.internal.Ref

class BleConnectCallback(
    private val resultLiveData: MutableLiveData<Pair<Boolean, List<DeviceData>>>,
    private val retryCount: Ref.IntRef,
) : BeaconListener {
    override fun onError() {
        // retryCount is a shared holder, so the count carries over between errors: the first and
        // second errors reconnect, and the third posts false instead.
        retryCount.element++
        LogUtils.a("蓝牙 连接断开")
        if (retryCount.element < 3) {
            SyncManager.connection?.connect("C85C92")
        } else {
            SyncManager.connectLiveData.postValue(false)
        }
    }

    override fun onAuthenticated(chars: BeaconChars?) {
        LogUtils.a("蓝牙 连接成功")
        SyncManager.connectLiveData.postValue(true)
        // 蓝牙验证成功开始同步数据
        var connection = SyncManager.connection
        connection?.let {
            LogUtils.a("蓝牙 准备同步数据" + SyncManager.smartDevice)
            val syncDataUuid =
                if (SyncManager.smartDevice.isLegacyClimateDevice()) {
                    BleUuids.legacySyncUuid
                } else {
                    BleUuids.syncUuid
                }
            val syncDataCallback = SyncDataCallback(resultLiveData, it)
            // Takes the characteristic's current value without issuing a read. A missing service
            // or characteristic passes null, which SyncDataCallback reports as a failed, empty
            // result.
            val s = it.gatt.getService(BleUuids.serviceUuid)
            val c = s?.getCharacteristic(syncDataUuid)
            if (c != null) {
                syncDataCallback.onValue(c.value)
            } else {
                syncDataCallback.onValue(null)
            }
        }
    }

    override fun onDisconnected() {
        LogUtils.a("蓝牙 连接验证失败")
        resultLiveData.postValue(Pair(false, emptyList()))
        SyncManager.connectLiveData.postValue(false)
    }
}
