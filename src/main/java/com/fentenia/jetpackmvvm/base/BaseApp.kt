/*
 * Base Application that stores itself in instance during onCreate, sets up the utility library,
 * and turns on crash capture only outside debug builds. Log output follows isDebug. Network
 * changes are pushed into the shared networkStatus LiveData. It also owns an app-scoped
 * ViewModelStore, so ViewModels fetched through appViewModelProvider stay alive as long as the
 * Application object does, not just one screen. instance must not be read before onCreate has run.
 */
package com.fentenia.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils

abstract class BaseApp : Application(), ViewModelStoreOwner {

    companion object {
        lateinit var instance: BaseApp
            private set

        /**
         * The listener updates this with postValue, so changes from any thread reach observers on
         * the main thread. It starts with no value until the first network change arrives.
         */
        val networkStatus = MutableLiveData<NetworkUtils.NetworkType>()
    }

    private val appViewModelStore: ViewModelStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelStore()
    }

    /**
     * This is a Lazy, not a delegate, so callers read appViewModelProvider.value. That first read
     * builds the provider over the app-scoped store.
     */
    val appViewModelProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(getViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }

    override fun getViewModelStore(): ViewModelStore {
        return appViewModelStore
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // 初始化Utils
        Utils.init(this)

        if (!isDebug()) {
            CrashUtils.init()
        }

        LogUtils.getConfig().apply {
            setLogSwitch(isDebug())
            setConsoleSwitch(isDebug())
        }

        NetworkUtils.registerNetworkStatusChangedListener(NetworkListener)
    }

    abstract fun isDebug(): Boolean

    private object NetworkListener : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
            networkStatus.postValue(NetworkUtils.NetworkType.NETWORK_NO)
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            networkStatus.postValue(networkType)
        }
    }
}
