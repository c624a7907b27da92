package com.fentenia.smart.app.base

import android.content.pm.ApplicationInfo
import app.boxstore.BoxStoreHolder
import com.clj.fastble.BleManager
import com.fentenia.jetpackmvvm.base.BaseApp
import com.tencent.mmkv.MMKV

/**
 * The Application (named in the manifest). Start-up order: settings store, database store,
 * network client (reads the settings store and BaseApp.instance on first use), BLE manager.
 */
class AppFentenia : BaseApp() {

    companion object {
        @JvmStatic
        fun getInstance(): AppFentenia = BaseApp.instance as AppFentenia
    }

    /** Weakest signal (dBm) at which a scanned device counts as near enough to be added. */
    val rssi = -70

    override fun isDebug(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        BoxStoreHolder.init()
        BleManager.getInstance().init(this)
    }
}
