/*
 * Gives the user a 40-second window to find a Bluetooth device of the chosen type and start
 * connecting to it. Scan results arrive through the shared app view model. Each device that is not
 * already saved and is stronger than the app's signal threshold is counted under its normalized
 * MAC address. The first device counted more than twice is connected. mDeviceType is lateinit, so
 * initData must set it before the observer gets a device. The scanning flag gates the observer and
 * is cleared on connecting, when the countdown ends, and in onDestroy.
 */
package com.fentenia.smart.ui.device.add.ble

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.clj.fastble.data.BleDevice
import app.tasks.ViewTask
import ble.add.BleConnectCallback
import ble.beacon.BeaconGattManager
import com.fentenia.smart.app.base.AppFentenia
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.ActivityAddBleBinding
import com.fentenia.smart.google.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ext.clickNoRepeat
import util.LiveDataBinder

class AddBleActivity : BaseActivity<AddBleViewModel, ActivityAddBleBinding>() {

    var countdownJob: Job? = null
    private var bleConnection: BeaconGattManager? = null
    var connectedDevice: BleDevice? = null
    /**
     * Starts true and is never set back to true, so once it is cleared every later scan result is
     * ignored.
     */
    private var scanning = true
    /**
     * Keyed by each saved device's stored mac, but looked up by the uppercase address without
     * colons, so a saved device is skipped only if its mac is stored in that form.
     */
    private var savedDevices = HashMap<String, SmartDevice>()
    private var scannedDevices = HashMap<String, BleDevice>()
    private var hitCounts: HashMap<String, Int> = HashMap() // 用于记录每个设备被扫描到的次数

    lateinit var mDeviceType: String

    companion object {
        const val DEFAULT_COUNT = 0 // 统计设备被扫描到的次数，默认为0
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backButton.clickNoRepeat {
            finish()
        }
        // 初始化剩余时间
        binding.tipsTimeText.text = getString(R.string.add_thermometer_time, 40)
        binding.processText.text = getString(R.string.scanning)
    }

    /**
     * 监听扫描到的蓝牙设备
     */
    override fun createObserver() {
        LiveDataBinder.observe(this, appViewModel.bleDeviceLiveData) { bleDevice ->
            if (!scanning) return@observe
            if (bleDevice.deviceType == mDeviceType) {
                LogUtils.d("扫描设备:$bleDevice")
                // 扫描到同类型设备
                val mac = bleDevice.device.address.replace(":", "").uppercase()
                if (!savedDevices.containsKey(mac)) {
                    // 没找到相同MAC地址的已保存设备，说明是新设备
                    if (bleDevice.rssi > AppFentenia.getInstance().rssi) {
                        scannedDevices[mac] = bleDevice // 记录扫描到的设备
                        // 设备在其有效距离内就 +1
                        val scanCount = (hitCounts[mac] ?: DEFAULT_COUNT) + 1
                        hitCounts[mac] = scanCount
                    }
                }
                try {
                    // hitCounts is never reset, so the three hits need not be in a row. This check
                    // runs on every event of the matching type, even from saved devices. With
                    // several qualifying devices, the pick follows the map's iteration order, not
                    // the order they were found.
                    val hitsInFive = hitCounts.filter { pair ->
                        pair.value > 2
                    }
                    val macAddress  = hitsInFive.keys.firstOrNull()
                    if (macAddress != null) {
                        val device = scannedDevices[macAddress]
                        if (device != null) {
                            connectedDevice = device
                            // Cleared before connecting so later events cannot start a second
                            // connection.
                            scanning = false
                            // 创建连接并开始连接设备
                            bleConnection = BeaconGattManager(
                                appViewModel.getApplication(), device.mac, BleConnectCallback(this)
                            )
                            bleConnection!!.connect("C85C92")
                            LogUtils.a("添加设备 开始连接  $device")
                            runOnUiThread(ViewTask(this))
                        }
                    }
                }catch (e:NoSuchElementException){
                    LogUtils.a("添加设备 未搜索到符合要求的设备")
                }
            }
        }
    }

    override fun initData() {
        val device = intent.getParcelableExtra<SmartDeviceDefault>("chooseDevice")
        // With no chosen device there is no type to match, so the screen closes at once.
        if (device == null) {
            finish()
            return
        }
        mDeviceType = device.deviceType
        binding.tipsImage.setImageResource(device.icon)
        binding.titleText.text = StringUtils.getString(device.name)
        binding.tipsText.text =
            String.format(getString(R.string.add_tips), StringUtils.getString(device.name))
        // 把已经配对但 isDelete=false 且类型相同的smartDevice列表过滤出来
        val smartDevices = DbRepository.smartDevices.value?.filter {
            !it.isDelete && it.deviceType == mDeviceType
        }
        smartDevices?.forEach {
            savedDevices[it.mac] = it
        }
        // 倒计时40秒
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            repeat(40) {
                if (isActive) {
                    binding.tipsTimeText.text =
                        getString(R.string.add_thermometer_time, 40 - it)
                    delay(1000)
                }
            }
            scanning = false
            ToastUtils.showShort(R.string.please_add_again)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling makes the pending delay throw, so the toast and finish after the loop never
        // run.
        countdownJob?.cancel()
        scanning = false
        bleConnection?.disconnect()
    }
}
