/*
 * Gives the alarm screen its data: alarm queries go straight to the local database as paged
 * LiveData, while syncNetwork looks up the stored alarm for a MAC and starts a network sync from
 * its id, reporting through the caller's LiveData.
 */
package com.fentenia.smart.ui.device.alarm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.data.repository.NetworkRepository
import kotlinx.coroutines.launch

class AlarmDataViewModel(application: Application) : BaseViewModel(application) {

    fun queryAlarms(
        mac: String,
        types: Array<Int>,
        stratTime: Long,
        endTime: Long
    ): LiveData<PagingData<AlarmData>> {
        return DbRepository.queryAlarms(mac, types, stratTime, endTime)
    }

    fun syncNetwork(mac: String, liveData: MutableLiveData<Boolean>) {
        viewModelScope.launch {
            val alarmData = DbRepository.findAlarmByMac(mac)
            // With no stored alarm for this MAC, the sync starts from id 0.
            val id = alarmData?.id ?: 0L
            NetworkRepository.syncAlertData(id.toInt(), mac, liveData)
        }
    }
}
