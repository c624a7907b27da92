/*
 * Finds a gateway among the BLE scan results that appViewModel publishes, connects to it and runs
 * a fixed setup sequence before handing it to AddGatewayActivity. With no "bleMac" extra, the
 * screen picks a gateway that is not already saved and has been reported at least twice. With a
 * "bleMac" extra, it waits for that exact address. After connecting, each BLE callback starts the
 * next step: read version, read Wi-Fi MAC, write two filter values, then read the name. A failed
 * step only logs, which stops the chain. The state that the steps share is connectingDevice,
 * wifiMac and bleMac.
 */
package com.fentenia.smart.ui.device.add.gateway.scan

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Bundle
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleWriteCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.ActivityScanGatewayBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import device.DeviceDefaults
import device.SettingsStore
import java.util.Locale
import java.util.NoSuchElementException
import ext.clickNoRepeat
import ext.putExtras
import util.LiveDataBinder

class ScanGatewayActivity : BaseActivity<ScanGatewayViewModel, ActivityScanGatewayBinding>() {


    /**
     * Saved gateways keyed by their stored bleMac and filled in initData. Scan addresses are
     * looked up after colons are stripped and letters upper-cased, so a match needs the stored key
     * in that form.
     */
    private val gatewayDevices = HashMap<String, GatewayDevice>()
    /**
     * Holds the latest BleDevice per normalised MAC, so a candidate connects with the most recent
     * scan object.
     */
    private val scannedDevices = HashMap<String, BleDevice>()
    /**
     * Counts scan reports per MAC. For example, the first report stores 1 and the second stores 2,
     * and a count above 1 makes that MAC a connect candidate.
     */
    private val scanCounts = HashMap<String, Int>()
    /**
     * Stays true until a connect starts. After that the observer ignores every scan event, so only
     * one connect is started.
     */
    private var searching = true
    /**
     * The device that every callback in the chain reads from or writes to. It is set to null at
     * hand-off so that onDestroy does not disconnect the link.
     */
    private var connectingDevice: BleDevice? = null
    private var wifiMac : String? = null
    /**
     * Comes from the intent. When non-null, only a scan with this exact normalised MAC is
     * connected, and the "isConfig" extra passed on is true.
     */
    private var bleMac: String? = null

    /**
     * Both connect paths in createObserver use this one callback object.
     */
    private val connectCallback = object : BleGattCallback() {
        // Belongs to the single callback object, so the one retry is used up for the whole screen,
        // not per device.
        private var retried = true
        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            LogUtils.d("蓝牙连接失败")
            // retry the connection once
            if (retried) {
                retried = false
                BleManager.getInstance().connect(connectingDevice!!.mac,this)
            }

        }

        // The chain begins only after a successful connect.
        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
            LogUtils.a("蓝牙连接成功")
            LogUtils.a("开始读取版本号")
            BleManager.getInstance().read(
                bleDevice,
                "0000180a-0000-1000-8000-00805f9b34fb",
                "00002a26-0000-1000-8000-00805f9b34fb",
                versionCallback
            )
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {
            LogUtils.a("蓝牙连接断开：$isActiveDisConnected")
        }

