/*
 * Reports a failed gateway bind by posting false to the shared result, whatever the exception
 * says.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import androidx.lifecycle.MutableLiveData
import com.fentenia.jetpackmvvm.network.exception.AppException

class BindGatewayErrorHandler(private val result:MutableLiveData<Boolean>) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        result.postValue(false)
    }

}
