package com.fentenia.smart

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloud.LocalCloudServer
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Steps the tests share. */

/** Runs the main looper in 100 ms steps while the app's threads work, until [done] holds or [timeoutMs] pass; a failure says what was [shown]. */
fun waitUntil(timeoutMs: Long = 10_000, shown: () -> Any = { "" }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        // idleFor moves the paused main looper's clock on by 100 ms, so delayed posts run. The
        // short sleep gives the app's own threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
    // This checks once more after the loop, so a condition first met on the last pass still
    // passes. On timeout the message carries shown().
    assertTrue("shown: ${shown()}", done())
}

/** The texts of the visible text views in [v], in layout order. */
fun texts(v: View?): List<String> = when {
    // A view that is not VISIBLE yields nothing for itself or its children, so GONE and INVISIBLE
    // subtrees are skipped.
    v == null || v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The token the replacement server gives [account] for the login code it sent. */
fun tokenOf(account: String): String = runBlocking {
    FenteniaNetwork.service.getLoginCode(account)
    // The code is read back only after asking the server to send one. The !! makes the call fail
    // if no code was recorded for the account.
    FenteniaNetwork.service.login(LoginRequest(account, LocalCloudServer.loginCode(account)!!)).responseData.token
}

/** The text of the last toast (utilcode shows it in its own view). */
fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** The phone has Bluetooth LE and the app holds the location and Bluetooth permissions. */
fun bluetoothAllowed() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
    )
}

/**
 * A JHT-2 (F521) scan record of 62 bytes: flags; manufacturer data F5 21, MAC C0:11:22:33:44:[macEnd],
 * battery 90, cycle 1, storage 60, raw T 0x6666 (25.0 °C), raw RH 0x8000 (50 %); the 16-bit service
 * UUID F521; zero padding.
 */
fun f521Advertisement(macEnd: Int): ByteArray = ByteArray(62).also {
    // The 28 listed bytes fill the start and the remaining 34 stay zero. macEnd.toByte() keeps
    // only the low 8 bits, so 0x166 and 0x66 give the same record.
    byteArrayOf(
        2, 1, 6, 20, -1, 0xF5.toByte(), 0x21, 0xC0.toByte(), 0x11, 0x22, 0x33, 0x44, macEnd.toByte(), 90,
        1, 0, 0, 0, 60, 0, 0x66, 0x66, 0x80.toByte(), 0, 3, 3, 0x21, 0xF5.toByte()
    ).copyInto(it)
}

/** Logs [account] in on the login screen with the code the replacement server mailed, until the screen closes. */
fun logInThrough(screen: LoginActivity, account: String) {
    screen.binding.accountEdit.setText(account)
    screen.binding.codeBt.performClick()
    // The code reaches the server asynchronously, so the test waits until one is recorded before
    // typing it.
    waitUntil { LocalCloudServer.loginCode(account) != null }
    screen.binding.codeEdit.setText(LocalCloudServer.loginCode(account))
    screen.binding.loginBt.performClick()
    // Login counts as done only when the login screen is finishing.
    waitUntil { screen.isFinishing }
}
