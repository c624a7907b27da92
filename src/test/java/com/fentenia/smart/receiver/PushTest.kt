/*
 * Checks the two push entry points. A message delivered through the cloud push service must reach
 * the app's receiver, which logs it, and the test looks for that line in ShadowLog. An opened
 * notification starts PopupPushActivity, which must finish at once after starting MainActivity,
 * and that started intent is then built into a real main screen.
 */
package com.fentenia.smart.receiver

import android.content.Intent
import android.os.Looper
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.blankj.utilcode.util.LogUtils
import com.fentenia.smart.ui.main.MainActivity
import com.fentenia.smart.ui.push.PopupPushActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Pushes reach the app's receiver once the app has registered at start; an opened notification shows the main screen. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aPushedMessageReachesTheReceiver() {
        // Logging is switched on so the receiver's log line reaches ShadowLog.
        LogUtils.getConfig().setLogSwitch(true).setConsoleSwitch(true)
        val push = PushServiceFactory.getCloudPushService()
        // deliverMessage returns true when the message was handed on; no context is passed.
        assertTrue(push.deliverMessage(null, CPushMessage("m1", "Alarm", "F51F above its limit")))
        shadowOf(Looper.getMainLooper()).idle()

        val logs = ShadowLog.getLogs().map { it.msg }
        // The message id and its body must appear in the same log line.
        assertTrue(logs.any { it.contains("messageId: m1") && it.contains("F51F above its limit") })
    }

    @Test
    fun anOpenedNotificationOpensTheMainScreen() {
        val notification = Intent(RuntimeEnvironment.getApplication(), PopupPushActivity::class.java)
            .putExtra("title", "Alarm").putExtra("summary", "F51F above its limit").putExtra("mac", "C01122334466")
        // Only create() runs, since the popup finishes and starts the main screen from there.
        val popup = Robolectric.buildActivity(PopupPushActivity::class.java, notification).create().get()

        assertTrue(popup.isFinishing)
        val next = shadowOf(popup).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Building MainActivity from the started intent must attach the device list fragment.
        assertTrue(Robolectric.buildActivity(MainActivity::class.java, next).setup().get().baseDeviceFragment.isAdded)
    }
}
