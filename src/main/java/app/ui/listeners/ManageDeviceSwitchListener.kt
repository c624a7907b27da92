/*
 * Handles one switch on either of two screens, picked by the constructor used: on the settings
 * screen it pushes the VPD state to a view-model flag and saves it under "vpd"; on the
 * device-manage screen it works as select-all for both device lists.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.fentenia.smart.ui.settings.BaseAppSettingActivity
import com.fentenia.smart.ui.settings.manage.ManageDeviceActivity
import device.SettingsStore

//type 0: VPD 开关; type 1: 全选设备
class ManageDeviceSwitchListener private constructor(val type: Int, val target: Any) :
    CompoundButton.OnCheckedChangeListener {

    constructor(activity: BaseAppSettingActivity) : this(0, activity)

    constructor(activity: ManageDeviceActivity) : this(1, activity)

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val activity = target as BaseAppSettingActivity
                activity.appViewModel.vpdEnabled.postValue(isChecked)
                SettingsStore.mmkv?.encode("vpd", isChecked)
            }
            else -> {
                val activity = target as ManageDeviceActivity
                val smartDeviceAdapter = activity.mSmartDeviceAdapter
                // Clearing first makes the selection equal the full list when checked and empty
                // when unchecked, e.g. 2 of 5 selected becomes 5 or 0.
                smartDeviceAdapter.selectedDevices.clear()
                if (isChecked) {
                    smartDeviceAdapter.selectedDevices.addAll(smartDeviceAdapter.devices)
                }
                // Redraws every row so the marks follow the new selection.
                smartDeviceAdapter.notifyDataSetChanged()
                val gatewayDeviceAdapter = activity.mGatewayDeviceAdapter
                gatewayDeviceAdapter.selectedDevices.clear()
                if (isChecked) {
                    gatewayDeviceAdapter.selectedDevices.addAll(gatewayDeviceAdapter.devices)
                }
                gatewayDeviceAdapter.notifyDataSetChanged()
            }
        }
    }
}
