/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push): not served from Maven Central.
 * There is no push server here: the service keeps the account bound to this device and answers
 * each call at once.
 */
package com.alibaba.sdk.android.push;

public class CloudPushService {

    private String account;

    /** Binds the device to an account, so pushes for that account reach it. */
    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        if (callback != null) callback.onSuccess(account);
    }
}
