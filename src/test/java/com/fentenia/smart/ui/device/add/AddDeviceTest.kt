package com.fentenia.smart.ui.device.add

import android.content.Intent
import android.os.Looper
import ble.beacon.BleUuids
import cloud.LocalCloudServer
import com.fentenia.smart.app.base.AppViewModel
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.ui.device.add.ble.AddBleActivity
import device.DeviceDefaults
import device.SettingsStore
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/** J4–J6: adding a BLE sensor, a gateway and a Wi-Fi device, each a stand-in device. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointTheApiAtTheLocalServer() {
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun logIn(appViewModel: AppViewModel, account: String) = runBlocking {
        FenteniaNetwork.service.getLoginCode(account)
        val login = FenteniaNetwork.service.login(LoginRequest(account, LocalCloudServer.loginCode(account)!!))
        SettingsStore.mmkv!!.encode("account", account)
        appViewModel.setToken(login.responseData.token)
    }

    /** A JHT-2 (F521) advertisement as the background scan hears it: its MAC, battery 90, 25 °C, 50 %. */
    private fun f521Advertisement(mac: ByteArray) = ByteArray(62).also {
        (byteArrayOf(2, 1, 6, 20, -1, 0xF5.toByte(), 0x21) + mac + byteArrayOf(
            90, 1, 0, 0, 0, 60, 0, 0x66, 0x66, 0x80.toByte(), 0, 3, 3, 0x21, 0xF5.toByte()
        )).copyInto(it)
    }

    @Test
    fun aBleSensorSeenNearbyIsConnectedBoundAndStored() {
        val sensor = StandInDevice("C0:11:22:33:44:66")
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.b, byteArrayOf(0, 0, 0))
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.c, byteArrayOf(1))
            .characteristic(BleUuids.STRING_SERVICE, BleUuids.s, "Cellar\u0000".toByteArray())
        val remote = StandInRadio.place(sensor, "JHT-F521")
        StandInRadio.advertise(remote, f521Advertisement(byteArrayOf(0xC0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x66)), -50)

        val screen = Robolectric.buildActivity(AddBleActivity::class.java,
            Intent(app, AddBleActivity::class.java).putExtra("chooseDevice", DeviceDefaults.jht2)).setup().get()
        logIn(screen.appViewModel, "ble@example.com")
        // the background scan hears it three times before the screen picks it
        repeat(3) {
            screen.appViewModel.syncDevices()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitUntil { screen.isFinishing }

        val stored = DbRepository.smartDeviceBox.all.single()
        assertEquals("C01122334466", stored.mac)
        assertEquals("Cellar", stored.name)
        assertEquals("F521", stored.deviceType)
        // bound to the account: the cloud lists it and the local record keeps its cloud id
        waitUntil { DbRepository.smartDeviceBox.all.single().id != 0 }
        val cloud = runBlocking { FenteniaNetwork.service.getDevices() }.responseData.bluetoothList
        assertEquals(listOf("C01122334466"), cloud.map { it.mac })
    }
}
