/*
 * Shows the stored Bluetooth devices and gateways in one list, and opens a screen for the device's
 * model when a row is tapped. initData builds two adapters, each holding a click lambda, and joins
 * them in a ConcatAdapter so smart-device rows come first and gateway rows follow. createObserver
 * ties repository device lists and app-wide settings LiveData to the view lifecycle, and hands
 * this fragment to each observer. Both adapter fields are lateinit, so reading either one before
 * initData has assigned it throws UninitializedPropertyAccessException.
 */
package com.fentenia.smart.ui.main.base

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import app.device.BaseDeviceObserver
import app.device.DeviceListObserver
import app.device.GatewayDeviceObserver
import app.callbacks.DeviceObserver
import app.devices.observers.BaseDeviceObserver as DeviceClickObserver
import com.fentenia.smart.app.base.BaseFragment
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.FragmentBaseDeviceBinding
import com.fentenia.smart.ui.device.config.gateway.ConfigGatewayActivity
import com.fentenia.smart.ui.device.wave.F51FWaveActivity
import com.fentenia.smart.ui.device.wave.F521WaveActivity
import com.fentenia.smart.ui.device.wave.F523WaveActivity
import com.fentenia.smart.ui.device.wave.F525WaveActivity
import com.fentenia.smart.ui.device.wave.F526WaveActivity
import com.fentenia.smart.ui.device.wave.F527WaveActivity
import com.fentenia.smart.ui.device.wave.F528WaveActivity
import com.fentenia.smart.ui.device.wave.F530WaveActivity
import com.fentenia.smart.ui.device.wave.F534WaveActivity
import com.fentenia.smart.ui.device.wave.F535WaveActivity
import com.fentenia.smart.ui.device.wave.F536WaveActivity
import com.fentenia.smart.ui.device.wave.F537WaveActivity
import com.fentenia.smart.ui.device.wave.F538WaveActivity
import com.fentenia.smart.ui.device.wave.F539WaveActivity
import com.fentenia.smart.ui.device.wave.F53AWaveActivity
import com.fentenia.smart.ui.device.wave.F53BWaveActivity
import com.fentenia.smart.ui.device.wave.F53CWaveActivity
import com.fentenia.smart.ui.device.wave.F53DWaveActivity
import com.fentenia.smart.ui.device.wave.F53EWaveActivity
import ext.putExtras

/**
 * Uses BaseDeviceViewModel as its view model and the generated layout binding, whose recyclerView
 * is the only view this class touches.
 */
class BaseDeviceFragment: BaseFragment<BaseDeviceViewModel, FragmentBaseDeviceBinding>() {

    companion object {
        /**
         * Second argument given to DeviceListObserver, GatewayDeviceObserver and
         * BaseDeviceObserver for the repository and isCelsius subscriptions. The later settings
         * subscriptions pass 1 to the same classes instead.
         */
        const val INITIAL_VALUE = 0
    }

    //蓝牙设备适配器
    lateinit var mSmartDeviceAdapter: SmartDeviceAdapter

    //网关适配器
    lateinit var mGatewayAdapter: GatewayAdapter

    /** While true, the observers drop database list changes instead of submitting them. */
    var pauseListUpdates = false

    /**
     * Left empty; setup happens in createObserver and initData.
     */
    override fun lazyLoadData() {

    }

