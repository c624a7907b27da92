/*
 * Lets the user set a device's collection cycle over BLE. createObserver takes the BleDevice from
 * the intent and its maximum cycle from DeviceDefaults by device type, closing the screen if
 * either is missing, then shows a loading popup and connects. On connection, connectCallback
 * writes a fixed verification value. The configure button clamps the entered cycle and writes it
 * as four little-endian bytes, with the outcomes handled by CycleVerifyCallback and
 * WriteCycleCallback. popupView and mBleDevice are shared by the button handler, the connection
 * callback and showPopupMessage, and onDestroy disconnects the device.
 */
package com.fentenia.smart.ui.device.config.cycle

import android.bluetooth.BluetoothGatt
import android.os.Bundle
import ble.beacon.BleUuids
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.databinding.ActivityCycleSettingBinding
import com.fentenia.smart.google.R
import com.google.common.hash.HashCode
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import app.cycle.CycleVerifyCallback
import app.cycle.WriteCycleCallback
import device.DeviceDefaults
import java.util.Locale
import ext.clickNoRepeat

class CycleSettingActivity : BaseActivity<BaseViewModel, ActivityCycleSettingBinding>() {

    lateinit var popupView: LoadingPopupView
    lateinit var mBleDevice: BleDevice
    private var maxCycle: Int = 0//最大采集周期

    override fun createObserver() {
        // Returning here leaves mBleDevice unset, which is why onDestroy checks isInitialized
        // before disconnecting.
        val targetBleDevice = intent.getParcelableExtra<BleDevice>("device") ?: run {
            finish()
            return
        }
        mBleDevice = targetBleDevice


        //获取最大采集周期
        (DeviceDefaults.reportIntervals[mBleDevice.deviceType] ?: run {
            finish()
            return
        }).let { interval ->
            maxCycle = interval
        }


        popupView = XPopup.Builder(activity).dismissOnTouchOutside(false).asLoading(getString(R.string.configuring))
        popupView.setTitle(getString(R.string.connecting))
        popupView.show()//弹出窗口
        // Connection results arrive in connectCallback, which may reconnect once on failure.
        BleManager.getInstance().connect(targetBleDevice.mac, connectCallback)


    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.backBt.clickNoRepeat {
            finish()
        }

        binding.root.clickNoRepeat {
            KeyboardUtils.hideSoftInput(binding.configurationBt)
        }

        binding.configurationBt.clickNoRepeat {

            val text = binding.cycleEdit.text.toString().trim()
            // The input is clamped as follows: empty gives 60, "0" gives 1, and "500" with
            // maxCycle 120 gives 120. A value inside the range is used as is.
            val finalCycle = if (text.isEmpty()) {
                60 // 默认值
            } else if (text.toInt() < 1) {
                1 // 最小采集周期为1
            } else if (text.toInt() > maxCycle) {
                maxCycle// 最大采集周期为动态值
            } else {
                text.toInt() // 用户输入的值
            }
            KeyboardUtils.hideSoftInput(binding.configurationBt)
            popupView.setTitle(getString(R.string.configuring))
            popupView.show()//弹出窗口
            LogUtils.a("开始写入采集周期")
            // 采集周期按小端序写入4个字节
            val cycleBytes = byteArrayOf(
                (finalCycle % 256).toByte(),
                ((finalCycle shr 8) % 256).toByte(),
                ((finalCycle shr 16) % 256).toByte(),
                ((finalCycle shr 24) % 256).toByte()
            )
            // WriteCycleCallback gets the activity and the chosen cycle to report the result.
            BleManager.getInstance().write(
                mBleDevice,
                BleUuids.cycleServiceUuid.toString(),
                BleUuids.cycleCharUuid.toString(),
                cycleBytes, WriteCycleCallback(this, finalCycle)
            )
        }
    }

    override fun initData() {

    }


    private var connectCallback: BleGattCallback = object : BleGattCallback() {

        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            LogUtils.d("蓝牙连接失败")
            // isTwice allows exactly one retry with this same callback. A second failure shows the
            // failure message in the popup.
            if (isTwice) {
                isTwice = false
                BleManager.getInstance().connect(this@CycleSettingActivity.mBleDevice.mac, this)
            } else {
                showPopupMessage(this@CycleSettingActivity, getString(R.string.bluetooth_connection_failed))
            }
        }

        // Starts true and is cleared by the first failure, so it is never reset for later
        // connects.
        private var isTwice = true
        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
            LogUtils.a("蓝牙连接成功")

            LogUtils.a("开始验证密码")

            // The verification write must succeed on the device before the cycle write is
            // meaningful. Its result goes to CycleVerifyCallback.
            BleManager.getInstance().write(
                this@CycleSettingActivity.mBleDevice,
                BleUuids.verifyServiceUuid.toString(),
                BleUuids.verifyCharUuid.toString(),
                HashCode.fromString("C85C92".lowercase(Locale.getDefault())).asBytes(),
                CycleVerifyCallback(this@CycleSettingActivity)
            )
        }

        override fun onStartConnect() {
        }

        override fun onDisConnected(
            isActiveDisconnect: Boolean,
            bleDevice: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {
            LogUtils.a("蓝牙连接断开：$isActiveDisconnect")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnecting and clearing characteristic callbacks only happen when createObserver got
        // far enough to set the device.
        if (this::mBleDevice.isInitialized) {
            BleManager.getInstance().disconnect(mBleDevice)
            BleManager.getInstance().clearCharacterCallback(mBleDevice)
        }
    }

    companion object {


        /**
         * A null message falls back to configuration_failed. Either way the popup dismisses itself
         * after 1500 ms. The method needs popupView to have been created in createObserver.
         */
        fun showPopupMessage(activity: CycleSettingActivity, s: String?) {
            val getPopupView = activity.popupView
            if (s != null) {
                getPopupView.setTitle(s)
                getPopupView.delayDismiss(1500L)
            } else {
                getPopupView.setTitle(activity.getString(R.string.configuration_failed))
                getPopupView.delayDismiss(1500L)
            }
        }
    }
}
