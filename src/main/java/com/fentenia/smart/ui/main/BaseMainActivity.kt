/*
 * Hosts two device-list fragments in one frame and shows only one at a time. It also saves recent
 * cycle timestamps when the screen stops. createObserver clears the first-launch flag, clears push
 * notifications and attaches both fragments. For a logged-in user it also turns on the push
 * channel and loads device data. initView wires the add, settings and refresh controls, plus a
 * switch that flips which fragment is visible.
 */
package com.fentenia.smart.ui.main

import android.os.Bundle
import androidx.fragment.app.commit
import app.callbacks.DialogCallbacks
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.databinding.ActivityMainBinding
import com.fentenia.smart.ui.device.add.choose.ChooseDeviceTypeActivity
import com.fentenia.smart.ui.main.base.BaseDeviceFragment
import com.fentenia.smart.ui.main.sort.SortDeviceFragment
import com.fentenia.smart.ui.settings.AppSettingActivity
import device.SettingsStore
import ext.clickNoRepeat
import ext.startActivity

open class BaseMainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var baseDeviceFragment: BaseDeviceFragment
    lateinit var sortDeviceFragment: SortDeviceFragment

    override fun initData() {

    }

    override fun createObserver() {
        // Writing false here makes LauncherActivity skip the agreements dialog on later launches.
        SettingsStore.mmkv?.encode("first", false)
        PushServiceFactory.getCloudPushService().clearNotifications()
        // Looking up by tag reuses fragments the FragmentManager restored after recreation, so the
        // isAdded checks below do not add a second copy.
        baseDeviceFragment = supportFragmentManager.findFragmentByTag("baseDevice") as? BaseDeviceFragment ?: BaseDeviceFragment()
        sortDeviceFragment = supportFragmentManager.findFragmentByTag("sortDevice") as? SortDeviceFragment ?: SortDeviceFragment()
        if (!baseDeviceFragment.isAdded) supportFragmentManager.commit {
            add(binding.frameLayout.id, baseDeviceFragment, "baseDevice")
        }
        // The grouped list starts visible and the sorted list starts hidden.
        supportFragmentManager.commit {
            show(baseDeviceFragment)
        }
        if (!sortDeviceFragment.isAdded) supportFragmentManager.commit {
            add(binding.frameLayout.id, sortDeviceFragment, "sortDevice")
        }
        supportFragmentManager.commit {
            hide(sortDeviceFragment)
        }

        // The logged-in check gates both calls, so the argument passed to loadAllNetworkDeviceData
        // is always true here.
        if (appViewModel.isLoggedIn()) {
            PushServiceFactory.getCloudPushService().turnOnPushChannel(PushChannelCallback())
            viewModel.loadAllNetworkDeviceData(appViewModel.isLoggedIn())
        }

        binding.refreshLayout.setEnableRefresh(true)
    }

    /**
     * Only logs the outcome of enabling the push channel and does not change app state.
     */
    class PushChannelCallback : CommonCallback {
        override fun onFailed(errorCode: String, errorMessage: String) {
            LogUtils.a("turnOnPushChannel failed $errorCode $errorMessage")
        }

        override fun onSuccess(response: String) {
            LogUtils.a("turnOnPushChannel success $response")
        }
    }

    /**
     * Passes the Boolean it receives straight to finishRefresh on the activity's refresh layout.
     */
    class RefreshStateListener(private val activity: BaseMainActivity) : (Boolean) -> Unit {
        override fun invoke(refreshing: Boolean) {
            activity.binding.refreshLayout.finishRefresh(refreshing)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.addBt.clickNoRepeat {
            startActivity<ChooseDeviceTypeActivity>()
        }

        binding.settingBt.clickNoRepeat {
            startActivity<AppSettingActivity>()
        }

        binding.refreshLayout.setOnRefreshListener(DialogCallbacks(this))

        binding.listSwitch.clickNoRepeat {
            // The selected state decides the visible list. After a tap that makes it selected,
            // baseDeviceFragment is hidden and sortDeviceFragment is shown. The next tap reverses
            // this.
            it.isSelected = !it.isSelected

            supportFragmentManager.commit {
                hide(if (!it.isSelected) sortDeviceFragment else baseDeviceFragment)
            }
            supportFragmentManager.commit {
                show(if (it.isSelected) sortDeviceFragment else baseDeviceFragment)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Keeps entries whose stored millisecond time is under 60,000 ms old. For example, one
        // recorded 45 s ago is saved and one recorded 61 s ago is dropped.
        val map = appViewModel.cycleTimes.filter {
            // keep 60s cycle
            System.currentTimeMillis() - it.value < 60_000
        }
        // The surviving map is stored as JSON under "save_cycle".
        SettingsStore.mmkv?.encode(
            "save_cycle",
            Gson().toJson(map)
        )
    }
}
