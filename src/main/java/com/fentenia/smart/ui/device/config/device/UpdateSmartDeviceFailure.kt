/*
 * Failure callback for updateSmartDevice's request: ignores the AppException and posts false, so
 * observers see the update failed.
 */
package com.fentenia.smart.ui.device.config.device

import androidx.lifecycle.MutableLiveData
import com.fentenia.jetpackmvvm.network.exception.AppException

class UpdateSmartDeviceFailure(private val result: MutableLiveData<Boolean>) : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        result.postValue(false)
    }
}
