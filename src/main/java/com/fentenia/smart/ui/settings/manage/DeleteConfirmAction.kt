/*
 * When invoked, asks the given ManageDeviceActivity to delete exactly the smart device and gateway
 * lists it was built with.
 */
package com.fentenia.smart.ui.settings.manage

import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice

class DeleteConfirmAction(
    val activity: ManageDeviceActivity,
    val smartDeviceList: List<SmartDevice>,
    val gatewayDeviceList: List<GatewayDevice>
) : Function0<Unit> {
    override fun invoke() {
        activity.delete(
            smartDeviceList,
            gatewayDeviceList
        )
    }
}
