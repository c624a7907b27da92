/*
 * Comes after the host write. On success it sends the server port to the next characteristic and
 * hands over to ServerPortCallback. On failure it shows the generic configuration failure.
 */
package app.gateway.config

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity

/**
 * 设置服务器地址的回调
 */
class ServerAddressCallback(
    val activity: AddGatewayActivity,
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        LogUtils.a("设置服务器地址成功:${String(justWrite)}")
        LogUtils.a("开始设置服务器端口")
        // The port goes out as two bytes, high byte first. Port 8080 (0x1F90) becomes 0x1F, 0x90,
        // and bits above the low 16 are dropped.
        BleManager.getInstance().write(
            activity.bleDevice,
            "639236c0-3702-a223-a789-5d8756cdaa45",
            "639236c7-3702-a223-a789-5d8756cdaa45",
            FenteniaNetwork.serverUrl().port.let { byteArrayOf((it shr 8).toByte(), it.toByte()) },
            ServerPortCallback(activity),
        )
    }

    override fun onWriteFailure(exception: BleException) {
        LogUtils.a("设置服务器地址失败")
        AddGatewayActivity.showConfigResult(activity, null)
    }
}
