/*
 * Receives beacon connection events for AddBleActivity. An error posts ConnectErrorTask to the UI
 * thread, while authentication cancels the activity's countdown and posts a BindDeviceTask.
 */
package ble.add

import ble.beacon.BeaconChars
import ble.beacon.BeaconListener
import com.blankj.utilcode.util.LogUtils
import com.fentenia.smart.ui.device.add.ble.AddBleActivity

class BleConnectCallback(val activity: AddBleActivity) : BeaconListener {
    override fun onError() {
        activity.runOnUiThread(ConnectErrorTask)
    }

    override fun onAuthenticated(beaconChars: BeaconChars) {
        // If the activity has no connected device, authentication does nothing and the countdown
        // keeps running.
        activity.connectedDevice?.let {
            LogUtils.a("添加设备 连接成功：${beaconChars.beaconName}")
            activity.countdownJob?.cancel()
            activity.runOnUiThread(BindDeviceTask(activity, it, beaconChars))
        }
    }

    override fun onDisconnected() {}


}
