/*
 * Filters Bluetooth scan results from a shared LiveData down to one chosen device type, then opens
 * AddWifiActivity for a matching device or closes with a notice. initData runs the setup: it sets
 * mDeviceType, an optional target MAC and the list of MACs already registered, and starts a
 * 40-second countdown that ends the screen. The observer normalizes each MAC. An exact target
 * match is handed over at once; other sightings with a strong enough signal are counted separately
 * for known and new devices. The isScanning flag, shared by the observer, the countdown and
 * onDestroy, stops further results from acting once an outcome has fired.
 */
package com.fentenia.smart.ui.device.add.wifi.scan

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.clj.fastble.data.BleDevice
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.app.base.AppFentenia
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.databinding.ActivityScanWifiDeviceBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.blankj.utilcode.util.ConvertUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ext.clickNoRepeat
import ext.putExtras
import util.LiveDataBinder

/**
 * 扫描蓝牙设备
 */
class ScanWifiDeviceActivity : BaseActivity<BaseViewModel, ActivityScanWifiDeviceBinding>() {
    private var countdownJob: Job? = null
    private var targetMac: String? = null
    private lateinit var mDeviceType: String
    private val knownMacs = arrayListOf<String>()

    // 保留未添加设备的BleDevice
    // 未添加的设备Mac，做缓存
    private val deviceByMac: HashMap<String, BleDevice> = HashMap()
    /**
     * Strong-signal sighting counts for MACs in knownMacs; a count above 4 ends the scan with an
     * already-added toast.
     */
    private val knownMacHits: HashMap<String, Int> = HashMap()
    /**
     * Strong-signal sighting counts for unregistered MACs; a count above 2 opens that device for
     * adding, using the record kept in deviceByMac.
     */
    private val newMacHits: HashMap<String, Int> = HashMap()
    private var isScanning = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat { finish() }
        binding.tipsTimeTv.text = getString(R.string.add_thermometer_time, 40)
        binding.processTv.text = getString(R.string.scanning)
    }

    override fun createObserver() {
        LiveDataBinder.observe(this, appViewModel.bleDeviceLiveData) { bleDevice ->
            if (isScanning) {
                // Results of any other type are dropped, except that an F522 selection also
                // accepts F520 devices.
                if (bleDevice.deviceType != mDeviceType) {
                    // 选择F522时也接受F520类型的设备
                    if (mDeviceType != "F522" || bleDevice.deviceType != "F520") {
                        return@observe
                    }
                }

                // Colons are stripped and letters upper-cased so that the address can be compared
                // by exact string with targetMac and knownMacs.
                val mac = bleDevice.device.address.replace(":", "").uppercase()
                // A target match skips the rssi filter and counting, and passes isConfig true
                // instead of false.
                if (targetMac != null && targetMac!! == mac) {
                    //匹配对应设备
                    isScanning = false
                    val addIntent = Intent(this, AddWifiActivity::class.java)
                    addIntent.putExtras("device" to bleDevice, "isConfig" to true)
                    startActivity(addIntent)
                    finish()
                    return@observe
                }

                LogUtils.d("扫描设备:$bleDevice\n ${ConvertUtils.bytes2HexString(bleDevice.scanRecord)}")

                // 先做rssi筛选处理
                if (bleDevice.rssi > AppFentenia.getInstance().rssi) {
                    // Only sightings whose rssi is above the app-wide threshold are counted.
                    if (knownMacs.contains(mac)) {
                        // 已存在设备做计数处理
                        knownMacHits[mac] = (knownMacHits[mac] ?: 0) + 1
                    } else {
                        // Each new sighting overwrites the stored BleDevice for that MAC, so the
                        // latest record is the one passed on.
                        deviceByMac.put(mac, bleDevice)
                        // 未添加的mac做计数处理
                        newMacHits[mac] = (newMacHits[mac] ?: 0) + 1
                    }
                }

                // 信号稳定后计数达到三次，自动跳转
                val hot = newMacHits.filter {
                    // Strictly greater than 2: counts 1 and 2 do nothing, and the third sighting
                    // triggers. If several MACs qualify, the one picked follows HashMap iteration
                    // order, not arrival order.
                    it.value > 2
                }
                hot.keys.firstOrNull()?.let { firstMac ->
                    deviceByMac.get(firstMac)?.let {
                        isScanning = false
                        val addIntent = Intent(this, AddWifiActivity::class.java)
                        addIntent.putExtras("device" to it, "isConfig" to false)
                        startActivity(addIntent)
                        finish()
                        return@observe
                    }
                }

                // 提示已添加信息
                knownMacHits.filter { it.value > 4 }.keys.firstOrNull()?.let {
                    // Reached on the fifth strong sighting of an already-registered MAC.
                    isScanning = false
                    ToastUtils.showLong(getString(R.string.add_alert))
                    finish()
                }
            }
        }

    }

    override fun initData() {
        val data: SmartDeviceDefault? = intent.getParcelableExtra("chooseDevice")
        // Without the chosen-device extra there is no type to filter on, so the screen closes.
        if (data == null) {
            finish()
            return
        }
        mDeviceType = data.deviceType
        binding.tipsIv.setImageResource(data.icon)
        binding.titleTv.text = StringUtils.getString(data.name)
        binding.tipsTv.text = String.format(getString(R.string.add_tips), StringUtils.getString(data.name))
        // Optional; when it is absent, only the counting path can open a device.
        targetMac = intent.getStringExtra("bleMac")

        // F520/F522 are checked against gateway bleMac values, other types against non-deleted
        // smart devices' mac. Only the current LiveData value is read, and null leaves knownMacs
        // empty.
        if (mDeviceType == "F520" || mDeviceType == "F522") {
            appViewModel.dbRepository.gatewayDevices.value?.let { gatewayDevices ->
                gatewayDevices.filter {
                    it.deviceType == "F520" || it.deviceType == "F522"
                }.forEach {
                    knownMacs.add(it.bleMac)
                }
            }
        } else {
            appViewModel.dbRepository.smartDevices.value?.let { smartDevices ->
                smartDevices.filter {
                    !it.isDelete
                }.forEach {
                    knownMacs.add(it.mac)
                }
            }
        }

        // 模拟倒计时
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            // The countdown shows 40 down to 1, one second apart, before timing out.
            for (i in 0..39) {
                if (!isActive) {
                    break
                }
                binding.tipsTimeTv.text = getString(R.string.add_thermometer_time, 40 - i)
                delay(1000)
            }
            isScanning = false
            ToastUtils.showShort(R.string.please_add_again)
            finish()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from updating views or calling finish after the activity
        // is destroyed.
        countdownJob?.cancel()
        isScanning = false
    }
}
