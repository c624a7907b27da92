/*
 * Keeps each adapter's list of selected devices in step with the checkboxes on its rows. One
 * listener class serves three adapters. Each constructor stores the adapter, the view holder and
 * the device together with a type code, and onCheckedChanged uses that code to cast them back.
 * Checking a row adds its device to the adapter's selectedDevices unless the device is already
 * there, and unchecking removes it. Either way, the adapter's change callback runs afterwards. The
 * adapters detach the listener before setting a checkbox during bind and attach a new one
 * afterwards, so binding does not trigger it.
 */
package app.devicelist

import android.widget.CompoundButton

import app.devicelist.GatewayDeviceAdapter.GatewayViewHolder
import app.devicelist.SmartDeviceAdapter2.SmartViewHolder
import app.share.ShareDeviceAdapter
import app.share.ShareDeviceAdapter.ShareDeviceViewHolder

import com.fentenia.smart.data.entity.BaseShareDevice
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice

class CheckChangeListener : CompoundButton.OnCheckedChangeListener {    override fun onCheckedChanged(compoundButton: CompoundButton?, value: Boolean) {
        // Type 0 means gateway and 1 means smart; any other value, which in practice is 2, means
        // share. The casts succeed only because each constructor pairs its type code with matching
        // objects.
        when (type) {
            0 -> {
                val gatewayDeviceAdapter = this.adapter as GatewayDeviceAdapter
                val gatewayViewHolder = this.holder as GatewayViewHolder
                val gatewayDevice = this.device as GatewayDevice
                if (value) {
                    // onBindViewHolder sets the row's tag to the bound device, so contains(tag)
                    // tells whether this row's device is already selected. This keeps duplicates
                    // out of the list.
                    val deviceId = gatewayViewHolder.binding.rootView.tag
                    if (!gatewayDeviceAdapter.selectedDevices.contains(deviceId)) {
                        gatewayDeviceAdapter.selectedDevices.add(gatewayDevice)
                    }
                } else {
                    val deviceId = gatewayViewHolder.binding.rootView.tag
                    if (gatewayDeviceAdapter.selectedDevices.contains(deviceId)) {
                        gatewayDeviceAdapter.selectedDevices.remove(gatewayDevice)
                    }
                }
                // Runs after every toggle, even when the list did not change.
                gatewayDeviceAdapter.checkChanges()
            }
            1 -> {
                val smartDeviceAdapter2 = this.adapter as SmartDeviceAdapter2
                val smartViewHolder = this.holder as SmartViewHolder
                val smartDevice = this.device as SmartDevice
                if (value) {
                    val deviceId = smartViewHolder.binding.rootView.tag
                    if (!smartDeviceAdapter2.selectedDevices.contains(deviceId)) {
                        smartDeviceAdapter2.selectedDevices.add(smartDevice)
                    }
                } else {
                    val deviceId = smartViewHolder.binding.rootView.tag
                    if (smartDeviceAdapter2.selectedDevices.contains(deviceId)) {
                        smartDeviceAdapter2.selectedDevices.remove(smartDevice)
                    }
                }
                smartDeviceAdapter2.checkChanges()
            }
            else -> {
                // Unchecked cast to BaseShareDevice elements, while the constructor accepts a
                // ShareDeviceAdapter with any type argument.
                val shareDeviceAdapter = this.adapter as ShareDeviceAdapter<BaseShareDevice>
                val shareDeviceViewHolder = this.holder as ShareDeviceAdapter<*>.ShareDeviceViewHolder
                val baseShareDevice = this.device as BaseShareDevice
                if (value) {
                    val deviceId = shareDeviceViewHolder.binding.rootView.tag
                    if (!shareDeviceAdapter.selectedDevices.contains(deviceId)) {
                        shareDeviceAdapter.selectedDevices.add(baseShareDevice)
                    }
                } else {
                    val deviceId = shareDeviceViewHolder.binding.rootView.tag
                    if (shareDeviceAdapter.selectedDevices.contains(deviceId)) {
                        shareDeviceAdapter.selectedDevices.remove(baseShareDevice)
                    }
                }
                shareDeviceAdapter.onCheckChanges()
            }
        }
    }

    /**
     * These fields are typed Any, so the only valid combinations of adapter, holder, device and
     * type are the ones the three constructors create.
     */
    val adapter: Any
    val holder: Any
    val device: Any
    val type: Int

    constructor(gatewayDeviceAdapter: GatewayDeviceAdapter, gatewayViewHolder: GatewayViewHolder, gatewayDevice: GatewayDevice) {
        this.type = 0
        this.adapter = gatewayDeviceAdapter
        this.holder = gatewayViewHolder
        this.device = gatewayDevice
    }

    constructor(smartDeviceAdapter2: SmartDeviceAdapter2, smartViewHolder: SmartViewHolder, smartDevice: SmartDevice) {
        this.type = 1
        this.adapter = smartDeviceAdapter2
        this.holder = smartViewHolder
        this.device = smartDevice
    }

    constructor(shareDeviceAdapter: ShareDeviceAdapter<*>, shareDeviceViewHolder: ShareDeviceAdapter<*>.ShareDeviceViewHolder, baseShareDevice: BaseShareDevice) {
        this.type = 2
        this.adapter = shareDeviceAdapter
        this.holder = shareDeviceViewHolder
        this.device = baseShareDevice
    }
}
