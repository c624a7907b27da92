/*
 * Collects Wi-Fi network names that the gateway sends as BLE notifications and adds them to the
 * add-gateway screen's list. Each payload is cleaned, decoded to a string and appended to
 * activity.wifiList only if it is new, after which the list adapter is refreshed. Subscription
 * success or failure is only logged.
 */
package app.gateway.config

import com.clj.fastble.callback.BleNotifyCallback
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.exception.BleException
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity

class ScanResultCallback(val activity: AddGatewayActivity) :
    BleNotifyCallback() {

    override fun onCharacteristicChanged(result: ByteArray) {
        val bytes = ArrayList<Byte>()
        for (b in result) {
            // Zero bytes are dropped wherever they occur, not only at the end, so a payload of
            // 'A', 0, 'B', 0 decodes as "AB".
            if (b.toInt() != 0) {
                bytes.add(b)
            }
        }
        val wifiName = bytes.toByteArray().decodeToString()
        LogUtils.d("wifi名称:$wifiName")
        // Repeated notifications for the same name are ignored, and the adapter is refreshed only
        // when the list actually grows.
        if (!activity.wifiList.contains(wifiName)) {
            LogUtils.d("添加wifi:$wifiName")
            activity.wifiList.add(wifiName)
            activity.wifiListAdapter.notifyDataSetChanged()
        }
    }

    override fun onNotifyFailure(exception: BleException) {
        LogUtils.d("开始扫描WIFI失败")
    }

    override fun onNotifySuccess() {
        LogUtils.d("开始扫描WIFI成功")
    }
}
