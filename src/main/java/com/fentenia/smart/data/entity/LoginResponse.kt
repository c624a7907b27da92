package com.fentenia.smart.data.entity

import java.io.Serializable

/**
 * 登录成功的返回：之后每个请求以 Authorization 头带上的 token。
 */
data class LoginResponse(
    var token: String
) : Serializable
