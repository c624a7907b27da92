/*
 * Runs the Wi-Fi setup screen for a Bluetooth device passed in the launching intent. It decodes
 * the device's advertisement into either a gateway record or a sensor record. It then opens a
 * BluFi client over GATT so the user can send a station SSID and password. Two callback objects
 * drive the session: WifiConstants handles raw GATT connection, discovery, write and MTU events,
 * and ConfigCallback handles BluFi results such as configure acknowledgements, custom data and
 * device Wi-Fi scan lists. Both callbacks and the UI share isConnected, bleWriter and the
 * wifiNames list behind the adapter. createObserver decodes, builds the list, connects and arms an
 * eight-second reconnect timer, while initView wires the buttons and input limits; callbacks reach
 * the screen through runOnUiThread, and onDestroy cancels both coroutine jobs and closes the
 * client.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import app.ui.tasks.PopupDismissFinishTask
import app.ui.tasks.PopupDismissTask
import app.ui.tasks.WifiCloseTask
import app.ui.tasks.UiDispatchTask
import app.ui.tasks.WifiListUpdateTask
import app.ui.tasks.WifiScanTask
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import blufi.espressif.BlufiCallback
import blufi.espressif.BlufiClient
import blufi.espressif.params.BlufiConfigureParams
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.ScanCo2Tvoc
import com.fentenia.smart.data.entity.ScanF527
import com.fentenia.smart.data.entity.ScanF528
import com.fentenia.smart.data.entity.ScanF530
import com.fentenia.smart.data.entity.ScanF534
import com.fentenia.smart.data.entity.ScanF535
import com.fentenia.smart.data.entity.ScanF536
import com.fentenia.smart.data.entity.ScanF537
import com.fentenia.smart.data.entity.ScanF538
import com.fentenia.smart.data.entity.ScanF539
import com.fentenia.smart.data.entity.ScanF53A
import com.fentenia.smart.data.entity.ScanF53B
import com.fentenia.smart.data.entity.ScanF53C
import com.fentenia.smart.data.entity.ScanF53D
import com.fentenia.smart.data.entity.ScanF53E
import com.fentenia.smart.data.entity.ScanLight
import com.fentenia.smart.data.entity.ScanNh3
import com.fentenia.smart.data.entity.ScanScanF520F522
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityAddWifiBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.WifiListAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import app.tasks.CallbackTask
import app.export.DeviceDefaults
import export.DeviceScanConverter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import blufi.espressif.response.BlufiStatusResponse
import blufi.espressif.response.BlufiVersionResponse
import app.wifi.WifiScanInfo
import ext.clickNoRepeat

/**
 * Holds one BluFi session per screen: bleWriter is the only client, and both places that replace
 * or end it, connectBlufi and onDestroy, close the old one first.
 */
class AddWifiActivity : BaseActivity<AddWifiViewModel, ActivityAddWifiBinding>() {
    override fun initData() {}

    /**
     * Current BluFi client. It is null before the first connectBlufi call and after onDestroy, and
     * the MTU callbacks shrink its packet limit through it.
     */
    var bleWriter: BlufiClient? = null
    /**
     * Reconnect timer started in createObserver. It is cancelled as soon as GATT reports
     * STATE_CONNECTED, and again in onDestroy.
     */
    private var configJob: Job? = null
    /**
     * Coroutine started by startScan. onDeviceScanResult cancels it once a successful result list
     * arrives, and onDestroy cancels it too.
     */
    private var scanJob: Job? = null
    /**
     * Set true only on a successful STATE_CONNECTED event and false on a disconnect or final
     * failure. The configure button, the reconnect timer and the button re-enabling in the BluFi
     * callbacks all read it.
     */
    var isConnected = false
    /**
     * Read from the intent's isConfig extra, and false when that extra is absent.
     */
    var isConfig: Boolean = false
    /**
     * Counts status-133 connection failures. It only ever increases, so the six allowed retries
     * cover the whole life of the activity.
     */
    private var retryCount = 0

    /**
     * Device from the "device" intent extra. When the extra is missing, createObserver finishes
     * before anything reads this field.
     */
    lateinit var mBleDevice: BleDevice
    /**
     * Set only for the sensor kinds decoded in createObserver. For a gateway it stays
     * uninitialised, so reading it on that path would throw UninitializedPropertyAccessException.
     */
    lateinit var mSmartDevice: SmartDevice

