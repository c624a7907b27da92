/*
 * Kind 0 only redraws the sort fragment's device adapter. Any other kind first sets showElevation
 * from the emitted Boolean, so rows rebind with the new visibility.
 */
package app.devices.observers

import androidx.lifecycle.Observer
import com.fentenia.smart.ui.main.sort.SortDeviceFragment

class SortElevationObserver(
    val fragment: SortDeviceFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
            else -> {
                val elevationVisible = it as Boolean
                fragment.mSmartDeviceAdapter.showElevation = elevationVisible
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
        }
    }
}
