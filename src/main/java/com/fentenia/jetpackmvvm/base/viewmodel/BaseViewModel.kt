package com.fentenia.jetpackmvvm.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 基类ViewModel
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * toastMessage是MutableLiveData类型的对象，用于存储一个String类型的Toast消息。
     */
    val toastMessage = MutableLiveData<String>()

    /**
     * timedMessage也是一个MutableLiveData类型的对象，用于存储一个Pair<Long, String>类型的计时和Toast消息。
     */
    val timedMessage = MutableLiveData<Pair<Long, String>>()

    /**
     * onLoginFailure是一个可为空的变量，用于存储一个类型为() -> Unit的无参数函数。
     */
    var onLoginFailure: (() -> Unit)? = null

}
