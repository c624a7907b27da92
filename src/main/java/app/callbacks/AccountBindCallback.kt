package app.callbacks

import com.alibaba.sdk.android.push.CommonCallback
import com.blankj.utilcode.util.LogUtils
import device.SettingsStore

/**
 * [CommonCallback] that logs the result of binding an account with the push service.
 */
class AccountBindCallback : CommonCallback {

    override fun onFailed(code: String, message: String) {
        LogUtils.a("bindAccount failed $code  $message")
    }

    /**
     * A missing store or "account" entry logs an empty string after the success value.
     */
    override fun onSuccess(s: String) {
        LogUtils.a(
            "bindAccount success $s  ${SettingsStore.mmkv?.decodeString("account") ?: ""}",
        )
    }
}
