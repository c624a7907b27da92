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

    /** Turns the push channel on; with no push server here it only reports success. */
    public void turnOnPushChannel(CommonCallback callback) {
        if (callback != null) callback.onSuccess("on");
    }

    /** Removes the app's shown push notifications. */
    public void clearNotifications() {
        android.content.Context context = com.blankj.utilcode.util.Utils.getApp();
        ((android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
