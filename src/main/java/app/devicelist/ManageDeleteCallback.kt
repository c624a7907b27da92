package app.devicelist

import com.lxj.xpopup.interfaces.OnConfirmListener

import com.fentenia.smart.app.base.AppViewModel
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.settings.manage.ManageDeviceActivity
import com.fentenia.smart.ui.settings.manage.ManageDeviceTask

class ManageDeleteCallback(val gatewayDeviceList: List<GatewayDevice>, val activity: ManageDeviceActivity, val smartDeviceList: List<SmartDevice>) :
    OnConfirmListener {
    override fun onConfirm() {
        // Gateways present go through the background task; with only smart devices the activity
        // deletes directly.
        if (!gatewayDeviceList.isEmpty()) {
            // null with mask 1 leaves the first optional argument at its default
            AppViewModel.launch(activity.appViewModel, null, ManageDeviceTask(this.activity, this.smartDeviceList, this.gatewayDeviceList), 1)
        } else {
            activity.deleteDevices(this.smartDeviceList, this.gatewayDeviceList)
        }
    }

}
