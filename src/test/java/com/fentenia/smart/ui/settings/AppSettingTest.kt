/*
 * Checks that choices made on the settings screens reach the main screen's device card, the push
 * service and the app language. Each test starts from an emptied object store and a running local
 * cloud server. Helpers lay out the main list to read its first card, and search the latest dialog
 * for an item by its text.
 */
package com.fentenia.smart.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.boxstore.BoxStoreHolder
import app.export.AppLocales
import cloud.LocalCloudServer
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.main.MainActivity
import com.fentenia.smart.ui.settings.disturb.DisturbActivity
import com.fentenia.smart.waitUntil
import device.SettingsStore
import kotlinx.coroutines.runBlocking
import org.jaaksi.pickerview.topbar.DefaultTopBar
import org.jaaksi.pickerview.widget.PickerView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app settings reach the main list, the push service and the app's language. */
@RunWith(RobolectricTestRunner::class)
class AppSettingTest {

    @Before
    fun emptyStoreAndServerUp() {
        // Empties every box of the object store, so each test sees only the devices it puts.
        BoxStoreHolder.boxStore.removeAllObjects()
        // The local server's address is stored under the key the API client reads for its base
        // URL.
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
    }

    @After
    fun systemLanguageAgain() {
        // the language choice lives in utilcode's process-wide preferences: later tests start without it
        SPUtils.getInstance().remove("lan", true)
        // Passing true commits each removal at once rather than applying it later.
        SPUtils.getInstance("Utils").remove("KEY_LOCALE", true)
    }

    /** The first card of the main screen's list, laid out. */
    private fun card(main: MainActivity): View {
        val list = main.baseDeviceFragment.binding.recyclerView
        // An exact width, a height spec of 0 (unspecified) and a 4000-high layout make the list
        // create its rows; without the layout, getChildAt(0) finds no child. Called before every
        // read, so the card shows its latest binding.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        return list.getChildAt(0)
    }

    private fun text(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()

    private fun dialogItem(text: String): View {
        // Depth-first from the dialog's decor view; the first TextView whose text equals the
        // string wins, and a miss fails at the !! below.
        fun find(view: View): View? = when {
            view is TextView && view.text == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    @Test
    fun fahrenheitAndVpdSwitchedInSettingsChangeTheMainListCard() {
        DbRepository.smartDeviceBox.put(SmartDevice(mac = "C01122334466", deviceType = "F521", alias = "Cellar", temperature = 25f, humidity = 50f))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.baseDeviceFragment.mSmartDeviceAdapter.itemCount == 1 }
        // At 25 °C the card shows 25.00, and the third group stays hidden while VPD is off.
        assertEquals("25.00", text(card(main), R.id.data_tv1))
        assertEquals(View.GONE, card(main).findViewById<View>(R.id.group3).visibility)

        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        settings.binding.temperatureUnitSwitch.performClick()
        settings.binding.vpdSwitch.performClick()
        settings.finish()
        // 25 °C × 9/5 + 32 = 77 °F; the wait covers the time the change takes to reach the main
        // screen.
        waitUntil { text(card(main), R.id.data_tv1) == "77.00" }
        assertTrue(text(card(main), R.id.title_tv1).contains("℉"))
        assertEquals(View.VISIBLE, card(main).findViewById<View>(R.id.group3).visibility)
        // 1.58 agrees with a saturation vapour pressure near 3.17 kPa at 25 °C times (1 − 0.50).
        assertEquals("1.58", text(card(main), R.id.data_tv3))
    }

    @Test
    fun aDoNotDisturbWindowSavedIsHandedToThePushService() {
        val account = "quiet@example.com"
        // Asking for a code makes the local server hold one, which loginCode returns for the login
        // request.
        runBlocking { FenteniaNetwork.service.getLoginCode(account) }
        val login = runBlocking { FenteniaNetwork.service.login(LoginRequest(account, LocalCloudServer.loginCode(account)!!)) }
        SettingsStore.mmkv!!.encode("account", account)
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        // The token from that login makes the later requests run as this account.
        settings.appViewModel.setToken(login.responseData.token)
        // the user's settings arrive twice at login (the first poll and the load): let both land
        waitUntil { settings.appViewModel.userInfo.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        settings.binding.doNotDisturbLl.performClick()
        val screen = Robolectric.buildActivity(DisturbActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(screen.binding.doNotDisturbSwitch.isEnabled)

        screen.binding.doNotDisturbSwitch.performClick()
        // the start picker moved to 23:30 and confirmed; the end stays at its 06:00
        screen.binding.startTimeLl.performClick()
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val (hours, minutes) = (root.getChildAt(1) as ViewGroup).let { it.getChildAt(0) as PickerView to it.getChildAt(1) as PickerView }
        hours.value = 23
        // The listener is called by hand because setting value does not fire it; 22 and 0 are
        // passed as the old hour and minute.
        shadowOf(hours).onValueChangeListener.onValueChange(hours, 22, 23)
        minutes.value = 30
        shadowOf(minutes).onValueChangeListener.onValueChange(minutes, 0, 30)
        (root.getChildAt(0) as DefaultTopBar).btnConfirm.performClick()
        screen.binding.saveBt.performClick()
        // The save button turning disabled is taken as the sign that the save has run.
        waitUntil { !screen.binding.saveBt.isEnabled }

        // Start hour, start minute, end hour, end minute: 23:30 to 06:00.
        assertArrayEquals(intArrayOf(23, 30, 6, 0), PushServiceFactory.getCloudPushService().doNotDisturb)
        val saved = runBlocking { FenteniaNetwork.service.getUser() }.responseData
        assertEquals(true to "23:30", saved.doNotDisturb to saved.disturbStartTime)
    }

    @Test
    fun aLanguagePickedIsAppliedAndTheAppStartsAgainInIt() {
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        settings.binding.languageLl.performClick()
        dialogItem("Français").performClick()

        assertTrue(settings.isFinishing)
        assertEquals(AppLocales.LANGUAGES["Français"], AppLocales.getLocale())
        // The relaunch is started on the application and may come later, hence the wait.
        waitUntil { shadowOf(settings.application).peekNextStartedActivity() != null }
        assertEquals("fr", LanguageUtils.getAppContextLanguage().language)
        val relaunch: Intent = shadowOf(settings.application).nextStartedActivity
        // The relaunch targets the component of the package's launch intent.
        assertEquals(settings.packageManager.getLaunchIntentForPackage(settings.packageName)!!.component, relaunch.component)
    }
}
