/*
 * Handles the outcome of writing the Wi-Fi password to the gateway over BLE. On success it chains
 * the next step, a one-byte write to a fixed service and characteristic on activity.bleDevice, and
 * WifiConnectCallback handles that write's result. This callback therefore only acts once the
 * password write has finished. On failure it checks the trimmed password from the screen and
 * either shows the configuration result or shows a red snackbar with a help action.
 */
package app.gateway.config

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ColorUtils
import com.clj.fastble.exception.BleException
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity

class WifiPasswordWriteCallback(val activity: AddGatewayActivity) :
    BleWriteCallback() {

    override fun onWriteSuccess(
        current: Int,
        total: Int,
        justWrite: ByteArray
    ) {
        //wifi密码写入成功
        LogUtils.a("写入wifi密码成功:" + String(justWrite))
        //开始连接wifi
        LogUtils.a("开始连接wifi")
        // The payload is the single byte 1, sent only after the password write has reported
        // success.
        BleManager.getInstance().write(
            activity.bleDevice,
            "639236c0-3702-a223-a789-5d8756cdaa45",
            "639236c5-3702-a223-a789-5d8756cdaa45",
            byteArrayOf(1),
            WifiConnectCallback(activity)
        )
    }

    override fun onWriteFailure(exception: BleException) {
        LogUtils.a("写入wifi密码失败")
        val password = activity.binding.passwordEdit.text.toString().trim()
        // the password is only accepted when every character is printable ASCII
        var printableAscii = true
        // An empty password skips the loop, leaves printableAscii true and goes to
        // showConfigResult.
        for (ch in password.toCharArray()) {
            if (ch !in ' '..'~') {
                printableAscii = false
                break
            }
        }
        // For example "abc 1~" passes this check, while a password containing a tab or "é" fails
        // it and leads to the snackbar.
        if (printableAscii) {
            AddGatewayActivity.showConfigResult(activity, null)
        } else {
            // The popup and any earlier snackbar are dismissed first, so only this error message
            // is visible.
            activity.popupView.dismiss()
            SnackbarUtils.dismiss()
            val snackbar = SnackbarUtils.with(activity.binding.configurationButton)
            snackbar.setAction(activity.getString(R.string.help), ColorUtils.getColor(R.color.green),
                DialogClickHandler(activity))
            snackbar.setBgColor(ColorUtils.getColor(R.color.red))
            snackbar.setMessage(activity.getString(R.string.wifi_password_error))
            snackbar.show()
        }
    }
}
