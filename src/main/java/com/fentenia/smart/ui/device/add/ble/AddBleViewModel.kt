package com.fentenia.smart.ui.device.add.ble

import android.app.Application
import app.boxstore.BoxStoreHolder
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.objbox.SmartDevice

/**
 * No state of its own; the activity uses the shared appViewModel for scan results.
 */
class AddBleViewModel(application: Application) : BaseViewModel(application) {

    /** Stores the new device; with [remote] also binds it to the account and keeps the cloud id. */
    fun bindSmartDevice(smartDevice: SmartDevice, remote: Boolean) {
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(smartDevice)
        if (remote) {
            request({ requestBindSmartDevice(smartDevice) }, BindSmartDeviceSaver(smartDevice))
        }
    }
}
