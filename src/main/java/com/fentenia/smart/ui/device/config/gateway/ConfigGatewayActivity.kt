/*
 * Shows the gateway device passed in the intent under "device" and lets the user rename it, toggle
 * its alarm row, save, delete after a confirm dialog, view its offline alarm history or start
 * reconfiguration. createObserver loads the device and fills the views. The handlers from initView
 * edit that same object in place and enable save. Reconfiguration opens a scan screen chosen by
 * device type when onStateChanged receives true.
 */
package com.fentenia.smart.ui.device.config.gateway

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.LogUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.databinding.ActivityConfigGatewayBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.scan.ScanGatewayActivity
import com.fentenia.smart.ui.device.add.wifi.scan.ScanWifiDeviceActivity
import com.fentenia.smart.ui.device.alarm.AlarmDataActivity
import com.lxj.xpopup.impl.ConfirmPopupView
import app.callbacks.DelegateHandler
import device.DeviceDefaults
import com.lxj.xpopup.core.PopupInfo
import ui.listeners.AlarmCheckListener
import ui.listeners.EditorActionHandler
import ext.clickNoRepeat
import util.LiveDataBinder
import ext.putExtras

class ConfigGatewayActivity :
    BaseActivity<ConfigGatewayViewModel, ActivityConfigGatewayBinding>() {

    /**
     * Assigned only in createObserver. The handlers below read and mutate it, so any access before
     * assignment throws.
     */
    lateinit var mGatewayDevice: GatewayDevice

    override fun createObserver() {
        (intent.getParcelableExtra<Parcelable>("device") as? GatewayDevice)?.let {
            mGatewayDevice = it
        } ?: run {
            finish()
            return
        }
        // 初始化界面
        binding.bleMacTv.text =
            getString(
                R.string.ble_mac,
                mGatewayDevice.bleMac.trim().replace(":", "").uppercase()
            )
        // Both MACs are shown normalised, e.g. " aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        binding.wifiMacTv.text =
            getString(
                R.string.wifi_mac,
                mGatewayDevice.wifiMac.trim().replace(":", "").uppercase()
            )
        binding.gatewayNameEt.setText(mGatewayDevice.alias)
        binding.alarmCheckBox.isChecked = mGatewayDevice.alarm
        // Save stays disabled until a name edit or an alarm row tap enables it.
        binding.saveBt.isEnabled = false
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.backButton.clickNoRepeat {
            finish()
        }

        binding.saveBt.clickNoRepeat {
            // The update result arrives as a Boolean. Only success disables save again, so after a
            // failure the button stays enabled for a retry.
            LiveDataBinder.observe(
                this@ConfigGatewayActivity,
                viewModel.updateGatewayDevice(mGatewayDevice)
            ) { success ->
                if (success) {
                    binding.saveBt.isEnabled = false
                    LogUtils.a("网关已修改")
                } else {
                    LogUtils.a("网关修改失败")
                }
            }
        }

        // The confirm popup cannot be dismissed by touching outside and is destroyed on dismiss.
        // Confirm goes to the DelegateHandler, and cancel has no listener.
        binding.deleteButton.clickNoRepeat {
            val context = activity
            val popupInfo = PopupInfo()
            popupInfo.isDestroyOnDismiss = true
            popupInfo.isDismissOnTouchOutside = false
            val title = getString(R.string.remove_device)
            val cancelText = getString(R.string.cancel)
            val confirmText = getString(R.string.resume)
            val confirmListener = DelegateHandler(this@ConfigGatewayActivity)
            val popupView = ConfirmPopupView(context, 0)
            popupView.title = title
            popupView.content = ""
            popupView.hint = null
            popupView.cancelText = cancelText
            popupView.confirmText = confirmText
            popupView.cancelListener = null
            popupView.confirmListener = confirmListener
            popupView.isHideCancel = false
            popupView.popupInfo = popupInfo
            popupView.show()
        }

        binding.gatewayNameEt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable) {
                    // A blank or whitespace-only name falls back to localId as text (localId 12
                    // gives alias "12"); otherwise the trimmed text is stored. Any change, even
                    // retyping the old name, enables save.
                    if (s.toString().trim().isBlank()) {
                        mGatewayDevice.alias = mGatewayDevice.localId.toString()
                    } else {
                        mGatewayDevice.alias = s.toString().trim()
                    }
                    binding.saveBt.isEnabled = true
                }
            }
        )

        //软键盘完成事件
        binding.gatewayNameEt.setOnEditorActionListener(
            EditorActionHandler(
                this
            )
        )

        // Tapping the whole row toggles the checkbox, the same as tapping the checkbox itself.
        binding.alarmRl.clickNoRepeat {
            binding.alarmCheckBox.toggle()
            binding.saveBt.isEnabled = true
        }

        binding.alarmCheckBox.setOnCheckedChangeListener(AlarmCheckListener(this))

        //跳转至添加网关界面
        binding.configurationButton.clickNoRepeat {
            // No navigation happens here; the scan screen is opened from onStateChanged.
            this.requestLocationPermissions()
        }

        binding.alarmButton.clickNoRepeat {
            // The alias sent includes unsaved edits, and dataType is a fixed label string.
            val intent = Intent(this@ConfigGatewayActivity, AlarmDataActivity::class.java)
            intent.putExtras(
                "mac" to mGatewayDevice.bleMac,
                "dataType" to "网关离线报警记录",
                "name" to mGatewayDevice.name,
                "alias" to mGatewayDevice.alias
            )
            startActivity(intent)
        }
    }

    override fun onStateChanged(isStarted: Boolean) {
        // A false state is ignored.
        if (!isStarted) {
            return
        }
        // 按网关类型跳转至对应的扫描界面
        when (mGatewayDevice.deviceType) {
            "87A0" -> {
                // Each matched type code opens a scan screen with the BLE MAC, and a type not
                // listed opens nothing.
                val intent = Intent(this, ScanGatewayActivity::class.java)
                intent.putExtras(
                    "bleMac" to mGatewayDevice.bleMac
                )
                startActivity(intent)
            }

            "F520" -> {
                // This branch and the next share one screen and differ only in the DeviceDefaults
                // preset passed as chooseDevice.
                val intent = Intent(this, ScanWifiDeviceActivity::class.java)
                intent.putExtras(
                    "chooseDevice" to DeviceDefaults.jg2u,
                    "bleMac" to mGatewayDevice.bleMac
                )
                startActivity(intent)
            }

            "F522" -> {
                val intent = Intent(this, ScanWifiDeviceActivity::class.java)
                intent.putExtras(
                    "chooseDevice" to DeviceDefaults.jg2uGateway,
                    "bleMac" to mGatewayDevice.bleMac
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Empty; all setup is in createObserver and initView.
     */
    override fun initData() {
    }
}
