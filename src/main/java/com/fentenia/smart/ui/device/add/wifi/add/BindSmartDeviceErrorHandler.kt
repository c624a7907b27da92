/*
 * Reports a failed sensor bind by posting false to the shared result; the exception itself is
 * ignored.
 */
package com.fentenia.smart.ui.device.add.wifi.add

import androidx.lifecycle.MutableLiveData
import com.fentenia.jetpackmvvm.network.exception.AppException

class BindSmartDeviceErrorHandler(private val result:MutableLiveData<Boolean>) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        result.postValue(false)
    }

}
