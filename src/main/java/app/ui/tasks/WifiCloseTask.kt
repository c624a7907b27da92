/*
 * Type 0 finishes the AddWifiActivity; any other type sends "scan:3" as UTF-8 bytes through
 * bleWriter, if present.
 */
package app.ui.tasks

import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity

class WifiCloseTask(private val activity: AddWifiActivity, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            activity.finish()
        } else {
            activity.bleWriter?.postCustomData("scan:3".toByteArray(Charsets.UTF_8))
        }
    }
}
