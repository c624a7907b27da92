/*
 * Once the write that starts the Wi-Fi connection succeeds, it subscribes to the gateway's state
 * notifications on a second service, so reports of the Wi-Fi join reach ConfigNotifyCallback. The
 * subscription starts only after that write, and a failed write shows the generic failure result.
 */
package app.gateway.config

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity

/**
 * 连接wifi的回调
 */
class WifiConnectCallback(
    val activity: AddGatewayActivity,
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        LogUtils.a("开始连接wifi成功")
        LogUtils.a("开始设置开启状态改变通知")
        BleManager.getInstance().notify(
            activity.bleDevice,
            "2586a910-2b39-2643-b8e4-9ba56534cdad",
            "2586a912-2b39-2643-b8e4-9ba56534cdad",
            ConfigNotifyCallback(activity),
        )
    }

    override fun onWriteFailure(exception: BleException) {
        LogUtils.a("开始连接wifi失败")
        AddGatewayActivity.showConfigResult(activity, null)
    }
}
