package com.fentenia.smart.ui.device.config.gateway

import androidx.lifecycle.MutableLiveData

import app.boxstore.BoxStoreHolder

import com.fentenia.smart.data.objbox.GatewayDevice

/**
 * put inserts or overwrites by the device's id, so the local copy matches what the server
 * accepted.
 */
val updateGatewayDeviceSuccess: (gatewayDevice: GatewayDevice, result: MutableLiveData<Boolean>, it: Any) -> Unit =
    { gatewayDevice, result, _ ->
        // Store the updated device locally once the server accepted it
        BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).put(gatewayDevice)
        result.postValue(true)
    }
