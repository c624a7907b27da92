/*
 * Sets up one shared ApiService: a Retrofit client over OkHttp with a 10 MiB disk cache, the
 * header interceptor, fixed timeouts and, in debuggable builds only, traffic logging. The
 * companion object builds all of this, and the service itself is created on its first use. Both
 * serverUrl and the Retrofit base address read the same stored setting and fall back to the
 * default. serverUrl reads the setting on every call, while the service keeps the value it saw
 * when it was first built.
 */
package com.fentenia.smart.data.network

import networkbase.NetworkHeaders
import app.network.HeaderInterceptor
import api.ApiService
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.GsonBuilder
import com.fentenia.jetpackmvvm.base.BaseApp
import device.SettingsStore
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.content.pm.PackageManager
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class FenteniaNetwork private constructor() : NetworkHeaders() {

    companion object {
        /**
         * Must stay above headerInterceptor, because companion properties initialize in order and
         * the interceptor reads INSTANCE.headers.
         */
        val INSTANCE: FenteniaNetwork = FenteniaNetwork()

        /** The setting that holds the API base URL; unset, the address given here is used. */
        const val BASE_URL_KEY = "api_base_url"
        const val DEFAULT_BASE_URL = "https://api.example/v1/"

        /** The server the gateways and Wi-Fi devices are told to report to: the API setting's host and port. */
        fun serverUrl(): HttpUrl = (SettingsStore.mmkv?.decodeString(BASE_URL_KEY) ?: DEFAULT_BASE_URL).toHttpUrl()

        /** Adds INSTANCE.headers to every request; the token is set here after login. */
        val headerInterceptor = HeaderInterceptor(INSTANCE.headers)

        /**
         * Kotlin's default lazy is synchronized, so callers racing on first use still share a
         * single client.
         */
        val service: ApiService by lazy {
            val builder = OkHttpClient.Builder()
            val cacheFile = File(
                BaseApp.instance.externalCacheDir,
                "notwork_cache"
            )
            val cache = Cache(cacheFile, (1024 * 1024 * 10).toLong())
            builder.cache(cache)

            builder.addInterceptor(headerInterceptor)
            // Log network traffic only when the app is debuggable
            val packageName = Utils.getApp().packageName
            // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE; a blank package name or a failed lookup
            // counts as not debuggable.
            val isDebuggable = if (!StringUtils.isSpace(packageName)) {
                try {
                    (Utils.getApp().packageManager.getApplicationInfo(
                        packageName,
                        0
                    ).flags and 2) != 0
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
            if (isDebuggable) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = INSTANCE.logLevel
                // As a network interceptor, it logs requests after headerInterceptor has added its
                // headers.
                builder.addNetworkInterceptor(interceptor)
            }
            builder.connectTimeout(5, TimeUnit.SECONDS)
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            builder.retryOnConnectionFailure(true)
            val okHttpClient = builder.build()

            // Retrofit rejects a base URL whose path does not end in '/', so a stored value must
            // keep the trailing slash.
            Retrofit.Builder()
                .baseUrl(SettingsStore.mmkv?.decodeString(BASE_URL_KEY) ?: DEFAULT_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()
                .create(ApiService::class.java)
        }
    }
}
