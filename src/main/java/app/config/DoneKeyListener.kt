package app.config

import android.view.KeyEvent
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity

/**
 * Enter in the device name field closes the keyboard; any other action is left to the field.
 */
class DoneKeyListener(private val activity: ConfigDeviceActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Matched on the key event, not on actionId, so IME actions that come without a key event
        // (event null) return false.
        return if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideSoftInput(activity.binding.deviceNameEditText)
            // Returning true consumes Enter, so the field does not act on it itself.
            true
        } else false
    }
}
