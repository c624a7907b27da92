package app.device

import android.widget.TextView
import com.fentenia.smart.data.objbox.SmartDevice

/**
 * The name a device row shows while its alias is blank: the device's own name, or its MAC when it
 * has none.
 */
object DeviceNameFormatter {
    fun applyDefaultName(device: SmartDevice, textView: TextView) {
        // A name of only spaces counts as none, and the MAC is shown.
        textView.text = device.name.ifBlank { device.mac }
    }
}
