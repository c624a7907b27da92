package handlers

import android.widget.CompoundButton
import device.SettingsStore

/**
 * The app settings' calibration switch: whether the device settings offer calibration, kept in the
 * settings store under "calibration".
 */
object CalibrationToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Without MMKV the change is dropped; isCalibrationEnabled reads this key with the default
        // true.
        SettingsStore.mmkv?.encode("calibration", isChecked)
    }
}
