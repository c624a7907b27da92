package com.fentenia.smart.app.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.os.Build
import app.boxstore.BoxStoreHolder
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.clj.fastble.BleManager
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.smart.google.R
import com.tencent.mmkv.MMKV

/**
 * The Application (named in the manifest). Start-up order: settings store, database store,
 * network client (reads the settings store and BaseApp.instance on first use), BLE manager, push.
 */
class AppFentenia : BaseApp() {

    /**
     * The cast fails if BaseApp.instance is any other Application.
     */
    companion object {
        @JvmStatic
        fun getInstance(): AppFentenia = BaseApp.instance as AppFentenia
    }

    /** Weakest signal (dBm) at which a scanned device counts as near enough to be added. */
    val rssi = -70

    /**
     * Read from the installed app's flags, so it follows the build that is actually running.
     */
    override fun isDebug(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun onCreate() {
        super.onCreate()
        // First, because the network client reads the settings store on its first use.
        MMKV.initialize(this)
        // Before anything reaches DbRepository, whose initializer already runs queries.
        BoxStoreHolder.init()
        BleManager.getInstance().init(this)
        PushServiceFactory.init(this)
        // Pushed notifications are shown on this channel from Android 8 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again on each start keeps the existing channel and only updates
            // its name.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Registration comes after the channel exists.
        PushServiceFactory.getCloudPushService().register(this, null)
    }
}
