/*
 * Follows the add-device flows from the chooser to the cloud, against LocalCloudServer and devices
 * placed with StandInRadio. Each test builds a StandInDevice with the characteristics and write
 * handlers the app will use, advertises it, picks a model in the chooser, and then moves through
 * each started screen with next, letting the background scan see the advertisement with hear.
 * @Before empties the store, points the client at the server and grants Bluetooth, so every test
 * starts with no devices. Results are checked in three places: the values written to the device,
 * the local record and the cloud's device list.
 */
package com.fentenia.smart.ui.device.add

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ble.beacon.BleUuids
import app.boxstore.BoxStoreHolder
import cloud.LocalCloudServer
import com.fentenia.smart.app.base.AppViewModel
import com.fentenia.smart.bluetoothAllowed
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.logInThrough
import com.fentenia.smart.tokenOf
import com.fentenia.smart.ui.device.add.choose.ChooseDeviceTypeActivity
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.login.LoginActivity
import com.fentenia.smart.waitUntil
import device.DeviceDefaults
import device.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInDevice
import standin.StandInRadio
import java.io.ByteArrayOutputStream
import java.util.UUID

/** From the device chooser, a BLE sensor, a gateway and a Wi-Fi device are added (stand-in devices). */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {

    /**
     * A getter, so the application is looked up on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun radioOnAndServerUp() {
        // Order matters: the store is emptied and the server URL written before any screen exists,
        // and permissions are granted so the chooser can go on to scanning.
        BoxStoreHolder.boxStore.removeAllObjects()
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
        bluetoothAllowed()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Logs in without the login screen: the account goes into the settings and the token into the
     * app's view model.
     */
    private fun logIn(appViewModel: AppViewModel, account: String) {
        SettingsStore.mmkv!!.encode("account", account)
        appViewModel.setToken(tokenOf(account))
    }

    /** The chooser, with the model picked (permissions granted, Bluetooth on). */
    private fun choose(model: String, loggedInAs: String? = null): ChooseDeviceTypeActivity {
        // The login happens after the screen is built but before the click, so the chooser sees a
        // token and goes straight to the add screen; without one it opens LoginActivity, as
        // configureGateway relies on.
        val screen = Robolectric.buildActivity(ChooseDeviceTypeActivity::class.java).setup().get()
        loggedInAs?.let { logIn(screen.appViewModel, it) }
        // Takes the first enabled entry of that model across every group; first() throws when no
        // such entry exists.
        screen.mChooseDeviceAdapter.itemClick(
            DeviceDefaults.deviceGroups.values.flatMap { it.values.flatten() }.first { it.deviceType == model && it.enabled })
        idle()
        return screen
    }

    /** Starts the screen the given one opened. */
    private fun next(from: Activity): Activity {
        // Fails on the !! when the screen started nothing or started an intent with no component.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the screen through create, start and resume, as a user would see it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The background scan hears the device's advertisement [times] times. */
    private fun hear(screen: Activity, times: Int) = repeat(times) {
        (screen as com.fentenia.smart.app.base.BaseActivity<*, *>).appViewModel.syncDevices()
        idle()
    }

    /**
     * Joins the text of every descendant TextView with spaces.
     */
    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { text(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun aBleSensorSeenNearbyIsConnectedStoredAndBound() {
        // The name characteristic ends in a NUL byte; the stored name "Cellar" below shows it is
        // dropped.
        val sensor = StandInDevice("C0:11:22:33:44:66")
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.b, byteArrayOf(0, 0, 0))
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.c, byteArrayOf(1))
            .characteristic(BleUuids.STRING_SERVICE, BleUuids.s, "Cellar\u0000".toByteArray())
        // A JHT-2 (F521) advertisement: its MAC, battery 90, 25 °C, 50 %
        val advertisement = ByteArray(62)
        // The same bytes f521Advertisement(0x66) builds.
        byteArrayOf(2, 1, 6, 20, -1, 0xF5.toByte(), 0x21, 0xC0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x66,
            90, 1, 0, 0, 0, 60, 0, 0x66, 0x66, 0x80.toByte(), 0, 3, 3, 0x21, 0xF5.toByte()).copyInto(advertisement)
        // The device is placed under the name "JHT-F521" and advertised at -50 dBm.
        StandInRadio.advertise(StandInRadio.place(sensor, "JHT-F521"), advertisement, -50)

        val adding = next(choose("F521", loggedInAs = "ble@example.com"))
        hear(adding, 3)
        // The add screen closes once the sensor has been connected and stored.
        waitUntil { adding.isFinishing }

        val stored = DbRepository.smartDeviceBox.all.single()
        // The MAC is stored without colons.
        assertEquals("C01122334466", stored.mac)
        assertEquals("Cellar", stored.name)
        assertEquals("F521", stored.deviceType)
        // bound to the account: the cloud lists it and the local record keeps its cloud id
        waitUntil { DbRepository.smartDeviceBox.all.single().id != 0 }
        val cloud = runBlocking { FenteniaNetwork.service.getDevices() }.responseData.bluetoothList
        assertEquals(listOf("C01122334466"), cloud.map { it.mac })
    }

    /**
     * Builds UUIDs that differ in one character: '0' gives the gateway's service and '1' to '8'
     * its characteristics.
     */
    private fun gatewayChar(n: Char) = UUID.fromString("639236c$n-3702-a223-a789-5d8756cdaa45")
    private val gatewayService = gatewayChar('0')
    private val stateService = UUID.fromString("2586a910-2b39-2643-b8e4-9ba56534cdad")
    private val stateNotify = UUID.fromString("2586a912-2b39-2643-b8e4-9ba56534cdad")

    /**
     * A JG-U gateway (87A0) found and connected from the chooser after logging in; its Wi-Fi list
     * is "Home" and "Office", and it joins "Home" with the password "secret" only.
     */
    private fun configureGateway(password: String): Pair<StandInDevice, AddGatewayActivity> {
        // Only the existence of these two characteristics matters here; both hold 16 zero bytes.
        val filters = UUID.fromString("dbad2560-43ac-4479-89ee-d2b667927621")
        val gateway = StandInDevice("D0:11:22:33:44:77")
            .characteristic(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb"), "BT-Gateway-1.4.3".toByteArray())
            .characteristic(stateService, UUID.fromString("2586a913-2b39-2643-b8e4-9ba56534cdad"), "D01122334478".toByteArray())
            .characteristic(stateService, stateNotify, byteArrayOf(0))
            .characteristic(filters, UUID.fromString("dbad2564-43ac-4479-89ee-d2b667927621"), ByteArray(16))
            .characteristic(filters, UUID.fromString("dbad2565-43ac-4479-89ee-d2b667927621"), ByteArray(16))
        "12345678".forEach { gateway.characteristic(gatewayService, gatewayChar(it), ByteArray(0)) }
        // Characteristic '1' holds the gateway name the app reads.
        gateway.setValue(gatewayChar('1'), "JG-U Barn".toByteArray())
        // the Wi-Fi list is notified once the app listens; the join result once it listens for the state
        gateway.onWrite(gatewayChar('2')) { device, _ ->
            device.notify(gatewayChar('2'), "Home\u0000".toByteArray())
            // Two notifications follow one write; the first ends in a NUL byte and the list the
            // app must show is "Home" and "Office".
            device.notify(gatewayChar('2'), "Office".toByteArray())
        }
        // Writing to the state characteristic is the app's cue that it listens; the reply is one
        // byte, 6 when the stored network and password are exactly "Home" and "secret", 7
        // otherwise.
        gateway.onWrite(stateNotify) { device, _ ->
            val joined = String(device.value(gatewayChar('3'))) == "Home" && String(device.value(gatewayChar('4'))) == "secret"
            device.notify(stateNotify, byteArrayOf(if (joined) 6 else 7))
        }
        val advertisement = ByteArray(62)
        // Flags, then a complete list of 16-bit service UUIDs holding 0x87A0, low byte first, then
        // zero padding.
        byteArrayOf(2, 1, 6, 3, 3, 0xA0.toByte(), 0x87.toByte()).copyInto(advertisement)
        StandInRadio.advertise(StandInRadio.place(gateway, "JG-U"), advertisement, -50)

        // not logged in: the chooser sends the user to log in first, then on to the gateway scan
        val login = next(choose("87A0")) as LoginActivity
        logInThrough(login, "gateway@example.com")
        // After login, the login screen starts the gateway scan.
        val scan = next(login)
        hear(scan, 2)
        waitUntil { scan.isFinishing }

        val adding = next(scan) as AddGatewayActivity
        // Waits until both notified names are in the app's list.
        waitUntil { adding.wifiList == listOf("Home", "Office") }
        // Measuring and laying out the list creates its item views, so the first child, "Home",
        // can be clicked.
        adding.binding.wifiListView.measure(0, 0)
        adding.binding.wifiListView.layout(0, 0, 1000, 1000)
        adding.binding.wifiListView.getChildAt(0).performClick()
        // typed a key at a time, as the field's watcher sees it
        password.forEach { adding.binding.passwordEdit.append(it.toString()) }
        adding.binding.configurationButton.performClick()
        // The caller gets the device, to read what was written to it, and the screen, to wait on.
        return gateway to adding
    }

    @Test
    fun aGatewayGetsTheWifiAndTheServerWrittenAndIsBound() {
        // "secret" makes the gateway answer joined.
        val (gateway, adding) = configureGateway("secret")
        waitUntil { adding.isFinishing }

        assertEquals("Home", String(gateway.value(gatewayChar('3'))))
        // the server the gateway reports to is the API setting's, not a fixed address
        val server = FenteniaNetwork.serverUrl()
        // The host goes over as text in characteristic '6'.
        assertEquals("127.0.0.1", String(gateway.value(gatewayChar('6'))))
        // The port goes over as two bytes, high byte first: port 8080 would be 0x1F then 0x90.
        assertArrayEquals(byteArrayOf((server.port shr 8).toByte(), server.port.toByte()), gateway.value(gatewayChar('7')))
        assertEquals("/ht001/wifibeacon", String(gateway.value(gatewayChar('8'))))
        val stored = DbRepository.box<GatewayDevice>().all.single()
        // bleMac is the device address without colons, while wifiMac is the text the state
        // service's other characteristic holds.
        assertEquals("D01122334477", stored.bleMac)
        assertEquals("D01122334478", stored.wifiMac)
        assertEquals(listOf("D01122334477"),
            runBlocking { FenteniaNetwork.service.getDevices() }.responseData.gatewayList.map(GatewayDevice::bleMac))
    }

    @Test
    fun aWrongWifiPasswordShowsTheConnectionError() {
        val (_, adding) = configureGateway("wrong")
        // The gateway answers 7, the error text appears in the popup, and nothing is stored.
        waitUntil { text(adding.popupView).contains(adding.getString(com.fentenia.smart.google.R.string.wifi_connection_failed)) }
        assertTrue(DbRepository.box<GatewayDevice>().all.isEmpty())
    }

    @Test
    fun aWifiPasswordWithSpacesReachesTheGatewayAsTyped() {
        // Each key is appended separately, so leading, inner and trailing spaces all pass through
        // the field's watcher.
        val (gateway, adding) = configureGateway(" my secret ")
        waitUntil { text(adding.popupView).contains(adding.getString(com.fentenia.smart.google.R.string.wifi_connection_failed)) }
        // The password written to characteristic '4' keeps its spaces exactly; the join fails
        // because it is not "secret".
        assertEquals(" my secret ", String(gateway.value(gatewayChar('4'))))
    }

    @Test
    fun aWifiDeviceIsProvisionedOverBlufiAndBound() {
        // The service and its write and notify characteristics that the BluFi exchange uses.
        val blufi = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb")
        val write = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")
        val notify = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
        // What the device was sent: each BluFi frame's type byte and data
        val received = ArrayList<Pair<Int, String>>()
        // Each frame's first byte is the type, the subtype shifted left by two with low bits 0 for
        // control and 1 for data; the data starts after a four-byte header.
        val device = StandInDevice("E0:11:22:33:44:88")
            .characteristic(blufi, write, ByteArray(0))
            .characteristic(blufi, notify, ByteArray(0))
            .onWrite(write) { it, frame ->
                received += (frame[0].toInt() and 0xFF) to String(frame, 4, frame.size - 4)
                // a Wi-Fi list request (control frame 9) is answered with one network, "Home" at -40 dBm
                if (frame[0].toInt() == 9 shl 2) {
                    // One list entry: a length byte of 5, counting the RSSI byte and the four
                    // bytes of "Home", then -40, then the name.
                    val list = ByteArrayOutputStream().apply { write(5); write(-40); write("Home".toByteArray()) }.toByteArray()
                    // A data frame with subtype 17, type byte 69, two zero header bytes and a
                    // length byte of 6 for the entry.
                    it.notify(notify, byteArrayOf((17 shl 2 or 1).toByte(), 0, 0, list.size.toByte()) + list)
                }
            }
        // A JHT-UP (F527) advertisement: 25 °C, 50 %, its Wi-Fi MAC, then its BLE MAC
        val advertisement = ByteArray(62)
        (byteArrayOf(2, 1, 6, 3, 3, 0x27, 0xF5.toByte(), 16, -1) + ByteArray(15) + byteArrayOf(20, 0x16, 0x27, 0xF5.toByte(),
            0x68, 0xAD.toByte(), 0x72, 0xB0.toByte(), 0, 0xE0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x89.toByte(),
            0xE0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x88.toByte())).copyInto(advertisement)
        // The device is placed under the name "JHT-UP Loft" and advertised at -50 dBm.
        StandInRadio.advertise(StandInRadio.place(device, "JHT-UP Loft"), advertisement, -50)

        val scan = next(choose("F527", loggedInAs = "wifi@example.com"))
        hear(scan, 3)
        waitUntil { scan.isFinishing }
        val adding = next(scan) as AddWifiActivity
        // The BluFi connection must be up before the Wi-Fi scan button is pressed.
        waitUntil { adding.isConnected }
        adding.binding.scanButton.performClick()
        // Waits until the notified list has reached the screen.
        waitUntil { adding.wifiNames == listOf("Home") }
        adding.binding.nameEdit.setText("Home")
        adding.binding.passwordEdit.setText("secret")
        adding.binding.configurationBt.performClick()
        waitUntil { adding.isFinishing }

        // the server from the API setting, station mode, the network and its password, then a restart
        assertTrue(received.containsAll(listOf((19 shl 2 or 1) to "ip:127.0.0.1", (2 shl 2) to "\u0001",
            (2 shl 2 or 1) to "Home", (3 shl 2 or 1) to "secret", (19 shl 2 or 1) to "reboot")))
        // The stored MAC is the BLE MAC from the end of the advertisement, ending in 88; wifiMac
        // is the one just before it, ending in 89.
        val stored = DbRepository.smartDeviceBox.all.single()
        assertEquals("E01122334488", stored.mac)
        assertEquals("E01122334489", stored.wifiMac)
        assertEquals(listOf("E01122334488"),
            runBlocking { FenteniaNetwork.service.getDevices() }.responseData.bluetoothList.map { it.mac })
    }
}
