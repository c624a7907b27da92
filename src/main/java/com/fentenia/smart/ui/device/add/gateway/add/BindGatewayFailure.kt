/*
 * Reports a failed bind by posting false; the exception's details are not passed on.
 */
package com.fentenia.smart.ui.device.add.gateway.add

import androidx.lifecycle.MutableLiveData

import com.fentenia.jetpackmvvm.network.exception.AppException

internal class BindGatewayFailure(private val result: MutableLiveData<Boolean>) {

    operator fun invoke(it: AppException) {
        result.postValue(false)
    }
}
