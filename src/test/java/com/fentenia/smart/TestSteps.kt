package com.fentenia.smart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloud.LocalCloudServer
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.data.network.FenteniaNetwork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Steps the tests share. */

/** Runs the main looper in 100 ms steps while the app's threads work, until [done] holds or [timeoutMs] pass; a failure says what was [shown]. */
fun waitUntil(timeoutMs: Long = 10_000, shown: () -> Any = { "" }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
    assertTrue("shown: ${shown()}", done())
}

/** The texts of the visible text views in [v], in layout order. */
fun texts(v: View?): List<String> = when {
    v == null || v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The token the replacement server gives [account] for the login code it sent. */
fun tokenOf(account: String): String = runBlocking {
    FenteniaNetwork.service.getLoginCode(account)
    FenteniaNetwork.service.login(LoginRequest(account, LocalCloudServer.loginCode(account)!!)).responseData.token
}

/** The text of the last toast (utilcode shows it in its own view). */
fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
