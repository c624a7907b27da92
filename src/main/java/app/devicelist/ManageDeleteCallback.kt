/*
 * Handles confirmation of the delete dialog. If the list holds any gateway device, the deletion is
 * wrapped in a DeleteConfirmAction and passed to requireLogin; with only smart devices,
 * activity.delete runs directly.
 */
package app.devicelist

import com.lxj.xpopup.interfaces.OnConfirmListener

import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.settings.manage.ManageDeviceActivity
import com.fentenia.smart.ui.settings.manage.DeleteConfirmAction as ManageDeviceTask

class ManageDeleteCallback(val gatewayDeviceList: List<GatewayDevice>, val activity: ManageDeviceActivity, val smartDeviceList: List<SmartDevice>) :
    OnConfirmListener {
    override fun onConfirm() {
        if (!gatewayDeviceList.isEmpty()) {
            activity.appViewModel.requireLogin(action = ManageDeviceTask(this.activity, this.smartDeviceList, this.gatewayDeviceList))
        } else {
            activity.delete(this.smartDeviceList, this.gatewayDeviceList)
        }
    }

}
