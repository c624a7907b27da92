package ble.add

import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.google.R

/**
 * Tells the user that the connection to the device being added failed; the screen's countdown
 * closes it later.
 */
object ConnectErrorTask : Runnable {
    override fun run() {
        // Being a single object, the same instance can be posted to a handler and removed from it
        // again.
        ToastUtils.showShort(R.string.bluetooth_connection_failed)
    }
}
