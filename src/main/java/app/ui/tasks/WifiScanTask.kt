/*
 * Handles three Wi-Fi scan steps on the AddWifiActivity by type: 0 starts a scan, 1 dismisses the
 * popup, and any other type sends two custom messages through bleWriter.
 */
package app.ui.tasks

import android.os.SystemClock
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity

class WifiScanTask(private val activity: AddWifiActivity, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            AddWifiActivity.WIFI_CONSTANT.also {
                with(activity) {
                    popupView.setTitle(getString(R.string.scanning_wifi))
                    popupView.show()
                    //开始扫描
                    binding.scanButton.isEnabled = false
                    // The list is cleared before notifyDataSetChanged, so the adapter shows it
                    // empty until new names arrive.
                    wifiNames.clear()
                    wifiListAdapter.notifyDataSetChanged()
                    // The device answers the scan request later with its list; nothing is sent when
                    // bleWriter is null.
                    bleWriter?.requestDeviceWifiScan()
                }
            }
        } else if (type == 1) {
            with(activity) {
                popupView.dismiss()
            }
        } else {
            activity.also {
                it.bleWriter?.postCustomData("pass:C85C92".toByteArray(Charsets.UTF_8))
                // Blocks the running thread for 10 ms between the two messages; the second one is
                // still sent when a null bleWriter skipped the first.
                SystemClock.sleep(10)
                it.bleWriter?.postCustomData("ip:${FenteniaNetwork.serverUrl().host}".toByteArray(Charsets.UTF_8))
            }
        }
    }
}
