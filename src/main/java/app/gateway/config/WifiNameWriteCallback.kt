/*
 * Starts the Wi-Fi credential exchange. Once the network name is written, it sends the typed
 * password in UTF-8 and hands over to WifiPasswordWriteCallback. If the name write fails, the name
 * kept in wifiName is checked. Any character outside printable ASCII brings a specific error
 * snackbar with a help action, and any other failure brings the generic result.
 */
package app.gateway.config

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ColorUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import java.nio.charset.StandardCharsets

/**
 * 写入wifi名称的回调
 *
 * @param wifiName wifi名称
 */
class WifiNameWriteCallback(
    val activity: AddGatewayActivity,
    val wifiName: String,
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        LogUtils.a("写入wifi名称成功:${String(justWrite)}")
        // 写入wifi密码
        LogUtils.a("开始写入wifi密码")
        // The password is sent as typed, spaces included, in UTF-8.
        val password = activity.binding.passwordEdit.text.toString()
        BleManager.getInstance().write(
            activity.bleDevice,
            "639236c0-3702-a223-a789-5d8756cdaa45",
            "639236c4-3702-a223-a789-5d8756cdaa45",
            password.toByteArray(StandardCharsets.UTF_8),
            WifiPasswordWriteCallback(activity),
        )
    }

    override fun onWriteFailure(exception: BleException) {
        LogUtils.a("写入wifi名称失败")
        // wifi名称只能包含可打印的ASCII字符
        var printable = true
        for (ch in wifiName.toCharArray()) {
            if (!(ch in ' '..'~')) {
                printable = false
                break
            }
        }
        if (!printable) {
            // The popup and any earlier snackbar are closed, so the error snackbar anchored on the
            // configuration button is the only feedback. Its help action is DialogClickListener's
            // help-page type.
            activity.popupView.dismiss()
            SnackbarUtils.dismiss()
            val snackbarUtils = SnackbarUtils.with(activity.binding.configurationButton)
            val helpText = activity.getString(R.string.help)
            val helpColor = ColorUtils.getColor(R.color.green)
            snackbarUtils.setAction(helpText, helpColor, DialogClickListener(activity))
            snackbarUtils.setBgColor(ColorUtils.getColor(R.color.red))
            snackbarUtils.setMessage(activity.getString(R.string.wifi_name_error))
            snackbarUtils.show()
        } else {
            AddGatewayActivity.showConfigResult(activity, null)
        }
    }
}
