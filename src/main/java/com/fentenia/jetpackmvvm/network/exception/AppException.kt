/*
 * Carries errCode and errorLog alongside the message.
 */
package com.fentenia.jetpackmvvm.network.exception

/**
 * 请求失败：服务器的错误码与提示，或由 ExceptionHandle 转换来的异常。
 */
class AppException(val errCode: Int, error: String?, val errorLog: String?) : Exception(error) {

    /**
     * A null error reads as empty.
     */
    val errorMsg: String = error ?: ""
}