    /**
     * Non-null only when the advertisement decodes as ScanScanF520F522. onPostCustomDataResult
     * relies on that to decide whether the fixed custom-data reply should start a Wi-Fi scan.
     */
    var gatewayDevice: GatewayDevice? = null

    /**
     * One loading dialog is reused for both the connecting and the configuring phase; only its
     * title changes between them.
     */
    lateinit var popupView: LoadingPopupView


    /**
     * Built in createObserver over wifiNames; clicking a row copies that SSID into nameEdit.
     */
    lateinit var wifiListAdapter: WifiListAdapter

    /**
     * Backing list of the adapter. It is replaced once in createObserver before the adapter is
     * built, so the adapter and this field share one instance. Later code must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old one.
     */
    var wifiNames= arrayListOf<String>()

    /**
     * Setup sequence: take the device from the intent or finish, then decode its scan record and
     * fill the MAC labels and the record for its kind. After that it builds the Wi-Fi list and the
     * popup, and finally connects. Each early exit calls finish() and returns, so nothing after it
     * touches an uninitialised mBleDevice or mSmartDevice.
     */
    override fun createObserver() {
        intent.getParcelableExtra<BleDevice>("device")?.let { device ->
            isConfig = intent.getBooleanExtra("isConfig", false)
            mBleDevice = device
        } ?: let {
            // Without a device nothing can be set up, so the screen closes. The return is needed
            // because finish() does not stop this method from running on.
            finish()
            return
        }
        // Logs the device and its raw advertisement as hex; for example, the bytes 0x02 0x01 0x06
        // log as "020106".
        LogUtils.d(
            "开始添加设备:${mBleDevice}\n " +
                    ConvertUtils.bytes2HexString(mBleDevice.scanRecord)
        )

        // This fresh list is the exact instance that the adapter created below wraps.
        wifiNames = arrayListOf()

        // DeviceScanConverter returns a typed reading for the advertisement, or null when it
        // cannot decode it. Null and unlisted kinds both end with the unknown-device toast and
        // finish().
        DeviceScanConverter.convert(mBleDevice)?.let {
            when (it) {
                is ScanScanF520F522 -> {
                    // A gateway gets a GatewayDevice marked online instead of a SmartDevice. MACs
                    // are stored without colons and in upper case, so "aa:bb:cc:00:11:22" becomes
                    // "AABBCC001122".
                    gatewayDevice =
                        GatewayDevice(
                            bleMac = it.bleMac.replace(":", "").uppercase(),
                            wifiMac = it.wifiMac.replace(":", "").uppercase(),
                            name = it.name,
                            online = true,
                            deviceType = mBleDevice.deviceType
                        )
                    // The labels show the same colon-free, upper-case MACs that the record stores.
                    binding.bleMacText.text = getString(
                        R.string.ble_mac,
                        it.bleMac.replace(":", "").uppercase()
                    )
                    binding.wifiMacText.text = getString(
                        R.string.wifi_mac,
                        it.wifiMac.replace(":", "").uppercase()
                    )
                }

                is ScanF527 -> {
                    // Every sensor branch follows the same order: a new SmartDevice, the
                    // advertised device type, then DeviceDefaults. Applying the defaults first
                    // means the branch's name, readings, RSSI and both MACs overwrite any default
                    // for those fields.
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.temperature = it.temperature
                    mSmartDevice.humidity = it.humidity
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF528 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    // Both HCHO values are copied from the advertisement as given; no unit
                    // conversion happens here.
                    mSmartDevice.hchoPpm = it.ppm
                    mSmartDevice.hchoMg = it.mg
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanCo2Tvoc -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    // CO2 and both TVOC values are stored together; ScanF53B fills the same three
                    // fields.
                    mSmartDevice.co2 = it.co2
                    mSmartDevice.tvocPpm = it.ppm
                    mSmartDevice.tvocMg = it.mg
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF530 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.pm25 = it.pm25
                    mSmartDevice.pm10 = it.pm10
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanLight -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.light = it.light
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanNh3 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.nh3 = it.nh3
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF534 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.temperature = it.temperature
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF535 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.temperature = it.temperature
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF536 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.co2 = it.co2
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF537 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.light = it.light
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF538 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.pressure = it.pressure
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF539 -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.temperature = it.temperature
                    mSmartDevice.humidity = it.humidity
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF53A -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    // ScanF53A fills the most readings of any branch: the VOC index and raw value,
                    // plus temperature and humidity.
                    mSmartDevice.vocIndex = it.vocIndex
                    mSmartDevice.vocRaw = it.vocRaw
                    mSmartDevice.temperature = it.temperature
                    mSmartDevice.humidity = it.humidity
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF53B -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.co2 = it.co2
                    mSmartDevice.tvocPpm = it.ppm
                    mSmartDevice.tvocMg = it.mg
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF53C -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    // ScanF53C and ScanF53D fill the same o3Ppm and o3Ug fields from their ppm and
                    // ug values.
                    mSmartDevice.o3Ppm = it.ppm
                    mSmartDevice.o3Ug = it.ug
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF53D -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.o3Ppm = it.ppm
                    mSmartDevice.o3Ug = it.ug
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                is ScanF53E -> {
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    binding.bleMacText.text =
                        getString(R.string.ble_mac, it.bleMac.replace(":", "").uppercase())
                    binding.wifiMacText.text =
                        getString(R.string.wifi_mac, it.wifiMac.replace(":", "").uppercase())
                    mSmartDevice.name = it.name
                    mSmartDevice.pressure = it.pressure
                    mSmartDevice.bleRssi = it.rssi
                    mSmartDevice.mac = it.bleMac.replace(":", "").uppercase()
                    mSmartDevice.wifiMac = it.wifiMac.replace(":", "").uppercase()
                }

                else -> {
                    // An advertisement that decodes to a kind not listed above is rejected with a
                    // toast, finish() and return. The list, the popup and the connection are then
                    // never set up.
                    mSmartDevice = SmartDevice()
                    mSmartDevice.deviceType = mBleDevice.deviceType
                    DeviceDefaults.applyDefaultSettings(mSmartDevice)
                    ToastUtils.showShort(getString(R.string.unknown_device))
                    finish()
                    return
                }
            }
        } ?: let {
            // An advertisement that cannot be decoded at all ends the screen the same way.
            ToastUtils.showShort(getString(R.string.unknown_device))
            finish()
            return
        }



        // Vertical, non-reversed list of SSIDs reported by the device.
        binding.wifiListView.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }

        // The click lambda only fills nameEdit. setText still triggers nameWatcher, so a picked
        // SSID also passes the 32-byte check.
        wifiListAdapter = WifiListAdapter(wifiNames) { name ->
            binding.nameEdit.setText(name)
        }

        binding.wifiListView.apply {
            adapter = wifiListAdapter
        }

        // Touching outside cannot dismiss the dialog, so it stays until code dismisses it.
        popupView = XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .asLoading(getString(R.string.configuring))
        popupView.apply {
            setTitle(getString(R.string.connecting))
            show()
        }

        // First connection attempt. Success or failure arrives later in
        // WifiConstants.onConnectionStateChange.
        connectBlufi()

        // 连接超时后重新连接
        configJob = GlobalScope.launch(Dispatchers.Main) {
            // Waits up to eight one-second steps. Cancelling the job during a delay throws
            // CancellationException out of the coroutine, so a connection within about eight
            // seconds skips the retry below; isActive only guards the remaining iterations.
            repeat(8) {
                if (isActive) {
                    delay((1000))
                }
            }
            // Only one timed retry is made. connectBlufi closes the stalled client before opening
            // the new one.
            if (!isConnected) {
                connectBlufi()
            }
        }

    }


