/*
 * Handles the keyboard action for a text field on the gateway config screen or the device sort
 * screen. An Enter key event hides the soft keyboard from that screen's field and consumes the
 * action.
 */
package ui.listeners

import android.view.KeyEvent
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.fentenia.smart.ui.device.config.gateway.ConfigGatewayActivity
import com.fentenia.smart.ui.main.sort.SortDeviceFragment

/**
 * kind 0 pairs with ConfigGatewayActivity and any other value with SortDeviceFragment, so the
 * casts below match.
 */
class EditorActionHandler private constructor(
    val kind: Int,
    val owner: Any,
) : TextView.OnEditorActionListener {
    constructor(activity: ConfigGatewayActivity) : this(0, activity)
    constructor(fragment: SortDeviceFragment) : this(1, fragment)

    /**
     * event is null for IME actions not triggered by a key, so those return false and keep default
     * handling.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val activity = owner as ConfigGatewayActivity
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideSoftInput(activity.binding.gatewayNameEt)
                    true
                } else false
            }
            else -> {
                val fragment = owner as SortDeviceFragment
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideSoftInput(fragment.binding.searchEdit)
                    true
                } else {
                    false
                }
            }
        }
    }
}
