/*
 * Adds a fixed set of extra headers to each outgoing OkHttp request. The map given at construction
 * is kept by reference and read on every intercept, so entries added later through addHeader apply
 * to all following requests.
 */
package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor constructor(headers: MutableMap<String, String>?) : Interceptor {
    val headers: MutableMap<String, String>?

    init {
        this.headers = headers
    }

    /**
     * Sets one header for every later request, replacing an earlier value under the same name.
     */
    fun addHeader(name: String, value: String) {
        // When the map given was null, this does nothing and no headers are ever added.
        headers?.put(name, value)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        if (headers != null && !headers.isEmpty()) {
            val keys: Set<String> = headers.keys
            val interator: Iterator<String> = keys.iterator()
            while (interator.hasNext()) {
                val key: String = interator.next()
                val value: String? = headers[key]
                if (value != null) {
                    builder.addHeader(key, value).build()
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
