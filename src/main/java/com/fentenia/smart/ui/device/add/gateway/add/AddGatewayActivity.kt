/*
 * Configures a Bluetooth LE gateway's Wi-Fi from the data passed in the intent: it shows the
 * gateway's BLE and Wi-Fi MACs, scans for networks through a BLE notification, and writes the
 * chosen network name to the gateway over BLE. ScanResultCallback and WifiNameWriteCallback
 * receive this activity and handle the scan results and the write outcome, while the shared
 * popupView reports progress. The scan listener set in initView uses wifiListAdapter, which
 * initData creates. The automatic scan in initData only runs if initView has already attached that
 * listener. Leaving the screen disconnects the device and clears its BLE callbacks.
 */
package com.fentenia.smart.ui.device.add.gateway.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gateway.config.ScanResultCallback
import app.gateway.config.WifiNameWriteCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.databinding.ActivityAddGatewayBinding
import com.fentenia.smart.google.R
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import com.clj.fastble.BleManager
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern
import ext.clickNoRepeat

/**
 * 添加网关界面
 */
class AddGatewayActivity : BaseActivity<AddGatewayViewModel, ActivityAddGatewayBinding>() {

    /**
     * Matches one character in the Unicode range U+4E00 to U+9FA5.
     */
    private val p2 = Pattern.compile("[\u4e00-\u9fa5]")

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun showConfigResult(activity: AddGatewayActivity, error: String?) {
            if (error != null) {
                activity.popupView.setTitle(error)
                activity.popupView.delayDismiss(1500)
            } else {
                activity.popupView.setTitle(activity.getString(R.string.configuration_failed))
                activity.popupView.delayDismiss(1500)
            }
        }
    }

    //待配置的BLE设备
    var bleDevice: BleDevice? = null

    //网关WIFI MAC地址
    var wifiMac: String? = null

    //名字
    var deviceName: String? = null

    //加载弹框
    lateinit var popupView: LoadingPopupView

    //是否已配置
    var isConfig: Boolean = false

    //WIFI列表适配器
    lateinit var wifiListAdapter: WifiListAdapter

    /**
     * The scan button clears this same instance in place, so the adapter created in initData keeps
     * showing it.
     */
    var wifiList: ArrayList<String> = arrayListOf()

    override fun createObserver() {
    }

    override fun initData() {
        bleDevice = intent.getParcelableExtra("ble")
        wifiMac = intent.getStringExtra("wifiMac")
        deviceName = intent.getStringExtra("deviceName")
        isConfig = intent.getBooleanExtra("isConfig", false)
        // Closes the screen when the device, its Bluetooth device or the Wi-Fi MAC is missing; the
        // later non-null assertions rely on this.
        if (bleDevice == null || bleDevice!!.device == null || wifiMac.isNullOrEmpty()) {
            finish()
            return
        }
        wifiList = ArrayList()
        // Trims spaces and control characters, drops colons and uppercases, so " aa:bb:cc:dd:ee:ff
        // " shows as AABBCCDDEEFF.
        binding.bleMacText.text =
            getString(R.string.ble_mac, bleDevice!!.mac.trim { it <= ' ' }.replace(":", "").uppercase())
        binding.wifiMacText.text =
            getString(R.string.wifi_mac, wifiMac!!.trim { it <= ' ' }.replace(":", "").uppercase())
        binding.wifiListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A tapped network name goes into nameEdit and passes through that field's byte-length
        // check.
        wifiListAdapter = WifiListAdapter(wifiList) {
            binding.nameEdit.setText(it)
        }
        binding.wifiListView.adapter = wifiListAdapter
        val popupInfo = PopupInfo()
        // The popup stays up until code dismisses it.
        popupInfo.isDismissOnTouchOutside = false
        val loadingView = LoadingPopupView(activity, 0)
        loadingView.setTitle(getString(R.string.configuring))
        loadingView.popupInfo = popupInfo
        popupView = loadingView
        // Starts the first scan without a tap.
        binding.scanButton.callOnClick()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backButton.clickNoRepeat { finish() }
        binding.scanButton.clickNoRepeat {
            wifiList.clear()
            wifiListAdapter.notifyDataSetChanged()
            LogUtils.d("开始扫描WIFI")
            // Subscribes to notifications on the scan characteristic of the gateway's service.
            BleManager.getInstance().notify(bleDevice,
                "639236c0-3702-a223-a789-5d8756cdaa45", "639236c2-3702-a223-a789-5d8756cdaa45",
                ScanResultCallback(this))
        }
        // Tapping the background hides the keyboard.
        binding.root.clickNoRepeat {
            KeyboardUtils.hideSoftInput(binding.configurationButton)
        }
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            // Holds the text from before each edit so an over-long result can be reverted.
            private lateinit var beforeText: String
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Detaching first keeps setText below from re-entering this watcher; it is
                // attached again at the end.
                binding.nameEdit.removeTextChangedListener(this)
                var mText = s.toString()
                if (mText.isEmpty()) {
                    mText = ""
                } else {
                    //自动删除超长的名称
                    val byteSize = mText.toByteArray(StandardCharsets.UTF_8).size
                    if (byteSize > 20) {
                        ToastUtils.showShort(R.string.name_is_too_long)
                        mText = beforeText
                    }
                }
                binding.nameEdit.setText(mText)
                // setText resets the cursor, so it is moved to the end.
                binding.nameEdit.setSelection(mText.length)
                binding.nameEdit.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            private lateinit var beforeText: String
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Applies the same 20-byte UTF-8 cap and revert to the password.
                binding.passwordEdit.removeTextChangedListener(this)
                var mText = s.toString()
                if (mText.isEmpty()) {
                    mText = ""
                } else {
                    //自动删除超长的密码
                    val byteSize = mText.toByteArray(StandardCharsets.UTF_8).size
                    if (byteSize > 20) {
                        ToastUtils.showShort(R.string.name_is_too_long)
                        mText = beforeText
                    }
                }
                binding.passwordEdit.setText(mText)
                binding.passwordEdit.setSelection(mText.length)
                binding.passwordEdit.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        binding.configurationButton.clickNoRepeat {
            val mName = binding.nameEdit.text.toString().trim()
            // Only a name that is non-empty after trimming is sent, and the trimmed form is what
            // gets written.
            if (mName.isEmpty()) {
                ToastUtils.showShort(R.string.wifi_name_cannot_be_empty)
                return@clickNoRepeat
            }
            KeyboardUtils.hideSoftInput(binding.configurationButton)
            popupView.setTitle(getString(R.string.configuring))
            popupView.show()
            LogUtils.a("开始写入wifi名称")

            // Writes the name as UTF-8 to the name characteristic; the callback gets the name for
            // the next configuration step.
            BleManager.getInstance().write(
                bleDevice,
                "639236c0-3702-a223-a789-5d8756cdaa45", "639236c3-3702-a223-a789-5d8756cdaa45",
                mName.toByteArray(StandardCharsets.UTF_8), WifiNameWriteCallback(this, mName))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        BleManager.getInstance().run {
            disconnect(bleDevice)
            clearCharacterCallback(bleDevice)
        }
    }
}
