/*
 * The ConcurrentHashMap lets headers be written and read from different threads without extra
 * locking. The log level stays fixed at BODY.
 */
package networkbase

import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.ConcurrentHashMap

/**
 * 网络请求的公共配置：每个请求都带上的请求头（登录后加入 Authorization）与调试日志级别。
 */
open class NetworkHeaders {

    val headers: MutableMap<String, String> = ConcurrentHashMap()

    val logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY
}
