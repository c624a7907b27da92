/*
 * Builds real activities and fragments on the shared screen bases under Robolectric, idles the
 * main looper so posted work runs, and then checks views, the loading popup and recorded calls.
 * Two small subclasses record what the bases call: StateScreen appends each permission-flow
 * outcome and HookFragment appends each hook name, so both order and count can be compared. The
 * loading popup is reached by walking the content tree of the latest dialog. The Bluetooth test
 * calls bluetoothAllowed() before building its screen, so the permission flow can get as far as
 * the Bluetooth check.
 */
package com.fentenia.smart.app.base

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.fentenia.smart.bluetoothAllowed
import com.fentenia.smart.databinding.ActivityLoginBinding
import com.fentenia.smart.databinding.FragmentBaseDeviceBinding
import com.fentenia.smart.ui.login.LoginActivity
import com.fentenia.smart.ui.login.LoginViewModel
import com.lxj.xpopup.enums.PopupStatus
import com.lxj.xpopup.impl.LoadingPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The screen bases: their lifecycle hooks, the loading popup driven by the view model, and the permission flow. */
@RunWith(RobolectricTestRunner::class)
class ScreenFrameworkTest {

    /** A screen that reports the permission flow's outcome. */
    class StateScreen : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
        /**
         * Each call appends an entry, so the list length counts the calls and its order follows
         * them; the Bluetooth test expects one true per permission request.
         */
        val states = ArrayList<Boolean>()
        override fun initView(savedInstanceState: Bundle?) {}
        override fun initData() {}
        override fun onStateChanged(state: Boolean) {
            states += state
        }
    }

    /** A list fragment recording which base hooks ran. */
    class HookFragment : BaseFragment<LoginViewModel, FragmentBaseDeviceBinding>() {
        val calls = ArrayList<String>()
        /**
         * Starts with a value, so observing it fires as soon as the view lifecycle is started;
         * that is what puts "observed" into the call list.
         */
        val source = MutableLiveData("x")
        override fun initView(savedInstanceState: Bundle?) { calls += "initView" }
        override fun createObserver() { source.observe(viewLifecycleOwner) { calls += "observed" } }
        override fun initData() { calls += "initData" }
        override fun lazyLoadData() { calls += "lazyLoadData" }
    }

    /**
     * Runs every task already queued on the main looper without moving the clock forward; LiveData
     * delivery and popup show or dismiss happen there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null when no dialog has been shown or when its content holds no LoadingPopupView; the
     * caller's !! turns that into a test failure.
     */
    private fun loadingPopup(): LoadingPopupView? =
        (ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.content) as? android.view.ViewGroup)
            ?.let { findPopup(it) }

    /**
     * Depth-first search in child order that returns the first LoadingPopupView found.
     */
    private fun findPopup(view: View): LoadingPopupView? = when (view) {
        is LoadingPopupView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPopup(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun loginScreenShowsItsPanelAndTheLoadingPopupFollowsViewModelEvents() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // initView and initData ran: logged out, the login panel shows
        assertEquals(View.VISIBLE, activity.binding.loginCl.visibility)
        assertEquals(View.GONE, activity.binding.logoutCl.visibility)

        // Setting toastMessage is what shows the loading popup with that text; idle() lets the
        // screen's observer run first.
        activity.viewModel.toastMessage.value = "Logging in"
        idle()
        val popup = loadingPopup()!!
        assertEquals(PopupStatus.Show, popup.popupStatus)
        assertTrue(popupText(popup).contains("Logging in"))
        // A new timedMessage pair is what dismisses the popup here; this test does not check the
        // pair's values.
        activity.viewModel.timedMessage.value = 0L to ""
        idle()
        assertEquals(PopupStatus.Dismiss, popup.popupStatus)
        // once dismissed, the next loading message shows the popup again
        activity.viewModel.toastMessage.value = "Again"
        idle()
        // The same popup instance is reused: the reference taken earlier switches back to Show.
        assertEquals(PopupStatus.Show, popup.popupStatus)
    }

    /**
     * Joins the text of every descendant TextView with spaces, so the contains check finds the
     * message wherever it sits in the popup.
     */
    private fun popupText(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString(" ") { popupText(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun fragmentRunsItsHooksAndLazyLoadsOnceVisible() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = HookFragment()
        // commitNow runs the transaction at once, so the fragment's view exists before idle()
        // delivers the observer's first value.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        // Views are set up first, then data, then the observer fires, and lazy loading comes last
        // once the fragment is visible.
        assertEquals(listOf("initView", "initData", "observed", "lazyLoadData"), fragment.calls)
    }

    @Test
    fun grantedPermissionsReachOnStateChangedAfterBluetoothIsOn() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        bluetoothAllowed()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // With the adapter disabled, the flow must ask the user to turn Bluetooth on before it
        // reports a state.
        shadowOf(adapter).setEnabled(false)
        val screen = Robolectric.buildActivity(StateScreen::class.java).setup().get()

        // Bluetooth off: the user is asked to turn it on, and the answer decides the state
        screen.requestLocationPermissions()
        idle()
        // Reading the request fails the test if the screen started nothing for a result.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // Sends RESULT_OK back to the screen; the flow takes that as Bluetooth on and reports
        // true.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf(true), screen.states)

        // Bluetooth on: straight to the state
        shadowOf(adapter).setEnabled(true)
        screen.requestLocationPermissions()
        idle()
        assertEquals(listOf(true, true), screen.states)
        // Neither path closes the screen.
        assertFalse(screen.isFinishing)
    }
}
