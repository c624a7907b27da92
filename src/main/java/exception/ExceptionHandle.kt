/*
 * An AppException passes through unchanged. Anything else, null included, becomes code -1 with the
 * throwable's message and its toString.
 */
package exception

import com.fentenia.jetpackmvvm.network.exception.AppException

/**
 * 把请求中抛出的任何异常统一成 AppException，交给 request() 的 error 回调。
 */
object ExceptionHandle {

    fun handleException(e: Throwable?): AppException {
        if (e is AppException) return e
        return AppException(-1, e?.message, e?.toString())
    }
}
