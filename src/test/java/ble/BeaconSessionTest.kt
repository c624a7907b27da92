/*
 * Drives BeaconGattManager against a StandInDevice placed on StandInRadio and runs the main looper
 * until the session settles. It then checks which listener calls arrived and what the sensor
 * holds.
 */
package ble

import android.os.Looper
import ble.beacon.BeaconChars
import ble.beacon.BeaconGattManager
import ble.beacon.BeaconListener
import ble.beacon.BleUuids
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInDevice
import standin.StandInRadio
import java.util.concurrent.TimeUnit

/** The GATT session with a sensor: password written, every characteristic read, then authenticated. */
@RunWith(RobolectricTestRunner::class)
class BeaconSessionTest {

    @Test
    fun passwordSessionReachesAuthenticatedWithTheBeaconName() {
        // A 3-byte keep-connect value means the sensor wants the password.
        val sensor = StandInDevice("C0:11:22:33:44:56")
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.b, byteArrayOf(0, 0, 0))
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.c, byteArrayOf(1))
            .characteristic(BleUuids.STRING_SERVICE, BleUuids.s, "JHT Lab\u0000\u0000".toByteArray())
        StandInRadio.place(sensor, "JHT-F521")
        val events = mutableListOf<String>()
        var chars: BeaconChars? = null

        BeaconGattManager(RuntimeEnvironment.getApplication(), sensor.address, object : BeaconListener {
            override fun onDisconnected() { events += "disconnected" }
            override fun onError() { events += "error" }
            override fun onAuthenticated(beaconChars: BeaconChars) {
                events += "authenticated"
                chars = beaconChars
            }
        }).connect("C85C92")
        // Advances the main looper by five seconds so the posted GATT steps and callbacks run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)

        // Exactly one event is expected: no error or disconnect came before or after
        // authentication.
        assertEquals(listOf("authenticated"), events)
        // The trailing NUL bytes of the s value do not reach beaconName.
        assertEquals("JHT Lab", chars!!.beaconName)
        // The password passed to connect ends up, as three bytes, in characteristic b.
        assertArrayEquals(byteArrayOf(0xC8.toByte(), 0x5C, 0x92.toByte()), sensor.value(BleUuids.b))
    }
}
