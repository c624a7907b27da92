package app.device

import androidx.lifecycle.Observer
import app.boxstore.BoxStoreHolder
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.fentenia.jetpackmvvm.ext.launch
import com.fentenia.smart.app.base.AppViewModel
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.main.base.BaseDeviceFragment
import device.SettingsStore
import app.callbacks.AccountBindCallback
import app.callbacks.NetworkRefreshTask
import java.util.Timer

/**
 * 设备显示状态与 token 变化观察者
 * mode == 0：刷新适配器显示
 * mode == 1：海拔显示状态变化，从数据库读取设备，按 index 排序并设置海拔显示标志后提交
 * mode==2（默认）：token 变化，设置请求头并保存到 mmkv；token 非空时启动定时轮询、加载网络数据、绑定推送账号，否则取消定时器
 */
class BaseDeviceObserver private constructor(
    val mode: Int,
    val owner: Any
) : Observer<Any?> {

    /**
     * A view model owner always gets mode 2, the token branch.
     */
    constructor(viewModel: AppViewModel) : this(2, viewModel)

    constructor(fragment: BaseDeviceFragment, mode: Int) : this(mode, fragment)

    /**
     * A mode that does not match its owner type fails the cast inside the matching branch.
     */
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val fragment = owner as BaseDeviceFragment
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
            1 -> {
                val fragment = owner as BaseDeviceFragment
                val aBoolean = t as Boolean
                fragment.mSmartDeviceAdapter.elevationVisible = aBoolean
                val devices = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all
                devices.sortWith(DeviceIndexRankComparator)
                fragment.mSmartDeviceAdapter.submitList(
                    devices.filter { !it.isDelete }
                        .map { it.apply { showElevation = aBoolean } })
            }
            else -> {
                val viewModel = owner as AppViewModel
                val token = t as String
                // The header is set even for a blank token, so a logout still replaces the old
                // Authorization value.
                FenteniaNetwork.headerInterceptor.addHeader("Authorization", token)
                //保存 token
                SettingsStore.mmkv?.encode("token", token)
                if (token.isNotBlank()){
                    // Cancelling the old timer first keeps a repeated token from running two
                    // polling timers at once.
                    viewModel.loadTimer?.cancel()
                    // 创建新的 Timer 和 TimerTask
                    viewModel.loadTimer =
                        Timer("loadNetworkData", false).apply {
                            // The first run starts at once, and later runs follow every 50000 ms,
                            // which is 50 seconds. The thread is not a daemon.
                            scheduleAtFixedRate(NetworkRefreshTask(viewModel), 0, 50000)
                        }
                    viewModel.launch({
                        // This load overlaps with the timer's first immediate run.
                        viewModel.loadNetworkData()
                    })
                    val cloudPushService= PushServiceFactory.getCloudPushService()
                    // When no account is stored, an empty string is bound.
                    cloudPushService.bindAccount(
                        SettingsStore.mmkv?.decodeString("account")?:"",
                        AccountBindCallback())
                }else{
                    viewModel.loadTimer?.cancel()
                }

            }
        }
    }
}
