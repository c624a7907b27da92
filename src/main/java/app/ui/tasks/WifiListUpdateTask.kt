/*
 * Type 0 reports a row inserted at wifiNames' last index (size 3 gives 2), so the name must be
 * added first; other types call connectBlufi.
 */
package app.ui.tasks

import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity

class WifiListUpdateTask(private val activity: AddWifiActivity, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            activity.also {
                it.wifiListAdapter.notifyItemInserted(it.wifiNames.size - 1)
            }
        } else {
            activity.also {
                it.connectBlufi()
            }
        }
    }
}