        override fun onStartConnect() {

        }

    }

    /**
     * Only an exact match with the expected version string lets the chain go on. Otherwise a toast
     * is shown and the link stays open until onDestroy.
     */
    private val versionCallback = object : BleReadCallback() {
        override fun onReadFailure(exception: BleException) {
            LogUtils.d("读取版本号失败")
        }

        override fun onReadSuccess(data: ByteArray) {
            val version = data.toString(Charsets.UTF_8)
            LogUtils.a("版本号:$version")
            if ("BT-Gateway-1.4.3" == version) {
                LogUtils.a("开始获取wifi mac")
                BleManager.getInstance().read(
                    connectingDevice,
                    "2586a910-2b39-2643-b8e4-9ba56534cdad",
                    "2586a913-2b39-2643-b8e4-9ba56534cdad",
                    WifiMacCallback(this@ScanGatewayActivity)
                )
            } else {
                ToastUtils.showShort(R.string.unknown_device)
            }
        }

        // Each nested inner callback reaches the activity's wifiMac and connectingDevice and
        // issues the next BLE request, so the steps run strictly in order.
        private inner class WifiMacCallback(private val activity: ScanGatewayActivity): BleReadCallback(){
            override fun onReadFailure(exception: BleException) {
                LogUtils.d("获取wifi mac失败")
            }

            override fun onReadSuccess(data: ByteArray) {
                wifiMac = data.toString(Charsets.UTF_8)
                LogUtils.a("Wifi mac:$wifiMac")

                LogUtils.a("开始设置过滤温湿度计UUID")
                // The second filter write is issued only from this write's success callback.
                BleManager.getInstance()
                    .write(
                        connectingDevice,
                        "dbad2560-43ac-4479-89ee-d2b667927621",
                        "dbad2564-43ac-4479-89ee-d2b667927621",
                        DeviceDefaults.beaconIdA,
                        HumidityFilterCallback(activity)
                    )
            }

            private inner class HumidityFilterCallback(private val activity: ScanGatewayActivity):BleWriteCallback(){
                override fun onWriteFailure(exception: BleException) {
                    LogUtils.d("设置过滤UUI失败")
                }

                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    LogUtils.a("设置过滤温湿度计UUID成功")
                    LogUtils.a("开始设置过滤探针温度计UUID")
                    BleManager.getInstance()
                        .write(
                            connectingDevice,
                            "dbad2560-43ac-4479-89ee-d2b667927621",
                            "dbad2565-43ac-4479-89ee-d2b667927621",
                            DeviceDefaults.beaconIdB,
                            ProbeTempFilterCallback(activity)
                        )
                }

                private inner class ProbeTempFilterCallback(private val activity: ScanGatewayActivity):BleWriteCallback(){
                    override fun onWriteFailure(exception: BleException) {
                        LogUtils.d("设置过滤UUI失败")
                    }

                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        LogUtils.a("设置过滤探针温度计UUID成功")
                        LogUtils.a("开始读取设备名称")
                        val bleClient = BleManager.getInstance()
                        bleClient.read(
                            connectingDevice,
                            "639236c0-3702-a223-a789-5d8756cdaa45",
                            "639236c1-3702-a223-a789-5d8756cdaa45",
                            DeviceNameCallback(activity)
                        )
                    }

                    private inner class DeviceNameCallback(private val activity: ScanGatewayActivity) : BleReadCallback(){
                        override fun onReadFailure(exception: BleException) {
                            LogUtils.d("读取设备名称失败")
                        }

                        override fun onReadSuccess(data: ByteArray) {
                            val deviceName = data.toString(Charsets.UTF_8)
                            LogUtils.a("连接成功,设备名称:$deviceName")
                            // "isConfig" is true exactly when the screen was opened with a bleMac
                            // extra.
                            val pairs: Array<Pair<String, Any?>> = arrayOf(
                                "ble" to connectingDevice,
                                "wifiMac" to wifiMac,
                                "deviceName" to deviceName,
                                "isConfig" to (bleMac!=null)
                            )
                            val intent = Intent(activity, AddGatewayActivity::class.java)
                            intent.putExtras(*pairs)
                            activity.startActivity(intent)
                            // The link is handed on to AddGatewayActivity, so finishing this
                            // screen leaves it connected.
                            connectingDevice = null
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    override fun createObserver() {
        LiveDataBinder.observe(this, appViewModel.bleDeviceLiveData) { bleDevice ->
            if (searching && bleDevice.deviceType == "87A0") {
                LogUtils.a("添加网关 ${bleDevice.toString()}")
                val address = bleDevice.device.address
                // For example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF", the form used as a key
                // in all three maps.
                val mac =
                    address.trim().replace(":", "").uppercase(Locale.ROOT)

                if (bleMac == null) {
                    // An already saved gateway is never counted. Within the 45-second window its
                    // reports are ignored and scanning goes on.
                    if (gatewayDevices.containsKey(mac)) {
                        // show the hint at most once every 45 seconds
                        if (System.currentTimeMillis() -
                            (SettingsStore.mmkv?.decodeLong("time", 0L) ?: 0L)
                            > 45 * 1000
                        ) {
                            SettingsStore.mmkv?.encode("time", System.currentTimeMillis())
                            ToastUtils.showLong(R.string.gateway_has_been_added)
                            finish()
                        }
                    } else {
                        scannedDevices[mac] = bleDevice
                        val count = scanCounts[mac]
                        scanCounts[mac] = if (count == null) 1 else count + 1
                    }

                    //匹配发现两次以上的蓝牙设备
                    try {
                        // Takes the first MAC with more than one report in HashMap iteration
                        // order, so when several qualify, which one is chosen is not defined by
                        // scan order.
                        val candidate = scanCounts.filter {
                            it.value > 1
                        }.keys.firstOrNull()
                        if (candidate != null) {
                            scannedDevices[candidate]?.let {
                                connectingDevice = it
                                // Cleared before connect so that later scan events cannot start a
                                // second connection.
                                searching = false
                                binding.tipsIv.setImageResource(R.drawable.gateway_green)
                                BleManager.getInstance().connect(
                                    it.mac,
                                    connectCallback
                                )
                                LogUtils.a("开始连接网关 $connectingDevice")
                            }
                        }
                    } catch (e: NoSuchElementException) {
                        LogUtils.a("添加网关 未搜索到符合要求的设备")
                    }
                } else if (bleMac == mac) {
                    // A known target address connects on its first sighting, with no repeat count
                    // needed.
                    connectingDevice = bleDevice
                    searching = false
                    binding.tipsIv.setImageResource(R.drawable.gateway_green)
                    BleManager.getInstance().connect(
                        bleDevice.mac,
                        connectCallback
                    )
                }


            }
        }
    }

    override fun initData() {
        bleMac = intent.getStringExtra("bleMac")
        // Snapshots the repository's current list once. If its value is null, the map stays empty
        // and no gateway counts as already added.
        appViewModel.dbRepository.gatewayDevices.value?.forEach { g ->
            gatewayDevices[g.bleMac] = g
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any late scan events from starting a connect while the screen is torn down.
        searching = false
        // connectingDevice is null after a successful hand-off, so only an unfinished setup is
        // disconnected here.
        BleManager.getInstance().disconnect(connectingDevice)
    }
}
