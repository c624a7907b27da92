/*
 * Receives the result of turning on the push channel and only logs it at assert level: the
 * response on success, or the code and message on failure.
 */
package app.push

import com.alibaba.sdk.android.push.CommonCallback
import com.blankj.utilcode.util.LogUtils

class TurnOnPushChannelLogger : CommonCallback {
    override fun onSuccess(response: String) {
        LogUtils.a("turnOnPushChannel success $response")
    }

    override fun onFailed(errorCode: String, errorMessage: String) {
        LogUtils.a("turnOnPushChannel failed $errorCode $errorMessage")
    }
}
