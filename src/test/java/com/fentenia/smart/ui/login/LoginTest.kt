package com.fentenia.smart.ui.login

import cloud.LocalCloudServer
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.logInThrough
import com.fentenia.smart.waitUntil
import device.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login with the mailed code, the session token on the next requests, and login expiry. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun pointTheApiAtTheLocalServer() {
        // The server keeps running across tests: the API client is built once per process.
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
    }

    @Test
    fun loginWithTheMailedCodeKeepsTheTokenForTheNextRequests() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Logs in through the screen with the code the local server mailed.
        logInThrough(activity, "user@example.com")

        // The session token is kept in SettingsStore under "token".
        val token = SettingsStore.mmkv!!.decodeString("token")
        assertTrue(activity.appViewModel.isLoggedIn())
        assertTrue(!token.isNullOrBlank())
        assertEquals("user@example.com", activity.appViewModel.currentAccount())
        // pushes for the account now reach this phone
        assertEquals("user@example.com", PushServiceFactory.getCloudPushService().account)
        // the header now carries the token: the server answers the user's own settings
        assertTrue(runBlocking { FenteniaNetwork.service.getUser() }.isSuccess())

        // An empty token logs out. Requests then fail and the push account is unbound.
        activity.appViewModel.setToken("")
        assertFalse(runBlocking { FenteniaNetwork.service.getUser() }.isSuccess())
        assertNull(PushServiceFactory.getCloudPushService().account)
    }

    @Test
    fun aTokenInvalidAnswerOpensTheLoginScreen() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The server does not know this token, so it answers that the token is invalid.
        screen.appViewModel.setToken("expired")
        // It goes through the shared request wrapper, which handles the token-invalid answer.
        screen.viewModel.request({ FenteniaNetwork.service.getUser() })
        // The request runs in a coroutine, so the test waits for the started activity.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        // Even from the login screen itself, a new login screen is started.
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(screen.appViewModel.isLoggedIn())
    }
}
