package app.config

import android.widget.CompoundButton
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity

/**
 * The device's master alarm switch: the flag goes to the edited device and the screen counts as
 * changed until it is saved.
 */
class AlarmSwitchListener(private val activity: ConfigDeviceActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only the in-memory device changes here; enabling save marks the screen as changed.
        activity.mSmartDevice.alarm = isChecked
        activity.binding.saveBt.isEnabled = true
    }
}
