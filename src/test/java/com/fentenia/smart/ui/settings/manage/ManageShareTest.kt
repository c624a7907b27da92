/*
 * Deletes and shares devices through the manage and share screens, then checks the phone's object
 * store and the local cloud server. settingsOf prepares a logged-in account: it stores the devices
 * locally, sets the token, binds the same devices on the server and lets the login loads settle.
 * next opens the activity a screen just started, rows lays out a list to reach its rows, and
 * cloudMacs reads the current account's devices.
 */
package com.fentenia.smart.ui.settings.manage

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.boxstore.BoxStoreHolder
import cloud.LocalCloudServer
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.google.R
import com.fentenia.smart.toast
import com.fentenia.smart.tokenOf
import com.fentenia.smart.ui.settings.AppSettingActivity
import com.fentenia.smart.ui.settings.shard.ShareDeviceActivity
import com.fentenia.smart.waitUntil
import device.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Devices deleted from the manage screen and shared from the share screen. */
@RunWith(RobolectricTestRunner::class)
class ManageShareTest {

    @Before
    fun emptyStoreAndServerUp() {
        BoxStoreHolder.boxStore.removeAllObjects()
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs what falls due.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The settings screen of [account], logged in, with [devices] on the phone and bound to the account. */
    private fun settingsOf(account: String, vararg devices: SmartDevice): AppSettingActivity {
        devices.forEach { DbRepository.smartDeviceBox.put(it) }
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        SettingsStore.mmkv!!.encode("account", account)
        settings.appViewModel.setToken(tokenOf(account))
        // Runs after setToken, so each device, sent as a copy with localId 0, is bound under this
        // account.
        runBlocking { devices.forEach { FenteniaNetwork.service.bindBluetoothDevice(it.copy(localId = 0)) } }
        // the cloud's lists are merged in at login (the first poll and the load): let both land
        waitUntil { settings.appViewModel.userInfo.value != null }
        // Looper time, then real time for work off the main thread, then the looper again for what
        // that work posted.
        idleFor(1000)
        Thread.sleep(500)
        idleFor(100)
        return settings
    }

    /**
     * Consumes the intent last started by from and builds, starts and resumes that activity from
     * it.
     */
    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun rows(list: RecyclerView): List<View> {
        // The same measure and layout as on the main screen, so each row of a short list exists as
        // a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads under whatever token is set at the time, so it lists that account's devices.
     */
    private fun cloudMacs() = runBlocking { FenteniaNetwork.service.getDevices() }.responseData.bluetoothList.map { it.mac }

    @Test
    fun twoCheckedDevicesAreDeletedOnThePhoneAndOnTheServer() {
        val settings = settingsOf("manage@example.com",
            SmartDevice(mac = "C01122334401", deviceType = "F521", alias = "Attic"),
            SmartDevice(mac = "C01122334402", deviceType = "F521", alias = "Barn"),
            SmartDevice(mac = "C01122334403", deviceType = "F521", alias = "Cellar"))
        settings.binding.deviceManageLl.performClick()
        val manage = next<ManageDeviceActivity>(settings)

        // Checks the first two rows, Attic and Barn.
        rows(manage.binding.recyclerView).take(2).forEach { it.findViewById<View>(R.id.check_state_cb).performClick() }
        manage.binding.deleteBt.performClick()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView.let { findButton(it, manage.getString(android.R.string.ok)) }
        confirm.performClick()
        // The store falling to one device marks the deletion as done.
        waitUntil { DbRepository.smartDeviceBox.count() == 1L }

        assertEquals(listOf("Cellar"), DbRepository.smartDeviceBox.all.map { it.alias })
        assertEquals(listOf("C01122334403"), cloudMacs())
    }

    private fun findButton(view: View, text: String): Button = when {
        view is Button && view.text == text -> view
        // A child without a match throws, and runCatching turns that into null. firstNotNullOf
        // throws NoSuchElementException when no child matches, so a miss fails the whole search.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findButton(view.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    @Test
    fun theCheckedDevicesAreSharedWithTheGivenAccount() {
        val friend = "friend@example.com"
        val friendToken = tokenOf(friend)
        val settings = settingsOf("owner@example.com",
            SmartDevice(mac = "C01122334411", deviceType = "F521", alias = "Attic"),
            SmartDevice(mac = "C01122334412", deviceType = "F521", alias = "Barn"))
        settings.binding.shareLl.performClick()
        val share = next<ShareDeviceActivity>(settings)

        // every device starts checked: Barn is unchecked
        rows(share.binding.recyclerView)[1].findViewById<View>(R.id.check_state_cb).performClick()
        share.binding.accountEdit.setText(friend)
        share.binding.shardBt.performClick()
        // The success toast marks the share request as finished.
        waitUntil { toast() == share.getString(R.string.share_succeeded) }

        // With the friend's token, cloudMacs lists only Attic, the one device left checked.
        settings.appViewModel.setToken(friendToken)
        assertEquals(listOf("C01122334411"), cloudMacs())
    }

    @Test
    fun anEmptyAccountIsRefused() {
        DbRepository.smartDeviceBox.put(SmartDevice(mac = "C01122334421", deviceType = "F521", alias = "Attic"))
        val share = Robolectric.buildActivity(ShareDeviceActivity::class.java).setup().get()
        share.binding.shardBt.performClick()
        // Lets the toast be posted before it is read.
        idleFor(100)

        assertEquals(share.getString(R.string.account_invalid), toast())
    }
}
