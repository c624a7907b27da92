/*
 * Runs suspend calls from a BaseViewModel in viewModelScope, executing the call on the IO
 * dispatcher and posting status text to the view model's toastMessage and timedMessage. request
 * routes each BaseResponse into one of three paths: a success that carries data, a non-success
 * response turned into AppException, or an exception thrown by the call. Each path may post a
 * message, waits 500 ms only when that message is non-blank, then calls the matching callback.
 * launch runs work without a result and only logs failures.
 */
package com.fentenia.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import exception.ExceptionHandle
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.network.BaseResponse
import com.fentenia.jetpackmvvm.network.exception.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述　:  对协程进行了功能封装,可以选择是否实现请求前的动画和请求结束后的操作
 */


fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit = {},
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "",
    loadedSuccessMessage: String = "",
    loadedFailureMessage: String = ""
) {
    viewModelScope.launch {
        runCatching {
            if (isShowDialog) toastMessage.postValue(loadingMessage)
            // Only block runs on IO; message posting and the callbacks run on viewModelScope's
            // dispatcher.
            withContext(Dispatchers.IO) { block() }
        }.onSuccess {
            try {
                coroutineScope {
                    // A non-success response is thrown as AppException so the catch below handles
                    // it the same way as other business errors.
                    when {
                        it.isSuccess() -> {
                            val message = when {
                                // A caller-supplied success text takes priority over the server's
                                // responseMsg; when isShowDialog is false the message is always
                                // empty.
                                isShowDialog && loadedSuccessMessage.isNotBlank() ->  loadedSuccessMessage
                                isShowDialog && it.responseMsg.isBlank() ->  ""
                                isShowDialog && it.responseMsg.isNotBlank() ->  it.responseMsg
                                else -> ""
                            }
                            // For example, a blank message gives 0 ms, so success runs at once.
                            val delayTime = if (message.isNotBlank()) 500L else 0L
                            if (isShowDialog) timedMessage.postValue(delayTime to message)
                            delay(delayTime)
                            success(it.responseData)
                        }
                        else -> throw AppException(it.responseCode,it.responseMsg,it.responseMsg)
                    }
                }
            } catch (e: AppException) {
                val message = when {
                    // An invalid token gives an empty message even when loadedFailureMessage is
                    // set.
                    isShowDialog && it.isTokenInvalid() -> ""
                    isShowDialog && loadedFailureMessage.isNotBlank() -> loadedFailureMessage
                    isShowDialog && e.errorMsg.isBlank() -> ""
                    isShowDialog && e.errorMsg.isNotBlank() -> e.errorMsg
                    else -> ""
                }
                val delayTime = if (message.isNotBlank()) 500L else 0L
                if (isShowDialog) timedMessage.postValue(delayTime to message)
                delay(delayTime)
                error(ExceptionHandle.handleException(e))
                // onLoginFailure runs only for token-invalid responses, after error has been
                // called.
                if (it.isTokenInvalid()) onLoginFailure?.invoke()
            }
        }.onFailure {
            val message = when {
                // Exceptions from block itself show only the caller's loadedFailureMessage and
                // never any server text.
                isShowDialog -> loadedFailureMessage
                else -> ""
            }
            val delayTime = if (message.isNotBlank()) 500L else 0L
            if (isShowDialog) timedMessage.postValue(delayTime to message)
            delay(delayTime)
            error(ExceptionHandle.handleException(it))
        }
    }
}

/**
 * 在 viewModelScope 中于 IO 线程执行 block，不处理返回数据；异常只记入日志，不会结束应用。
 */
fun BaseViewModel.launch(block: suspend () -> Unit) {
    viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) { block() }
        }.onFailure { LogUtils.e(it) }
    }
}
