/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push): not served from Maven Central.
 * The app's receiver of pushes: the manifest declares its subclass for the actions below, and each
 * broadcast is turned into the matching callback.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_ID = "msgid";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";
    static final String TYPE_MESSAGE = "message";
    static final String TYPE_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
                onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_ID), title, content));
            } else {
                onNotification(context, title, content, extras(intent));
            }
        } else if (ACTION_OPENED.equals(intent.getAction())) {
            // Passes Map.toString(), such as {id=7} for one extra, whereas the SDK passes the
            // extras as a JSON string like {"id":"7"}, so a JSON parser rejects this value.
            onNotificationOpened(context, title, content, extras(intent).toString());
        } else if (ACTION_REMOVED.equals(intent.getAction())) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_ID));
        }
    }

    // The extras other than the push's own fields.
    private static Map<String, String> extras(Intent intent) {
        Map<String, String> map = new HashMap<>();
        Bundle bundle = intent.getExtras();
        if (bundle == null) return map;
        for (String key : bundle.keySet()) {
            if (!key.equals(EXTRA_TYPE) && !key.equals(EXTRA_ID) && !key.equals(EXTRA_TITLE) && !key.equals(EXTRA_CONTENT)) {
                map.put(key, String.valueOf(bundle.get(key)));
            }
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage message) {}

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {}

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationRemoved(Context context, String messageId) {}

    /**
     * Nothing in this stub calls this, whereas the SDK calls it when a notification with no open
     * action is tapped.
     */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {}
}
