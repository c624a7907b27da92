/*
 * Handles state notifications from the gateway after it is told to join Wi-Fi. The first byte of
 * each notification is a state code. 0x6 moves the chain on to writing the server host, and 0x7
 * reports a Wi-Fi failure. An empty packet or a failed subscription ends with the generic failure
 * result.
 */
package app.gateway.config

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import java.nio.charset.StandardCharsets

/**
 * 配置状态改变通知的回调
 */
class ConfigNotifyCallback(
    val activity: AddGatewayActivity,
) : BleNotifyCallback() {
    override fun onNotifySuccess() {
        LogUtils.a("设置开启状态改变通知成功")
    }

    override fun onNotifyFailure(exception: BleException) {
        LogUtils.d("设置开启状态改变通知成功失败")
        AddGatewayActivity.showConfigResult(activity, null)
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        if (data.isEmpty()) {
            AddGatewayActivity.showConfigResult(activity, null)
        } else {
            LogUtils.a("CONFIGURE_STATE_NOTIFY:${data[0]}")
            // Codes other than 0x6 and 0x7 are only logged, so the callback keeps waiting for a
            // later notification.
            when (data[0]) {
                0x6.toByte() -> {
                    LogUtils.a("WIFI连接成功")
                    // 蓝牙开始设置服务器地址
                    LogUtils.a("开始设置服务器地址")
                    // Only the host name goes out here, in ASCII. The port follows in
                    // ServerAddressCallback once this write succeeds.
                    BleManager.getInstance().write(
                        activity.bleDevice,
                        "639236c0-3702-a223-a789-5d8756cdaa45",
                        "639236c6-3702-a223-a789-5d8756cdaa45",
                        FenteniaNetwork.serverUrl().host.toByteArray(StandardCharsets.US_ASCII),
                        ServerAddressCallback(activity),
                    )
                }

                0x7.toByte() -> {
                    AddGatewayActivity.showConfigResult(activity, activity.getString(R.string.wifi_connection_failed))
                }
            }
        }
    }
}
