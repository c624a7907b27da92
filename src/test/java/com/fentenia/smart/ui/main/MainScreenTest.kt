package com.fentenia.smart.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.boxstore.BoxStoreHolder
import cloud.LocalCloudServer
import com.fentenia.smart.bluetoothAllowed
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.f521Advertisement
import com.fentenia.smart.google.R
import com.fentenia.smart.texts
import com.fentenia.smart.tokenOf
import com.fentenia.smart.ui.dialog.AgreementsDialog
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInDevice
import standin.StandInRadio

/** The start through the agreements to the main screen, its two lists, pull to refresh and live BLE readings. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serverUp() {
        // Clears every stored object so devices saved by an earlier test never show up in these
        // lists.
        BoxStoreHolder.boxStore.removeAllObjects()
        // Stores the local server's URL under the base URL key so network calls go to it; `!!`
        // fails if the settings store has not been initialised.
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
    }

    /**
     * setup() runs create, start and resume, so the screen is showing when it is returned.
     */
    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun theAgreementsAreAskedOnTheFirstLaunchOnly() {
        val declined = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Declining finishes the launcher without starting any screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_bt).performClick()
        assertTrue(declined.isFinishing)
        assertNull(shadowOf(declined).nextStartedActivity)

        // The dialog appears again on this launch, because declining did not record the agreement.
        val first = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue((dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) is AgreementsDialog)
        dialog.findViewById<View>(R.id.agree_bt).performClick()
        // Agreeing moves on to the main screen.
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        openMain()

        // Forgets the earlier dialogs, so the null check below sees only what the third launch
        // shows.
        ShadowDialog.reset()
        val later = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }

    @Test
    fun anAdvertisementSeenOnPullToRefreshShowsItsReadingOnTheCard() {
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java)
            .put(SmartDevice(mac = "C01122334455", deviceType = "F521", alias = "Kitchen"))
        bluetoothAllowed()
        val remote = StandInRadio.place(StandInDevice("C0:11:22:33:44:55"), "JHT-F521")
        StandInRadio.advertise(remote, f521Advertisement(0x55), -58)

        val main = openMain()
        main.binding.refreshLayout.autoRefresh()
        // Waits up to 30,000 ms for the alias and for 25.00 and 50.00, the same temperature and
        // humidity the scan test decodes from this advertisement, shown with two decimals.
        waitUntil(30_000, { texts(main.baseDeviceFragment.binding.recyclerView) }) { texts(main.baseDeviceFragment.binding.recyclerView).containsAll(listOf("Kitchen", "25.00", "50.00")) }
    }

    @Test
    fun aVocCardsRawRowShowsTheTrendOfTheRawReading() {
        BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java)
            .put(SmartDevice(mac = "C01122334466", deviceType = "F53A", alias = "Office", vocRawState = "下降"))

        val cards = openMain().baseDeviceFragment.binding.recyclerView
        // The card must appear before the arrow is checked.
        waitUntil(10_000, { texts(cards) }) { "Office" in texts(cards) }
        assertTrue("↓" in texts(cards))
    }

    @Test
    fun pullToRefreshBringsTheServersDevicesIntoBothListsAndTheSwitchShowsTheSortedOne() {
        val main = openMain()
        val service = FenteniaNetwork.service
        // Setting a token logs the user in and starts loading the account's devices.
        main.appViewModel.setToken(tokenOf("main@example.com"))
        // The login's own load of the (still empty) account ends first.
        Thread.sleep(1000)
        // Runs main-thread work posted by that load so it completes before the devices below exist
        // on the server.
        shadowOf(Looper.getMainLooper()).idle()
        // Bound from another phone: only the server knows them.
        runBlocking {
            service.bindBluetoothDevice(SmartDevice(mac = "D01122334455", deviceType = "F51F", alias = "Cellar"))
            service.bindGateway(GatewayDevice(bleMac = "E01122334455", alias = "Hall gateway", deviceType = "F520"))
        }
        main.binding.refreshLayout.autoRefresh()
        val cards = main.baseDeviceFragment
        // The Bluetooth device lands in the card list and the gateway in the gateway adapter; both
        // must arrive before continuing.
        waitUntil(30_000, { texts(cards.binding.recyclerView) + cards.mGatewayAdapter.currentList }) { "Cellar" in texts(cards.binding.recyclerView) && cards.mGatewayAdapter.currentList.any { it.alias == "Hall gateway" } }

        assertFalse(main.sortDeviceFragment.isVisible)
        main.binding.listSwitch.performClick()
        // Runs the fragment transaction the switch posted before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.sortDeviceFragment.isVisible)
        assertFalse(cards.isVisible)
        val sorted = main.sortDeviceFragment
        assertTrue("Cellar" in texts(sorted.binding.recyclerView))
        // The sorted screen holds exactly the one gateway.
        assertEquals(listOf("Hall gateway"), sorted.mGatewayAdapter.currentList.map { it.alias })
    }

    @Test
    fun aRecreatedMainScreenKeepsOneListOfEachKindAndTheSwitchStillSwapsThem() {
        // recreate() destroys and rebuilds the activity, and the count of two shows the restored
        // fragments are not added a second time.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        assertEquals(2, main.supportFragmentManager.fragments.size)
        main.binding.listSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.sortDeviceFragment.isVisible)
        assertFalse(main.baseDeviceFragment.isVisible)
    }
}
