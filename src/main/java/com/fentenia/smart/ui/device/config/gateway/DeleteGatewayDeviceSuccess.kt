package com.fentenia.smart.ui.device.config.gateway

import androidx.lifecycle.MutableLiveData

import app.boxstore.BoxStoreHolder

import com.fentenia.smart.data.objbox.GatewayDevice

/**
 * Removes the device locally only after the server confirmed; the response payload is ignored, and
 * postValue allows calling from a background thread.
 */
val deleteGatewayDeviceSuccess: (gatewayDevice: GatewayDevice, result: MutableLiveData<Boolean>, it: Any) -> Unit =
    { gatewayDevice, result, _ ->
        // Drop the device from the local database once the server confirmed the deletion
        BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).remove(
            gatewayDevice
        )
        result.postValue(true)
    }
