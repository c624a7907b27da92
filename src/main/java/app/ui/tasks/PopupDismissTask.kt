/*
 * When type is 0 the AddWifiActivity's popupView is dismissed; for any other type, negative values
 * included, the activity is finished.
 */
package app.ui.tasks

import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity

class PopupDismissTask(private val activity: AddWifiActivity, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            activity.also {
                with(it) {
                    popupView.dismiss()
                }
            }
        } else {
            activity.finish()
        }
    }
}
