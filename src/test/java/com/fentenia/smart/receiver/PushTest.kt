package com.fentenia.smart.receiver

import android.os.Looper
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.blankj.utilcode.util.LogUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** J16: pushes reach the app's receiver once the app has registered at start. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aPushedMessageReachesTheReceiver() {
        LogUtils.getConfig().setLogSwitch(true).setConsoleSwitch(true)
        val push = PushServiceFactory.getCloudPushService()
        assertTrue(push.deliverMessage(null, CPushMessage("m1", "Alarm", "F51F above its limit")))
        shadowOf(Looper.getMainLooper()).idle()

        val logs = ShadowLog.getLogs().map { it.msg }
        assertTrue(logs.any { it.contains("messageId: m1") && it.contains("F51F above its limit") })
    }
}