    /**
     * Every subscription uses viewLifecycleOwner, so LiveData drops these observers when the view
     * is destroyed. This avoids piling up duplicate registrations when the fragment's view is
     * recreated.
     */
    override fun createObserver() {
        //查询数据库中的设备
        DbRepository.smartDevices.observe(viewLifecycleOwner, DeviceListObserver(this, INITIAL_VALUE))
        DbRepository.gatewayDevices.observe(viewLifecycleOwner, GatewayDeviceObserver(this, INITIAL_VALUE))
        appViewModel.isCelsius.observe(viewLifecycleOwner, BaseDeviceObserver(this, INITIAL_VALUE))
        // DeviceObserver takes only the fragment, unlike the observers around it that also take an
        // int.
        appViewModel.pressureUnit.observe(viewLifecycleOwner, DeviceObserver(this@BaseDeviceFragment))
        // DeviceClickObserver is an import alias for app.devices.observers.BaseDeviceObserver. It
        // is a different class from the app.device.BaseDeviceObserver registered for isCelsius and
        // elevationEnabled.
        appViewModel.vpdEnabled.observe(viewLifecycleOwner, DeviceClickObserver(this))
        // The same observer classes are registered again for settings flags, with 1 in place of
        // INITIAL_VALUE.
        appViewModel.dewPointEnabled.observe(viewLifecycleOwner, DeviceListObserver(this, 1))
        appViewModel.alarmEnabled.observe(viewLifecycleOwner, GatewayDeviceObserver(this, 1))
        appViewModel.elevationEnabled.observe(viewLifecycleOwner, BaseDeviceObserver(this, 1))
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // 构建蓝牙设备适配器，传入点击事件处理
        mSmartDeviceAdapter = SmartDeviceAdapter { device ->
            when(device.deviceType) {
                //F51F
                "F51F" -> activity?.let {
                    // Each branch maps a deviceType code to its own wave screen. A type with no
                    // branch does nothing, because this when has no else. A click while the
                    // fragment has no activity also does nothing, because activity?.let skips
                    // null. For example, deviceType "F530" opens F530WaveActivity, while "F531"
                    // opens nothing.
                    val intent = Intent(it, F51FWaveActivity::class.java)
                    // The tapped device is put under the key "device", the same key every branch
                    // and the gateway click use, so a change to it must be made in all of them.
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F521
                "F521" -> activity?.let {
                    val intent = Intent(it, F521WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F523
                "F523" -> activity?.let {
                    val intent = Intent(it, F523WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F530
                "F530" -> activity?.let {
                    val intent = Intent(it, F530WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F525
                "F525" -> activity?.let {
                    val intent = Intent(it, F525WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F526
                "F526" -> activity?.let {
                    val intent = Intent(it, F526WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F527
                "F527" -> activity?.let {
                    val intent = Intent(it, F527WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F528
                "F528" -> activity?.let {
                    val intent = Intent(it, F528WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F534
                "F534" -> activity?.let {
                    val intent = Intent(it, F534WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F535
                "F535" -> activity?.let {
                    val intent = Intent(it, F535WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F536
                "F536" -> activity?.let {
                    val intent = Intent(it, F536WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F537
                "F537" -> activity?.let {
                    val intent = Intent(it, F537WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F538
                "F538" -> activity?.let {
                    val intent = Intent(it, F538WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F539
                "F539" -> activity?.let {
                    val intent = Intent(it, F539WaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F53A
                "F53A" -> activity?.let {
                    val intent = Intent(it, F53AWaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F53B
                "F53B" -> activity?.let {
                    val intent = Intent(it, F53BWaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F53C
                "F53C" -> activity?.let {
                    val intent = Intent(it, F53CWaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F53D
                "F53D" -> activity?.let {
                    val intent = Intent(it, F53DWaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
                //F53E
                "F53E" -> activity?.let {
                    val intent = Intent(it, F53EWaveActivity::class.java)
                    intent.putExtras("device" to device)
                    it.startActivity(intent)
                }
            }
        }
        // 构建网关适配器，传入点击事件处理
        mGatewayAdapter = GatewayAdapter { device ->
            activity?.let {
                // Every gateway row opens ConfigGatewayActivity whatever the device is. As with
                // smart devices, nothing happens while the fragment is detached from its activity.
                val intent = Intent(it, ConfigGatewayActivity::class.java)
                intent.putExtras("device" to device)
                it.startActivity(intent)
            }
        }
        // 获取RecyclerView，由于是一个Fragment里面拥有两个适配器
        // 这里采用的是Google的ConcatAdapter拼接适配器的方式
        binding.run {
            // ConcatAdapter lays out its adapters in argument order, so all smart-device rows sit
            // above all gateway rows, and gateway positions are offset by the smart-device count.
            // With 3 smart devices and 2 gateways, the gateway rows are at positions 3 and 4.
            recyclerView.adapter = ConcatAdapter(mSmartDeviceAdapter, mGatewayAdapter)
            // Removing the item animator turns off change and move animations, so changed rows
            // redraw in place without a fade.
            recyclerView.itemAnimator = null
        }
    }

}