    /**
     * Wires the buttons and the two input limits. Nothing here connects, so the configure button
     * does nothing until isConnected turns true.
     */
    override fun initView(savedInstanceState: Bundle?) {



        binding.backButton.clickNoRepeat { finish() }
        // Each scan starts again from an empty list; see startScan.
        binding.scanButton.clickNoRepeat { startScan(this@AddWifiActivity) }
        // Tapping the background hides the keyboard. The button is passed only as the view whose
        // window supplies the token.
        binding.root.clickNoRepeat { KeyboardUtils.hideSoftInput(binding.configurationBt) }

        //网络配网
        binding.configurationBt.clickNoRepeat {
            // Taps before the GATT connection is up are ignored silently, with no toast.
            if (!isConnected) {
                return@clickNoRepeat
            }
            // Leading and trailing spaces are trimmed only in the value sent, not in the edit box.
            // A name made only of spaces therefore counts as empty.
            val name = binding.nameEdit.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort(R.string.wifi_name_cannot_be_empty)
                return@clickNoRepeat
            }
            KeyboardUtils.hideSoftInput(binding.configurationBt)
            // The same loading dialog is shown again with the configuring title. CallbackTask,
            // posted from onPostConfigureParams, carries the result.
            popupView.apply {
                setTitle(getString(R.string.configuring))
                show()
            }
            LogUtils.a("开始写入wifi名称")
            val client = bleWriter ?: return@clickNoRepeat
            // Op mode 1 is station mode in the BluFi numbering that onDeviceStatusResponse also
            // logs: 0 NULL, 1 Station, 2 SoftAP, 3 both.
            val wifiConfigure = BlufiConfigureParams()
            // station 模式
            wifiConfigure.setOpMode(1)
            // The SSID goes out as the UTF-8 bytes of the trimmed text, which nameWatcher keeps to
            // at most 32 bytes. The password goes out untrimmed.
            wifiConfigure.setStaSSIDBytes(name.toByteArray())
            wifiConfigure.setStaPassword(binding.passwordEdit.text.toString())
            // The client writes the frames in turn. The button stays disabled until
            // onPostConfigureParams enables it again, and only while still connected.
            client.configure(wifiConfigure)
            binding.configurationBt.isEnabled = false
        }

