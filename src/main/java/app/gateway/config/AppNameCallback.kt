/*
 * Last step of the gateway's BLE setup chain. After the app name is written, a gateway already
 * being configured gets a success popup, and ViewRunnable closes the screen 1.5 s after it. A new
 * gateway is bound to the account once login is ensured. A failed write shows the generic failure
 * result.
 */
package app.gateway.config

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import com.fentenia.smart.ui.device.add.gateway.add.BindNewGateway

/**
 * 设置应用名称的回调
 */
class AppNameCallback(
    val activity: AddGatewayActivity,
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        LogUtils.a("设置服务器应用名称成功:${String(justWrite)}")
        if (activity.isConfig) {
            val popupView = activity.popupView
            popupView.setTitle(activity.getString(R.string.gateway_configured_successfully))
            popupView.dismissWithRunnable = ViewRunnable(activity)
            popupView.delayDismiss(1500L)
        } else {
            activity.appViewModel.requireLogin(action = { BindNewGateway(activity).invoke() })
        }
    }

    override fun onWriteFailure(exception: BleException) {
        LogUtils.a("设置服务器应用名称失败")
        AddGatewayActivity.showConfigResult(activity, null)
    }
}
