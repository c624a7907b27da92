/*
 * Waits for one particular Bluetooth device to appear in the app-wide scan results, then hands it
 * to the cycle setting screen. initData reads the chosen device type and the target MAC from the
 * intent and starts a 40-second timeout. The observer checks each reported device against that
 * type and MAC. The shared scanning flag stops any further matches once a match, the timeout or
 * onDestroy ends the screen.
 */
package com.fentenia.smart.ui.device.config.cycle

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.databinding.ActivityScanBleDeviceBinding
import com.fentenia.smart.google.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ext.clickNoRepeat
import ext.putExtras
import util.LiveDataBinder

class ScanBleDeviceActivity : BaseActivity<BaseViewModel, ActivityScanBleDeviceBinding>() {

    lateinit var bleMac: String
    lateinit var mDeviceType: String
    var scanning = true
    var dataJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat { finish() }
        binding.processTv.text = getString(R.string.scanning)
    }

    override fun createObserver() {

        LiveDataBinder.observe(this, appViewModel.bleDeviceLiveData) {

            // Checking scanning first stops a second matching report from starting another setting
            // screen before finish takes effect.
            if (scanning && it.deviceType == mDeviceType) {
                // Strips colons and uppercases, so aa:bb:cc:11:22:33 becomes AABBCC112233; the
                // bleMac extra must be in that form to match.
                val mac = it.device.address.replace(":", "").uppercase(Locale.ROOT)
                if (bleMac == mac) {
                    scanning = false
                    val intent = Intent(this@ScanBleDeviceActivity, CycleSettingActivity::class.java)
                    intent.putExtras("device" to it)
                    startActivity(intent)
                    finish()
                }
            }

        }

    }

    override fun initData() {
        val smartDevice =
            intent.getParcelableExtra<SmartDeviceDefault>("chooseDevice") ?: return finish()

        mDeviceType = smartDevice.deviceType

        binding.tipsIv.setImageResource(smartDevice.icon)
        binding.titleTv.text = StringUtils.getString(smartDevice.name)
        binding.tipsTv.text = String.format(getString(R.string.add_tips), StringUtils.getString(smartDevice.name))

        bleMac = intent.getStringExtra("bleMac") ?: return finish()

        // Give up after about 40 seconds without finding the device
        dataJob = GlobalScope.launch(Dispatchers.Main) {
            // Each pass waits one second; if the job is cancelled, delay throws, so the toast and
            // finish below are skipped.
            repeat(40) {
                if (isActive) {
                    delay(1000L)
                }
            }
            scanning = false
            ToastUtils.showShort(R.string.no_scan_device)
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timeout job, which runs in GlobalScope and would otherwise outlive
        // this activity.
        dataJob?.cancel()
        scanning = false
    }

}
