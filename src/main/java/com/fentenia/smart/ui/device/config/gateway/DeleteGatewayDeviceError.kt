/*
 * Error path for deletion: the AppException is ignored and only false reaches the observer.
 */
package com.fentenia.smart.ui.device.config.gateway

import androidx.lifecycle.MutableLiveData

import com.fentenia.jetpackmvvm.network.exception.AppException

val deleteGatewayDeviceError: (result: MutableLiveData<Boolean>, it: AppException) -> Unit = { result, exception ->
    result.postValue(false)
}
