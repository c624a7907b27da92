/*
 * Runs the device settings screens end to end against an emptied ObjectBox store and a local cloud
 * server. mainOf logs an account in on the main screen, binds one device on the server and
 * reloads, so the device reaches the phone. row, next and confirm then walk from the main list to
 * the wave and settings screens and press popup buttons. The tests check that edits land both in
 * the local store and in the server's device list, read back through cloud, and that a deletion
 * removes the device from both. Two tests loop over models and collect failures, so every
 * differing model is reported in one run.
 */
package com.fentenia.smart.ui.device.config

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.boxstore.BoxStoreHolder
import cloud.LocalCloudServer
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.google.R
import com.fentenia.smart.texts
import com.fentenia.smart.tokenOf
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity
import com.fentenia.smart.ui.device.config.device.F521ConfigDeviceActivity
import com.fentenia.smart.ui.device.config.gateway.ConfigGatewayActivity
import com.fentenia.smart.ui.device.wave.BaseWaveActivity
import com.fentenia.smart.ui.device.wave.F521WaveActivity
import com.fentenia.smart.ui.main.MainActivity
import com.fentenia.smart.waitUntil
import com.lxj.xpopup.impl.InputConfirmPopupView
import device.DeviceDefaults
import device.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A sensor's settings (limits, alarm switch, calibration) on every model and its deletion; a gateway renamed and deleted. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {

    /**
     * Before each test, clears every stored object, starts the server and stores its address for
     * the network layer. It also resets the unit setting, which the Fahrenheit test turns off.
     */
    @Before
    fun emptyStoreAndServerUp() {
        BoxStoreHolder.boxStore.removeAllObjects()
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
        // the settings store outlives each test: an earlier test may have left °F on
        SettingsStore.mmkv!!.encode("celsius", true)
    }

    /**
     * Advances the main looper's clock by millis and runs whatever falls due.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The main screen of [account], logged in, with [device] on the phone and bound to the account on the server. */
    private fun mainOf(account: String, device: Any): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val service = FenteniaNetwork.service
        // Setting the token logs the account in; the account is still empty on the server at this
        // point.
        main.appViewModel.setToken(tokenOf(account))
        // the login's two loads of the (still empty) account end first
        Thread.sleep(1000)
        idleFor(100)
        runBlocking {
            // A copy with localId set to 0 is sent, so the object passed in keeps its own id.
            when (device) {
                is SmartDevice -> service.bindBluetoothDevice(device.copy(localId = 0))
                is GatewayDevice -> service.bindGateway(device.copy(localId = 0))
            }
        }
        // and the app's own load brings it to the phone (a load still running from an earlier test may overlap)
        runBlocking { main.appViewModel.loadNetworkData() }
        return main
    }

    /** The main list's row [position], laid out (null while the list is shorter). */
    private fun row(main: MainActivity, position: Int): View? {
        val list = main.baseDeviceFragment.binding.recyclerView
        // The width is exactly 1080 and the height is unspecified; then a 4000-high layout binds
        // view holders for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Starts the screen [from] opened. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // Reading nextStartedActivity also removes that intent from the shadow's queue, so each
        // call takes the next screen started.
        val intent = shadowOf(from).nextStartedActivity
        // Builds the class named in the intent, checked against T. Asking for BaseWaveActivity
        // therefore opens the model's own subclass. asSubclass throws ClassCastException for any
        // class outside T.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(T::class.java), intent).setup().get()
    }

    /**
     * Depth-first search for a Button with exactly this text. runCatching turns a subtree's
     * NoSuchElementException into null. firstNotNullOf throws NoSuchElementException when no child
     * matches, including a group with no children, so a miss surfaces at the top.
     */
    private fun findButton(view: View, text: String): Button = when {
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findButton(view.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    /** Clicks [text] on the popup shown last. */
    private fun confirm(text: String) =
        findButton(ShadowDialog.getLatestDialog().window!!.decorView, text).performClick()

    /**
     * The account's devices as the server returns them; callers read bluetoothList or gatewayList.
     */
    private fun cloud() = runBlocking { FenteniaNetwork.service.getDevices() }.responseData

    @Test
    fun aLimitTheAlarmSwitchAndACalibrationSetFromTheCardAreStoredSentAndShown() {
        val main = mainOf("settings@example.com",
            SmartDevice(mac = "C01122334455", deviceType = "F521", alias = "Kitchen", temperature = 25f, humidity = 50f,
                minTemperature = 18f, maxTemperature = 26f))
        // 25 °C is shown with two decimals once the loaded device reaches the list.
        waitUntil(shown = { texts(main.baseDeviceFragment.binding.recyclerView) }) { "25.00" in texts(row(main, 0)) }
        row(main, 0)!!.performClick()
        // The row opens the F521 wave screen, and its settings button opens the F521 settings
        // screen.
        val wave = next<F521WaveActivity>(main)
        wave.binding.settingButton.performClick()
        val settings = next<F521ConfigDeviceActivity>(wave)

        // the temperature's upper limit typed in its dialog, the alarm switched on, the temperature calibrated up one step
        settings.binding.maxTv1.performClick()
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as InputConfirmPopupView)
            .editText.setText("30")
        // Presses the popup's OK button, found by its text, which applies 30 as the upper limit.
        confirm(settings.getString(android.R.string.ok))
        settings.binding.alarmCheckBox.performClick()
        settings.binding.addButton1.performClick()
        // One press of the plus button adds a step of 0.01, so 25.00 becomes 25.01.
        assertEquals("25.01", settings.binding.valueTv1.text.toString())
        settings.binding.saveBt.performClick()
        // Saving disables the button, and the test takes that as the end of the save.
        waitUntil { !settings.binding.saveBt.isEnabled }

        val stored = DbRepository.smartDeviceBox.all.single()
        // The boolean alarm is mapped to 1 or 0, so the stored and sent values can compare as one
        // list.
        assertEquals(listOf(30f, 1, 0.01f), listOf(stored.maxTemperature, if (stored.alarm) 1 else 0, stored.calibrationTemperature))
        val sent = cloud().bluetoothList.single()
        assertEquals(listOf(30f, 1, 0.01f), listOf(sent.maxTemperature, if (sent.alarm) 1 else 0, sent.calibrationTemperature))
        // The main list row picks up the calibrated value.
        waitUntil(shown = { texts(row(main, 0)) }) { "25.01" in texts(row(main, 0)) }
    }

    @Test
    fun everyModelsSettingsScreenEditsItsOwnLimitAndCalibration() {
        // No login: each device is put straight into the store and opened through the adapter's
        // click handler.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val failures = ArrayList<String>()
        // Nineteen model codes, each opened through the same wave-then-settings path.
        for (model in listOf("F51F", "F521", "F523", "F525", "F526", "F527", "F528", "F530", "F534", "F535", "F536",
                "F537", "F538", "F539", "F53A", "F53B", "F53C", "F53D", "F53E")) {
            // The first put yields the store's id, and the list click receives a fresh object
            // carrying that id.
            val device = SmartDevice(localId = DbRepository.smartDeviceBox.put(SmartDevice(mac = "C011223344$model", deviceType = model)),
                mac = "C011223344$model", deviceType = model)
            main.baseDeviceFragment.mSmartDeviceAdapter.itemClick(device)
            val wave = next<BaseWaveActivity>(main)
            wave.binding.settingButton.performClick()
            val settings = next<ConfigDeviceActivity>(wave)
            // The minimum and the calibration are read before editing, to show that only the
            // maximum and the calibration change.
            val min = settings.getMinValue(1)
            val calibration = settings.getCalibrationValue(1)
            settings.binding.maxTv1.performClick()
            (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as InputConfirmPopupView)
                .editText.setText("7")
            confirm(settings.getString(android.R.string.ok))
            settings.binding.addButton1.performClick()
            val got = listOf(settings.binding.alarmCl1.visibility == View.VISIBLE, settings.getMinValue(1), settings.getMaxValue(1),
                settings.getCalibrationValue(1))
            // Expected: the first alarm row visible, the minimum untouched, the maximum 7, and the
            // calibration raised by one of the model's steps.
            val want = listOf(true, min, 7f, calibration + settings.getStepAndRound(1).first)
            // Mismatches are gathered instead of asserted one by one, so a single run names every
            // model that differs.
            if (got != want) failures += "$model: $got, not $want"
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun inFahrenheitTheLiveDewPointIsShownInFahrenheitLikeItsLimits() {
        // Switches on Fahrenheit and the dew point row; @Before restores celsius for the next
        // test.
        SettingsStore.mmkv!!.encode("celsius", false)
        SettingsStore.mmkv!!.encode("dew_point", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val failures = ArrayList<String>()
        // each model's dew point row; 25 °C at 50 % has its dew point at 13.85 °C, 56.93 °F
        for ((model, row) in listOf("F51F" to 5, "F521" to 4, "F523" to 7, "F525" to 4, "F527" to 4, "F539" to 4, "F53A" to 6)) {
            val device = SmartDevice(mac = "C011223344$model", deviceType = model, temperature = 25f, humidity = 50f)
            // Putting the device fills its localId, which the list click passes on.
            device.localId = DbRepository.smartDeviceBox.put(device)
            main.baseDeviceFragment.mSmartDeviceAdapter.itemClick(device)
            val wave = next<BaseWaveActivity>(main)
            wave.binding.settingButton.performClick()
            val shown = next<ConfigDeviceActivity>(wave).getCurrentValue(row)
            // Passes within 0.05 of 13.85 × 1.8 + 32 = 56.93 °F. Each pair above gives a model and
            // the row index of its dew point.
            if (Math.abs(shown - 56.93f) > 0.05f) failures += "$model: $shown"
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun aDeletedSensorLeavesThePhoneAndTheServer() {
        mainOf("delete@example.com", SmartDevice(mac = "C01122334466", deviceType = "F521", alias = "Attic"))
        // Opens the settings screen directly with the stored device and the jht2 defaults,
        // bypassing the main list.
        val intent = Intent(RuntimeEnvironment.getApplication(), F521ConfigDeviceActivity::class.java)
            .putExtra("device", DbRepository.smartDeviceBox.all.single()).putExtra("deviceDefault", DeviceDefaults.jht2)
        val settings = Robolectric.buildActivity(F521ConfigDeviceActivity::class.java, intent).setup().get()

        settings.binding.deleteBt.performClick()
        // No confirmation is pressed here: the wait ends when the screen finishes and the local
        // store is empty.
        waitUntil { settings.isFinishing && DbRepository.smartDeviceBox.count() == 0L }
        assertEquals(emptyList<SmartDevice>(), cloud().bluetoothList)
    }

    @Test
    fun aGatewayFromTheMainListIsRenamedThenDeleted() {
        val main = mainOf("gateway@example.com",
            GatewayDevice(bleMac = "D01122334477", wifiMac = "D01122334478", alias = "Hall", deviceType = "87A0"))
        // Gateways arrive with the server load, and the only device sits at row 0.
        waitUntil { main.baseDeviceFragment.mGatewayAdapter.currentList.isNotEmpty() }
        row(main, 0)!!.performClick()
        val settings = next<ConfigGatewayActivity>(main)
        assertEquals("Hall", settings.binding.gatewayNameEt.text.toString())

        settings.binding.gatewayNameEt.setText("Barn")
        settings.binding.saveBt.performClick()
        waitUntil { !settings.binding.saveBt.isEnabled }
        assertEquals("Barn", DbRepository.box<GatewayDevice>().all.single().alias)
        assertEquals("Barn", cloud().gatewayList.single().alias)

        settings.binding.deleteButton.performClick()
        // The delete popup is confirmed with the button labelled by R.string.resume.
        confirm(settings.getString(R.string.resume))
        waitUntil { settings.isFinishing }
        // The gateway is gone from the phone and, on the next line, from the server.
        assertEquals(0L, DbRepository.box<GatewayDevice>().count())
        assertEquals(emptyList<GatewayDevice>(), cloud().gatewayList)
    }
}
