/*
 * Refreshes a fragment's device list each time the observed LiveData emits, and ignores the
 * emitted value. The constructor records in kind which fragment type target holds, and onChanged
 * casts target by that kind.
 */
package app.callbacks

import androidx.lifecycle.Observer
import com.fentenia.smart.ui.main.base.BaseDeviceFragment
import com.fentenia.smart.ui.main.sort.SortDeviceFragment

/**
 * Observer shared by several owners; [kind] tells which owner [target] is.
 */
class DeviceObserver : Observer<Any?> {

    val kind: Int
    val target: Any

    constructor(fragment: BaseDeviceFragment) {
        kind = 1
        target = fragment
    }

    constructor(fragment: SortDeviceFragment) {
        kind = 2
        target = fragment
    }

    override fun onChanged(value: Any?) {
        // Every kind other than 1 is treated as SortDeviceFragment.
        when (kind) {
            1 -> {
                (target as BaseDeviceFragment).mSmartDeviceAdapter.notifyDataSetChanged()
            }
            else -> {
                (target as SortDeviceFragment).mSmartDeviceAdapter.notifyDataSetChanged()
            }
        }
    }
}
