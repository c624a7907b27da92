/*
 * Feeds the sort fragment from observed data. Kind 0 submits an emitted gateway list to the
 * gateway adapter. Any other kind stores an emitted Boolean in the device adapter's showO2 flag
 * and redraws every row.
 */
package app.devices.observers

import androidx.lifecycle.Observer
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.ui.main.sort.SortDeviceFragment

class SortDeviceObserver(
    val fragment: SortDeviceFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val gatewayDevices = it as List<GatewayDevice?>
                fragment.mGatewayAdapter.submitList(gatewayDevices)
            }
            else -> {
                val showSecondaryValue = it as Boolean
                fragment.mSmartDeviceAdapter.showO2 = showSecondaryValue
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
        }
    }
}
