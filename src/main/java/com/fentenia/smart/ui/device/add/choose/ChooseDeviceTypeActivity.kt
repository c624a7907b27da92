/*
 * Lets the user pick a device type to add. A group list switches which catalogue the grid shows,
 * and tapping an enabled device stores it in selectedDevice and requests location permissions.
 * onStateChanged later reads selectedDevice and routes to BLE pairing, a gateway scan or a Wi-Fi
 * scan. Users who are not logged in are sent to the login screen with the destination intent
 * attached. The screen closes once it has routed.
 */
package com.fentenia.smart.ui.device.add.choose

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.export.GridSpacingDecoration
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.databinding.ActivityChooseDevcieTypeBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.ble.AddBleActivity
import com.fentenia.smart.ui.device.add.gateway.scan.ScanGatewayActivity
import com.fentenia.smart.ui.device.add.wifi.scan.ScanWifiDeviceActivity
import com.fentenia.smart.ui.login.LoginActivity
import device.DeviceDefaults
import ext.clickNoRepeat
import ext.putExtras

class ChooseDeviceTypeActivity : BaseActivity<BaseViewModel, ActivityChooseDevcieTypeBinding>() {

    lateinit var mChooseDeviceAdapter: ChooseDeviceAdapter
    /**
     * Null until an enabled device is tapped; while it is null, onStateChanged starts nothing.
     */
    var selectedDevice: SmartDeviceDefault? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.backButton.clickNoRepeat { finish() }
        // Clicking a group flattens that group's sub-groups into title and device rows and swaps
        // the result into the device adapter.
        binding.deviceTypeRv.adapter =
            ChooseTypeAdapter(DeviceDefaults.deviceGroups.keys.toList()) { group ->
                val list: MutableList<SmartDeviceDefault> = ArrayList()
                // Each sub-group gets a title row followed by its devices
                DeviceDefaults.deviceGroups[group]?.forEach { (device, list1) ->
                    list.add(SmartDeviceDefault(isTitle = true, name = device))
                    list.addAll(list1)
                }
                // mChooseDeviceAdapter is assigned later in this method, and this lambda only runs
                // on a later click, so it is initialized by then.
                mChooseDeviceAdapter.mChooseDeviceList = list
                mChooseDeviceAdapter.notifyDataSetChanged()
            }
        val list: MutableList<SmartDeviceDefault> = ArrayList()
        // The first content comes from the first group, which matches the group adapter's default
        // selection of position 0; first() throws if deviceGroups is empty.
        DeviceDefaults.deviceGroups.values.first().forEach { (device, list1) ->
            list.add(SmartDeviceDefault(isTitle = true, name = device))
            list.addAll(list1)
        }
        // The layout manager must be set before the adapter, because ChooseDeviceAdapter casts it
        // to GridLayoutManager on attach.
        binding.deviceRv.layoutManager = GridLayoutManager(activity, 2)
        binding.deviceRv.addItemDecoration(GridSpacingDecoration())
        mChooseDeviceAdapter = ChooseDeviceAdapter(list) {
            // Taps on disabled devices are ignored, so the previous selection stays in place.
            if (it.enabled) {
                selectedDevice = it
                requestLocationPermissions()
            }
        }
        binding.deviceRv.adapter = mChooseDeviceAdapter


    }

    override fun onStateChanged(isOn: Boolean) {
        if (isOn) {
            selectedDevice?.let {
                // For example, type F521 opens AddBleActivity directly, while F526 reaches the
                // same screen only after login.
                when (it.deviceType) {
                    "F51F", "F521", "F523", "F525" -> {
                        val intent= Intent(this, AddBleActivity::class.java)
                        intent.putExtras("chooseDevice" to it)
                        startActivity(intent)
                    }
                    "87A0" -> {
                        val isLogin=appViewModel.isLoggedIn()
                        val intent= Intent(this, ScanGatewayActivity::class.java)
                        // The gateway scan intent carries no chosen device.
                        intent.putExtras()
                        if (isLogin){
                            startActivity(intent)
                        }else {
                            // Log in first, then continue to the target screen
                            startActivity(Intent(this, LoginActivity::class.java).putExtra("target",intent))
                        }
                    }
                    "F526"->{
                        val isLogin=appViewModel.isLoggedIn()
                        val intent= Intent(this, AddBleActivity::class.java)
                        intent.putExtras("chooseDevice" to it)
                        if (isLogin){
                            startActivity(intent)
                        }else {
                            startActivity(Intent(this, LoginActivity::class.java).putExtra("target",intent))
                        }

                    }
                    else -> {
                        // Any other type goes to the Wi-Fi scan flow, which is also behind login.
                        val isLogin=appViewModel.isLoggedIn()
                        val intent= Intent(this, ScanWifiDeviceActivity::class.java)
                        intent.putExtras("chooseDevice" to it)
                        if (isLogin){
                            startActivity(intent)
                        }else {
                            startActivity(Intent(this, LoginActivity::class.java).putExtra("target",intent))
                        }
                    }
                }
                // This runs after every branch, including the login detour, so going back from the
                // next screen does not return here.
                finish()
            }
        } else {
            // When isOn is false, no route is taken, the turn_on_ble prompt is shown and
            // selectedDevice stays set.
            ToastUtils.showShort(getString(R.string.turn_on_ble))
        }
    }


    override fun initData() {
    }

    override fun createObserver() {
    }
}
