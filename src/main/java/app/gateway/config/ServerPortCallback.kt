/*
 * Comes after the port write. It logs the bytes that were sent, then writes the fixed app-name
 * path in ASCII and lets AppNameCallback finish the chain. A failed write shows the generic
 * configuration failure.
 */
package app.gateway.config

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import java.nio.charset.StandardCharsets

/**
 * 设置服务器端口的回调
 */
class ServerPortCallback(
    val activity: AddGatewayActivity,
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        // Each sent byte becomes two lowercase hex digits, and a single digit is padded with 0.
        // The bytes 0x1F, 0x90 log as 1f90, and an empty array logs as null.
        LogUtils.a(
            "设置服务器端口成功:${justWrite.let { data ->
                if (data.isNotEmpty()) {
                    val result = StringBuilder()
                    for (elem in data) {
                        var hex = Integer.toHexString(elem.toInt() and 0xFF)
                        if (hex.length == 1) {
                            hex = "0" + hex
                        }
                        result.append(hex)
                    }
                    result.toString().trim()
                } else {
                    null
                }
            }}"
        )
        LogUtils.a("开始设置服务器应用名称")
        BleManager.getInstance().write(
            activity.bleDevice,
            "639236c0-3702-a223-a789-5d8756cdaa45",
            "639236c8-3702-a223-a789-5d8756cdaa45",
            "/ht001/wifibeacon".toByteArray(StandardCharsets.US_ASCII),
            AppNameCallback(activity),
        )
    }

    override fun onWriteFailure(exception: BleException) {
        LogUtils.a("设置服务器地址失败")
        AddGatewayActivity.showConfigResult(activity, null)
    }
}
