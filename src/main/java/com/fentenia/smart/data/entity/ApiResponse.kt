/*
 * Wraps a server reply of code, message and optional payload for BaseResponse; success needs code
 * 0 and non-null data.
 */
package com.fentenia.smart.data.entity

import com.fentenia.jetpackmvvm.network.BaseResponse

class ApiResponse<T>(
    private var code: Int,
    private var message: String,
    private var data: T?
) :
    BaseResponse<T>() {
    override val responseCode: Int
        get() = code
    /**
     * Throws if data is null, so check isSuccess first.
     */
    override val responseData: T
        get() = data!!
    override val responseMsg: String
        get() = message

    override fun isSuccess(): Boolean {
        return responseCode == 0 && data != null
    }

    override fun isTokenInvalid(): Boolean {
        return responseCode == 3
    }
}
