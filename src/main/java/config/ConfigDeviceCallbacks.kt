package config

import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity

/**
 * Runs when a popup of the device settings screen has gone; [kind] 0 is the unsaved-changes
 * dialog left without saving, which closes the screen.
 */
class ConfigDeviceCallbacks(private val activity: ConfigDeviceActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Every other kind does nothing here.
        if (kind == 0) {
            activity.finish()
        }
    }
}
