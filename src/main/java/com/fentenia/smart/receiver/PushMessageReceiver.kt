/*
 * Handles the push SDK's message and notification callbacks by logging their arguments through
 * LogUtils at assert level. None of the overrides changes state, starts a screen or passes data
 * elsewhere, so incoming pushes have no effect beyond the log.
 */
package com.fentenia.smart.receiver

import android.content.Context

import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.blankj.utilcode.util.LogUtils

class PushMessageReceiver : MessageReceiver() {
    //消息
    override fun onMessage(context: Context?, cPushMessage: CPushMessage) {
        LogUtils.a("onMessage, messageId: ${cPushMessage.messageId}, title: ${cPushMessage.title}, content:" + cPushMessage.content)
    }

    //通知
    override fun onNotification(context: Context?, title: String, summary: String, extraMap: Map<String, String>) {
        LogUtils.a("Receive notification, title: $title, summary: $summary, extraMap: $extraMap")
    }

    override fun onNotificationRemoved(context: Context?, messageId: String?) {
        LogUtils.a("onNotificationRemoved")
    }

    /**
     * In this callback and in onNotificationOpened, extraMap arrives as a String, not the Map that
     * onNotification receives, so it is logged as given.
     */
    override fun onNotificationClickedWithNoAction(context: Context?, title: String, summary: String, extraMap: String) {
        LogUtils.a("onNotificationClickedWithNoAction, title: $title, summary: $summary, extraMap:$extraMap")
    }

    //通知被打开
    override fun onNotificationOpened(context: Context?, title: String, summary: String, extraMap: String) {
        LogUtils.a("onNotificationOpened, title: $title, summary: $summary, extraMap:$extraMap")
    }

    /**
     * The open type, activity and URL are only logged; nothing here acts on them.
     */
    override fun onNotificationReceivedInApp(context: Context?, title: String, summary: String, extraMap: Map<String, String>, openType: Int, openActivity: String, openUrl: String) {
        LogUtils.a("onNotificationReceivedInApp, title: $title, summary: $summary, extraMap:$extraMap, openType:$openType, openActivity:$openActivity, openUrl:$openUrl")
    }
}
