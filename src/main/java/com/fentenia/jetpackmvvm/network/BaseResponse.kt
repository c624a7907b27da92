package com.fentenia.jetpackmvvm.network

/**
 * 服务器返回数据的基类：request() 以 isSuccess 判断成功、isTokenInvalid 判断登录失效，
 * 成功时把 responseData 交给调用方。
 */
abstract class BaseResponse<T> {

    /**
     * The raw server code; what counts as success is left to isSuccess().
     */
    abstract val responseCode: Int

    abstract val responseData: T

    abstract val responseMsg: String

    abstract fun isSuccess(): Boolean

    abstract fun isTokenInvalid(): Boolean
}
