/*
 * Sends a ShareDevices object through FenteniaNetwork's service and reports the outcome as a
 * Boolean in LiveData that the caller supplies.
 */
package com.fentenia.smart.ui.settings.shard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.entity.ShareDevices
import com.fentenia.smart.data.network.FenteniaNetwork

class ShardDeviceViewModel(application: Application) : BaseViewModel(application) {
    fun share(shareDevice: ShareDevices, result: MutableLiveData<Boolean>) {
        request({
            FenteniaNetwork.service.shareDevices(shareDevice)
        }, {
            // The caller gets only true or false, never the response itself; postValue lets this
            // be set from any thread.
            result.postValue(true)
        }, {
            result.postValue(false)
        })
    }
}
