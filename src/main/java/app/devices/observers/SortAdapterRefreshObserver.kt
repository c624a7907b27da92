/*
 * Redraws the sort fragment's device adapter on each emission. Kind 0 ignores the value, while any
 * other kind first stores the emitted Boolean in showDewPoint.
 */
package app.devices.observers

import androidx.lifecycle.Observer
import com.fentenia.smart.ui.main.sort.SortDeviceFragment

class SortAdapterRefreshObserver(
    val fragment: SortDeviceFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
            else -> {
                val hasIceBatteryLevel = it as Boolean
                fragment.mSmartDeviceAdapter.showDewPoint = hasIceBatteryLevel
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
        }
    }
}
