/**
 * Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push): not served from Maven Central.
 * There is no push server here: the service keeps its state (registered, channel on, the account
 * bound to this device, the do-not-disturb window), answers each call at once, and hands a pushed
 * message or notification to the app's MessageReceiver as the push channel would.
 */
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class CloudPushService {

    private Context context;
    private boolean registered;
    private boolean channelOn;
    private String account;
    /** Start hour, start minute, end hour, end minute; null while the mode is off. */
    private int[] doNotDisturb;

    /** Registers this device with the push channel; messages reach the app from then on. */
    public void register(Context context, CommonCallback callback) {
        this.context = context.getApplicationContext();
        registered = true;
        if (callback != null) callback.onSuccess(context.getPackageName());
    }

    public void turnOnPushChannel(CommonCallback callback) {
        channelOn = true;
        if (callback != null) callback.onSuccess("on");
    }

    /** Removes the app's shown notifications. */
    public void clearNotifications() {
        if (context == null) return;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** Binds the device to an account, so pushes for that account reach it. */
    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        if (callback != null) callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        if (callback != null) callback.onSuccess("");
    }

    /**
     * The window is only stored; unlike the SDK, nothing here checks it when a notification is
     * delivered or shown.
     */
    public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
        doNotDisturb = new int[]{startHour, startMinute, endHour, endMinute};
        if (callback != null) callback.onSuccess("");
    }

    public void closeDoNotDisturbMode() {
        doNotDisturb = null;
    }

    public String getAccount() {
        return account;
    }

    public int[] getDoNotDisturb() {
        return doNotDisturb;
    }

    /**
     * Hands a pushed message for [toAccount] (null: every device) to the app's MessageReceiver.
     * Nothing reaches an unregistered device, or one bound to another account.
     */
    public boolean deliverMessage(String toAccount, CPushMessage message) {
        Intent intent = intentFor(toAccount, MessageReceiver.TYPE_MESSAGE);
        if (intent == null) return false;
        intent.putExtra(MessageReceiver.EXTRA_ID, message.getMessageId())
                .putExtra(MessageReceiver.EXTRA_TITLE, message.getTitle())
                .putExtra(MessageReceiver.EXTRA_CONTENT, message.getContent());
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Hands a pushed notification for [toAccount] (null: every device) to the app's MessageReceiver
     * and shows it (from Android 8 on the app's first notification channel); tapping it reports it
     * opened to the receiver.
     */
    public boolean deliverNotification(String toAccount, String title, String summary, Map<String, String> extras) {
        Intent intent = intentFor(toAccount, MessageReceiver.TYPE_NOTIFICATION);
        if (intent == null) return false;
        intent.putExtra(MessageReceiver.EXTRA_TITLE, title).putExtra(MessageReceiver.EXTRA_CONTENT, summary);
        for (Map.Entry<String, String> e : extras.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        context.sendBroadcast(intent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            java.util.List<NotificationChannel> channels = manager.getNotificationChannels();
            if (channels.isEmpty()) return true;
            builder = new Notification.Builder(context, channels.get(0).getId());
        } else {
            builder = new Notification.Builder(context);
        }
        Intent opened = new Intent(intent).setAction(MessageReceiver.ACTION_OPENED);
        int id = (int) System.currentTimeMillis();
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(summary)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
        return true;
    }

    private Intent intentFor(String toAccount, String type) {
        if (!registered || (toAccount != null && !toAccount.equals(account))) return null;
        return new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, type);
    }
}
