/*
 * Exposes two suspend calls that forward directly to FenteniaNetwork.service: one requests a login
 * code for an account, the other submits a LoginRequest. Neither catches errors, so any exception
 * reaches the calling coroutine.
 */
package com.fentenia.smart.ui.login

import android.app.Application
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.network.BaseResponse
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.data.entity.LoginResponse
import com.fentenia.smart.data.network.FenteniaNetwork

class LoginViewModel(application: Application) : BaseViewModel(application) {

    suspend fun getCode(account: String):BaseResponse<Any>{
        return FenteniaNetwork.service.getLoginCode(account)
    }

    suspend fun login(request: LoginRequest): BaseResponse<LoginResponse> {
        return FenteniaNetwork.service.login(request)
    }
}