        // ssid 长度限制
        val nameWatcher: TextWatcher = object : TextWatcher {
            // Text as it was before the current edit. It is restored when the edit would go over
            // the limit.
            lateinit var beforeText: String
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeText = s.toString()
            }

            // Keeps the SSID within 32 bytes of its UTF-8 encoding. For example, 11 three-byte CJK
            // characters come to 33 bytes and are rejected even though they are only 11 chars.
            // Spaces are kept as typed.
            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // The listener removes itself before setText and adds itself back after. Otherwise
                // setText would call onTextChanged again and recurse without end.
                binding.nameEdit.removeTextChangedListener(this)
                var text = s.toString()
                val bytes = text.toByteArray()
                if (text.isEmpty()) {
                    text = ""
                } else if (bytes.size > 32) {
                    ToastUtils.showShort(R.string.name_is_too_long)
                    // Reverting to beforeText undoes a whole paste at once, not just the bytes
                    // past the limit.
                    text = beforeText
                }
                binding.nameEdit.setText(text)
                // setText resets the cursor, so it is moved to the end. After an edit in the
                // middle of the text, the cursor therefore sits at the end.
                binding.nameEdit.setSelection(text.length)
                binding.nameEdit.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.nameEdit.addTextChangedListener(nameWatcher)


        // 密码长度限制
        val passwordWatcher: TextWatcher = object : TextWatcher {
            // Password text before the current edit, restored when the edit would pass 64 bytes.
            lateinit var beforeText: String
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeText = s.toString()
            }

