/*
 * Each public method makes a fresh LiveData and returns it at once. It hands the request helper
 * three function values from sibling files: the suspend server call, a success handler that
 * changes the local box and posts true, and an error handler that posts false.
 */
package com.fentenia.smart.ui.device.config.gateway

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.objbox.GatewayDevice

/**
 * Rename and delete of a gateway: the server first, then the local copy; each answers true or false.
 */
class ConfigGatewayViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Callers must observe the returned LiveData, since its value arrives later through postValue.
     */
    fun updateGatewayDevice(gatewayDevice: GatewayDevice): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        request({ updateGatewayDeviceRequest(gatewayDevice) }, { updateGatewayDeviceSuccess(gatewayDevice, result, it) }, { updateGatewayDeviceError(result, it) })
        return result
    }

    fun deleteGatewayDevice(gatewayDevice: GatewayDevice): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        request({ deleteGatewayDeviceRequest(gatewayDevice) }, { deleteGatewayDeviceSuccess(gatewayDevice, result, it) }, { deleteGatewayDeviceError(result, it) })
        return result
    }

}
