/*
 * Runs BaseViewModel.request with a block that returns or throws a given reply, and records which
 * callback fired. Both callbacks write into result, so the tests tell success from error by its
 * type.
 */
package com.fentenia.jetpackmvvm.ext

import android.os.Looper
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.network.exception.AppException
import com.fentenia.smart.data.entity.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** request(): the reply's code decides between success, error and the login-failure callback. */
@RunWith(RobolectricTestRunner::class)
class RequestTest {

    private val viewModel = BaseViewModel(RuntimeEnvironment.getApplication())
    private var loginFailed = false
    private var result: Any? = null

    /**
     * Polls the main looper every 5 ms until a callback has set result or 5 s of wall time pass.
     * It then idles once more so anything still queued has run before the assertions.
     */
    private fun run(block: suspend () -> ApiResponse<String>) {
        viewModel.onLoginFailure = { loginFailed = true }
        viewModel.request(block, { result = it }, { result = it })
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun successHandsOverThePayload() {
        run { ApiResponse(0, "", "payload") }
        assertEquals("payload", result)
        assertFalse(loginFailed)
    }

    @Test
    fun failureCodeEmptyPayloadAndThrownCallReachError() {
        run { ApiResponse(1, "wrong code", "x") }
        assertEquals(1, (result as AppException).errCode)
        assertEquals("wrong code", (result as AppException).errorMsg)
        // Reset so the next run waits for its own callback rather than stopping at once.
        result = null
        // code 0 without a payload counts as failure, and must not crash on the missing data
        run { ApiResponse(0, "", null) }
        assertTrue(result is AppException)
        result = null
        // A thrown exception reaches the error callback with its message as errorMsg.
        run { throw IOException("offline") }
        assertEquals("offline", (result as AppException).errorMsg)
        assertFalse(loginFailed)
    }

    @Test
    fun tokenInvalidCallsLoginFailure() {
        // Code 3 goes to the error callback and also calls onLoginFailure.
        run { ApiResponse(3, "token invalid", null) }
        assertEquals(3, (result as AppException).errCode)
        assertTrue(loginFailed)
    }
}
