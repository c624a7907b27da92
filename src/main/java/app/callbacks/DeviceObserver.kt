package app.callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.app.base.AppViewModel
import com.fentenia.smart.ui.main.base.BaseDeviceFragment
import com.fentenia.smart.ui.main.sort.SortDeviceFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer shared by several owners; [kind] tells which owner [target] is.
 */
class DeviceObserver : Observer<Any?> {

    val kind: Int
    val target: Any

    constructor(viewModel: AppViewModel) {
        kind = 0
        target = viewModel
    }

    constructor(fragment: BaseDeviceFragment) {
        kind = 1
        target = fragment
    }

    constructor(fragment: SortDeviceFragment) {
        kind = 2
        target = fragment
    }

    /**
     * Each kind casts target to the type its constructor took, so kind and target must always come
     * from the same constructor.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Remember when the device was last seen, keyed by its MAC without colons.
                val viewModel = target as AppViewModel
                val device = value as BleDevice
                // Stripping colons makes "AA:BB:CC:DD:EE:FF" the key "AABBCCDDEEFF"; a later
                // sighting of the same MAC replaces the earlier pair.
                viewModel.deviceMap[device.mac.replace(":", "")] = Pair(System.currentTimeMillis(), device)
                // The map is updated on the calling thread first; only onDeviceFound runs on
                // Dispatchers.Default.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.onDeviceFound(device)
                }
            }
            // Kinds 1 and 2 ignore the value and only redraw the whole list.
            1 -> {
                (target as BaseDeviceFragment).mSmartDeviceAdapter.notifyDataSetChanged()
            }
            else -> {
                (target as SortDeviceFragment).mSmartDeviceAdapter.notifyDataSetChanged()
            }
        }
    }
}
