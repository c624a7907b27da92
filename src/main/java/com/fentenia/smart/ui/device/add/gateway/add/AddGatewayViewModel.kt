package com.fentenia.smart.ui.device.add.gateway.add

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.objbox.GatewayDevice

import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Holds no state of its own; it binds the configured gateway to the account.
 */
class AddGatewayViewModel(application:Application):BaseViewModel(application) {

    /** Binds the gateway to the account, then stores what the cloud answers; true when both worked. */
    fun bindGateway(gatewayDevice: GatewayDevice): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        request({ BindGatewayRequest(gatewayDevice)() }, BindGatewayInsert(result)::invoke, BindGatewayFailure(result)::invoke)
        return result
    }
}
