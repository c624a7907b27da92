/*
 * Carries account and code for login, defaulting timeZone to the device's zone ID.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable
import java.util.TimeZone

data class LoginRequest(
    var account: String,
    var code: String,
    var timeZone: String = TimeZone.getDefault().id,
) : Serializable
