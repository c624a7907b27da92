package com.fentenia.smart.ui.device.add.wifi.add

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Holds no state of its own; it binds the provisioned gateway or sensor to the account.
 */
class AddWifiViewModel(application: Application) : BaseViewModel(application) {

    /** Binds the gateway to the account, then stores what the cloud answers; true when both worked. */
    fun bindGateway(gatewayDevice: GatewayDevice): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        request({ bindGatewayRequest(gatewayDevice) }, BindGatewaySuccessHandler(result), BindGatewayErrorHandler(result))
        return result
    }

    /** Binds the sensor to the account, then stores it with its cloud id; true when both worked. */
    fun binSmartDevice(smartDevice: SmartDevice): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        request({ bindSmartDeviceRequest(smartDevice) }, BindSmartDeviceSuccessHandler(smartDevice, result), BindSmartDeviceErrorHandler(result))
        return result
    }
}
