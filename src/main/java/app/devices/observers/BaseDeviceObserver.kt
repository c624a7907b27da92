/*
 * Routes observed values to one of two device-list fragments, choosing the action by the kind set
 * at construction. Kind 0 passes a device list to the sort fragment's filterDevices. Kind 1 sets
 * the sort adapter's showVpd flag and redraws it. Any other kind rebuilds the base fragment's list
 * from storage with the flag applied. The BaseDeviceFragment constructor always uses kind 2.
 */
package app.devices.observers

import androidx.lifecycle.Observer
import app.boxstore.BoxStoreHolder
import app.device.DeviceIndexComparator
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.main.base.BaseDeviceFragment
import com.fentenia.smart.ui.main.sort.SortDeviceFragment

class BaseDeviceObserver : Observer<Any?> {
    constructor(fragment: BaseDeviceFragment) {
        owner = fragment
        this.kind = 2
    }

    constructor(fragment: SortDeviceFragment, kind: Int) {
        owner = fragment
        this.kind = kind
    }

    val kind: Int
    val owner: Any

    /**
     * Each branch casts the emitted value to the type its kind expects, so an emission of another
     * type throws ClassCastException.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val result = it as List<SmartDevice>
                (owner as SortDeviceFragment).filterDevices(result)
            }
            1 -> {
                val showVpd = it as Boolean
                val fragment = owner as SortDeviceFragment
                fragment.mSmartDeviceAdapter.showVpd = showVpd
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
            else -> {
                val showVpd = it as Boolean
                (owner as BaseDeviceFragment).let { fragment ->
                    fragment.mSmartDeviceAdapter.vpdVisible = showVpd
                    // Reload all stored devices and resubmit the ones not deleted, carrying the new VPD flag
                    val devices = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all
                    // Devices are sorted with DeviceIndexComparator before deleted ones are
                    // filtered out, so the submitted list keeps the comparator's order.
                    devices.sortWith(DeviceIndexComparator)
                    val updated = devices.filter { device -> !device.isDelete }.map { device ->
                        device.showVpd = showVpd
                        device
                    }
                    fragment.mSmartDeviceAdapter.submitList(updated)
                }
            }
        }
    }
}
