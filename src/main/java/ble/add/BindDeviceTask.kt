/*
 * Runs on the UI thread once a beacon has authenticated. It builds a SmartDevice from the scanned
 * BLE device and its beacon data, hands it to the activity's view model, and then closes the
 * activity.
 */
package ble.add

import app.export.applyDefaultSettings
import ble.beacon.BeaconChars
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.ble.AddBleActivity

class BindDeviceTask(
    private val activity: AddBleActivity,
    private val bleDevice: BleDevice,
    private val beaconChars: BeaconChars
) : Runnable {
    override fun run() {

        activity.binding.processText.text = "连接成功"
        val smartDevice = SmartDevice(deviceType = bleDevice.deviceType)

        // Defaults are applied before the name, RSSI and MAC are set, so these scanned values win
        // over anything the defaults write.
        smartDevice.applyDefaultSettings()
        smartDevice.name = beaconChars.beaconName
        smartDevice.bleRssi = bleDevice.rssi
        // The MAC is stored without colons in upper case, so "aa:bb:cc:dd:ee:ff" becomes
        // "AABBCCDDEEFF".
        smartDevice.mac = bleDevice.mac.replace(":", "").uppercase()

        val viewModel = activity.viewModel
        val autoRefresh = activity.appViewModel.isLoggedIn()
        // Stores the device locally and, when the flag is set, also binds it remotely
        viewModel.bindSmartDevice(smartDevice, autoRefresh)

        ToastUtils.showShort(R.string.added_successfully)
        activity.finish()

    }
}