            // Same rewrite pattern as the SSID watcher with a 64-byte limit. 64 ASCII characters
            // pass and a 65th is refused; 21 three-byte characters (63 bytes) pass, while 22 (66
            // bytes) are refused.
            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                binding.passwordEdit.removeTextChangedListener(this)
                var text = s.toString()
                val bytes = text.toByteArray()
                if (text.isEmpty()) {
                    text = ""
                } else if (bytes.size > 64) {
                    ToastUtils.showShort(R.string.name_is_too_long)
                    text = beforeText
                }
                binding.passwordEdit.setText(text)
                binding.passwordEdit.setSelection(text.length)
                binding.passwordEdit.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.passwordEdit.addTextChangedListener(passwordWatcher)

    }

    /**
     * Always closes and drops any existing writer before opening a new GATT connection, so a retry
     * never leaves two live clients.
     */
    fun connectBlufi() {
        if (bleWriter != null) {
            bleWriter!!.close()
            bleWriter = null
        }
        // A fresh client is built from the BluetoothDevice behind the scanned BleDevice on every
        // call, because the previous one was closed above.
        val writer = BlufiClient(applicationContext, mBleDevice.getDevice())
        bleWriter = writer
        // Both callbacks must be set before connect below, or the first connection events
        // would reach no handler.
        writer.setGattCallback(WifiConstants())
        writer.setBlufiCallback(ConfigCallback())
        // connect() only starts the GATT connection. The results come back through WifiConstants
        // and ConfigCallback, not as a return value.
        writer.connect()
    }





    /**
     * Both coroutines are cancelled before the client is closed, so neither the reconnect timer
     * nor a pending scan can use the activity after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        configJob?.cancel()
        scanJob?.cancel()
        if (bleWriter != null) {
            bleWriter!!.close()
            bleWriter = null
        }
    }

    /**
     * GATT-level callback installed by connectBlufi. Its methods run on a Binder thread, not the
     * main thread, so dialog and list changes are posted through runOnUiThread.
     */
    inner class WifiConstants : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            val address = gatt.device.address
            LogUtils.a(
                String.format(Locale.ENGLISH, "onConnectionStateChange addr=%s, status=%d, newState=%d", address, status, newState)
            )
            // Branches on status first. Only GATT_SUCCESS looks at newState; status 133 gets
            // limited retries, and every other status ends the screen.
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {
                    when (newState) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            // Connected: the reconnect timer is stopped first so it cannot replace
                            // this client. Then isConnected opens the configure and scan paths,
                            // and the dismiss task for the loading dialog is posted.
                            configJob?.cancel()
                            isConnected = true
                            runOnUiThread(PopupDismissTask(this@AddWifiActivity, 0))
                        }
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            // A clean disconnect also ends the screen. The gatt is closed here,
                            // but bleWriter stays set until onDestroy closes it.
                            gatt.close()
                            ToastUtils.showShort(R.string.bluetooth_connection_lost)
                            isConnected = false
                            runOnUiThread(PopupDismissFinishTask(this@AddWifiActivity, 0))
                            LogUtils.a(String.format("Disconnected %s", address), false)
                        }
                    }
                }
                133 -> {
                    // For the first six status-133 failures, it posts WifiListUpdateTask with 1
                    // and returns, leaving the gatt open. The seventh and later failures fall
                    // through to close and finish, the same as any other status.
                    if (retryCount < 6) {
                        retryCount++
                        runOnUiThread(WifiListUpdateTask(this@AddWifiActivity, 1))
                        return
                    }
                    gatt.close()
                    ToastUtils.showShort(R.string.bluetooth_connection_failed)

                    isConnected = false
                    runOnUiThread(PopupDismissFinishTask(this@AddWifiActivity, 0))
                    finish()
                    LogUtils.a(
                        String.format(
                            Locale.ENGLISH,
                            "Disconnect %s, status=%d",
                            address,
                            status
                        ), false
                    )
                }
                else -> {
                    gatt.close()
                    ToastUtils.showShort(R.string.bluetooth_connection_failed)

                    isConnected = false
                    runOnUiThread(PopupDismissFinishTask(this@AddWifiActivity, 0))
                    finish()
                    LogUtils.a(
                        String.format(
                            Locale.ENGLISH,
                            "Disconnect %s, status=%d",
                            address,
                            status
                        ), false
                    )
                }
            }
        }

        /**
         * Only failure needs handling here. disconnect() leads to a later onConnectionStateChange,
         * which handles the teardown.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            LogUtils.a(String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status))
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect()
                LogUtils.a(
                    String.format(
                        Locale.ENGLISH,
                        "Discover services error status %d",
                        status
                    ), false
                )
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {

            if (status == BluetoothGatt.GATT_SUCCESS) {
                return
            }

            // A failed characteristic write ends the link the same way, through disconnect and the
            // connection-state callback.
            gatt.disconnect()
            LogUtils.a(
                String.format(
                    Locale.ENGLISH, "WriteChar error status %d", status
                ), false
            )
        }

        /**
         * Reached after requestMtu in onGattPrepared. On failure the client falls back to 20-byte
         * packets, which fit the default 23-byte ATT MTU minus its 3-byte header. In both cases
         * WifiScanTask with 2 is posted, so that step follows MTU negotiation whether it succeeded
         * or not.
         */
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            LogUtils.a(String.format(Locale.ENGLISH, "onMtuChanged status=%d, mtu=%d", status, mtu))
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.a(
                    String.format(Locale.ENGLISH, "Set mtu complete, mtu=%d ", mtu),
                    true
                )
            } else {
                bleWriter?.setPostPackageLengthLimit(20)
                LogUtils.a(
                    String.format(
                        Locale.ENGLISH, "Set mtu failed, mtu=%d, status=%d", mtu, status
                    ), false
                )
            }
            runOnUiThread(WifiScanTask(this@AddWifiActivity, 2))
        }
    }

    /**
     * Protocol-level events from the BluFi client. Configure results, gateway custom-data echoes
     * and scan lists reach the screen through posted tasks. Status, version, error and
     * received-data events are only logged.
     */
    inner class ConfigCallback : BlufiCallback() {
        /**
         * Called once services are discovered. The service, the write characteristic and the
         * notify characteristic are each required. The first one missing disconnects and returns,
         * so no MTU request is made.
         */
        override fun onGattPrepared(
            client: BlufiClient,
            gatt: BluetoothGatt,
            service: BluetoothGattService?,
            writeChar: BluetoothGattCharacteristic?,
            notifyChar: BluetoothGattCharacteristic?,
        ) {
            if (service == null) {
                LogUtils.a("Discover service failed")
                gatt.disconnect()
                LogUtils.a("Discover service failed", false)
                return
            }
            if (writeChar == null) {
                LogUtils.a("Get write characteristic failed")
                gatt.disconnect()
                LogUtils.a("Get write characteristic failed", false)
                return
            }
            if (notifyChar == null) {
                LogUtils.a("Get notification characteristic failed")
                gatt.disconnect()
                LogUtils.a("Get notification characteristic failed", false)
                return
            }
            LogUtils.a("Discover service and characteristics success", true)
            // Asks for a 128-byte MTU, except on Android 10 (Q) devices whose manufacturer starts
            // with "samsung", which ask for 23, the BLE default size.
            var mtu = 128
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
                if (manufacturer.startsWith("samsung")) {
                    mtu = 23
                }
            }
            // requestMtu only reports whether the request was queued; the negotiated size arrives
            // later in WifiConstants.onMtuChanged. A false return sets the 20-byte limit at once,
            // the same as onMtuChanged's failure branch.
            val requestMtu = gatt.requestMtu(mtu)
            if (!requestMtu) {
                LogUtils.log(Log.WARN, LogUtils.getConfig().globalTag, "Request mtu failed")
                client.setPostPackageLengthLimit(20)
                LogUtils.a(
                    String.format(Locale.ENGLISH, "Request mtu %d failed", mtu),
                    false
                )
            }
        }

        /**
         * Result of the configure call made by the button. Success posts CallbackTask with the
         * success text, and failure posts it with null. The button is enabled again only if the
         * link is still up, so after a disconnect it stays disabled.
         */
        override fun onPostConfigureParams(client: BlufiClient, status: Int) {
            if (status == WIFI_CONSTANT) runOnUiThread(CallbackTask(getString(R.string.configuration_is_successful), this@AddWifiActivity)) else runOnUiThread(
                CallbackTask(null, this@AddWifiActivity)
            )
            val msg = StringBuilder()
            msg.append("Post configure params ")
            msg.append(if (status == WIFI_CONSTANT) "complete" else "failed, code=$status")
            LogUtils.a(msg.toString(), status == WIFI_CONSTANT)
            binding.configurationBt.isEnabled = isConnected
        }

        /**
         * Result of sending custom data. String(data) decodes the bytes as UTF-8 for the log only;
         * the comparison below uses the raw bytes.
         */
        override fun onPostCustomDataResult(client: BlufiClient, status: Int, data: ByteArray) {
            val customStr = String(data)
            if (status == WIFI_CONSTANT) {
                // 网关设备写入口令成功后开始扫描 wifi
                if (data.contentEquals("pass:C85C92".toByteArray()) && gatewayDevice != null) {
                    // Needs both an exact byte match and a gateway session. For sensor devices
                    // gatewayDevice is null, so the echo is only logged. WifiCloseTask with 1 is
                    // posted before the scan starts.
                    runOnUiThread(WifiCloseTask(this@AddWifiActivity, 1))
                    startScan(this@AddWifiActivity)
                }
                LogUtils.a(String.format("Post data %s %s", customStr, "complete"), true)
            } else {
                LogUtils.a(String.format("Post data %s %s", customStr, "failed"), false)
            }
        }

        /**
         * Builds a summary of the device's Wi-Fi state for the log only; nothing is shown on
         * screen.
         */
        override fun onDeviceStatusResponse(
            client: BlufiClient,
            status: Int,
            response: BlufiStatusResponse,
        ) {
            if (status == WIFI_CONSTANT) {
                val msg = StringBuilder()
                msg.append("op mode : ")
                // Op modes 0 to 3 map to names. Any other value adds no name, but the newline
                // still follows.
                when (response.opMode) {
                    0 -> msg.append("NULL")
                    1 -> msg.append("Station")
                    2 -> msg.append("SoftAP")
                    3 -> msg.append("Station/SoftAP")
                }
                msg.append('\n')
                val opMode = response.opMode
                // Station details print for mode 1 or 3 and SoftAP details for mode 2 or 3. Mode 3
                // prints "op mode : Station/SoftAP" followed by both blocks, station first.
                if (opMode == 1 || opMode == 3) {
                    // A station status equal to WIFI_CONSTANT (0) reads as connected, and any
                    // other value as disconnected.
                    if (response.staConnectionStatus == WIFI_CONSTANT) {
                        msg.append("Station connect wifi now")
                    } else {
                        msg.append("Station disconnect wifi now")
                    }
                    msg.append('\n')
                    if (response.staBSSID != null) {
                        msg.append("Station connect wifi bssid: ")
                        msg.append(response.staBSSID)
                        msg.append('\n')
                    }
                    if (response.staSSID != null) {
                        msg.append("Station connect wifi ssid: ")
                        msg.append(response.staSSID)
                        msg.append('\n')
                    }
                    // Station and SoftAP passwords appear only as a fixed six-star mask, whatever
                    // their real length.
                    if (response.staPassword != null) {
                        msg.append("Station connect wifi password: ")
                        msg.append("******")
                        msg.append('\n')
                    }
                }
                if (opMode == 2 || opMode == 3) {
                    when (response.softAPSecurity) {
                        0 -> {
                            msg.append("SoftAP security: ")
                            msg.append("OPEN")
                            msg.append('\n')
                        }
                        1 -> {
                            msg.append("SoftAP security: ")
                            msg.append("WEP")
                            msg.append('\n')
                        }
                        2 -> {
                            msg.append("SoftAP security: ")
                            msg.append("WPA")
                            msg.append('\n')
                        }
                        3 -> {
                            msg.append("SoftAP security: ")
                            msg.append("WPA2")
                            msg.append('\n')
                        }
                        4 -> {
                            msg.append("SoftAP security: ")
                            msg.append("WPA/WPA2")
                            msg.append('\n')
                        }
                    }
                    if (response.softAPSSID != null) {
                        msg.append("SoftAP ssid: ")
                        msg.append(response.softAPSSID)
                        msg.append('\n')
                    }
                    if (response.softAPPassword != null) {
                        msg.append("SoftAP password: ")
                        msg.append("******")
                        msg.append('\n')
                    }
                    // Channel and current connection count are printed from 0 up, but the
                    // connection limit only from 1 up. Negative values and a zero limit are left
                    // out of the summary.
                    if (response.softAPChannel >= 0) {
                        msg.append("SoftAP channel: ")
                        msg.append(response.softAPChannel)
                        msg.append('\n')
                    }
                    if (response.softAPMaxConnectionCount > 0) {
                        msg.append("SoftAP connection limit: ")
                        msg.append(response.softAPMaxConnectionCount)
                        msg.append('\n')
                    }
                    if (response.softAPConnectionCount >= 0) {
                        msg.append("SoftAP current connection: ")
                        msg.append(response.softAPConnectionCount)
                        msg.append('\n')
                    }
                }
                val message =
                    String.format("Receive device status response:\n%s", msg.toString())

                LogUtils.a(message, true)
            } else {
                LogUtils.a("Device status response error, code=$status", false)
            }
        }

        override fun onDeviceVersionResponse(
            client: BlufiClient,
            status: Int,
            response: BlufiVersionResponse,
        ) {
            if (status == WIFI_CONSTANT) {
                // Logs the first two version values as major.minor; for example, values 1 and 3
                // give "V1.3".
                val version = response.versionValues
                val msg = String.format(
                    Locale.ENGLISH,
                    "V%d.%d",
                    version[0],
                    version[1]
                )
                LogUtils.a(
                    String.format(
                        "Receive device version: %s",
                        msg
                    ), true
                )
            } else {
                LogUtils.a("Device version error, code=$status", false)
            }
        }

        /**
         * A successful result stops the scan coroutine and appends each SSID to wifiNames in the
         * order received. It posts one WifiListUpdateTask with 0 per entry, then WifiScanTask with
         * 1. Duplicate SSIDs are kept, and an empty list adds nothing but still posts
         * WifiScanTask.
         */
        override fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<WifiScanInfo>) {
            if (status == WIFI_CONSTANT) {
                scanJob?.cancel()
                val msg = StringBuilder()
                msg.append("Receive device scan result:\n")
                for (scanResult in results) {
                    msg.append(scanResult.toString())
                        .append("\n")
                    // Appends to the same list the adapter wraps, which startScan cleared before
                    // the scan began.
                    wifiNames.add(scanResult.ssid)
                    runOnUiThread(WifiListUpdateTask(this@AddWifiActivity, 0))

                }
                runOnUiThread(WifiScanTask(this@AddWifiActivity, 1))
                LogUtils.a(msg.toString(), true)
            } else {
                // A failed scan passes the status code to UiDispatchTask and leaves wifiNames as
                // startScan left it.
                runOnUiThread(UiDispatchTask(this@AddWifiActivity, status))
            }
            // The scan button is enabled again after any result, success or failure, as long as
            // the link is still up.
            binding.scanButton.isEnabled = isConnected
        }


        /**
         * Client errors are only logged; the session and the screen are left as they are.
         */
        override fun onError(client: BlufiClient, errCode: Int) {
            LogUtils.a(
                String.format(
                    Locale.ENGLISH,
                    "Receive error code %d",
                    errCode
                ), false
            )
        }

        /**
         * Data pushed by the device. It is logged as UTF-8 text, and nothing else here reads it.
         */
        override fun onReceiveCustomData(client: BlufiClient, status: Int, data: ByteArray) {


            if (status != WIFI_CONSTANT) {
                LogUtils.a("Receive custom data error, code=$status", false)
                return
            }

            val customStr = String(data)
            LogUtils.a(
                String.format(
                    "Receive custom data:\n%s",
                    customStr
                ), true
            )
        }
    }

    /**
     * Status code that the BlufiCallback methods below treat as success; each callback
     * compares its status against it.
     */
    companion object {
        /**
         * Numerically equal to BluetoothGatt.GATT_SUCCESS, since both are 0.
         */
        const val WIFI_CONSTANT = 0

        /**
         * Shared scan entry point for the scan button and the gateway echo in
         * onPostCustomDataResult. The coroutine clears the list and notifies the adapter before
         * scanWifi runs. Its Job is stored so that onDeviceScanResult and onDestroy can cancel it.
         */
        fun startScan(activity: AddWifiActivity) {
            activity.scanJob = GlobalScope.launch(Dispatchers.Main) {
                activity.wifiNames.clear()
                // The adapter wraps this same list, so after clear() it must be notified, or it
                // would keep stale row counts.
                activity.wifiListAdapter?.notifyDataSetChanged()
                scanWifi(activity)
            }
            // WifiScanTask with 0 is posted at once, without waiting for the coroutine or
            // scanWifi.
            activity.runOnUiThread(WifiScanTask(activity, 0))
        }
    }

}
