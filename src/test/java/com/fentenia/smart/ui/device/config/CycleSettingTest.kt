/*
 * Checks how the cycle screen talks to a simulated Bluetooth sensor. The sensor helper builds a
 * StandInDevice with a password characteristic and a cycle characteristic. cycleScreen places that
 * sensor in StandInRadio, opens CycleSettingActivity with a BleDevice for it, and idles the main
 * looper so the connection and the password write finish. The tests type a cycle, click the
 * configuration button, advance simulated time and read back the bytes the sensor now holds. The
 * second test then opens the same device's wave screen and expects only a start-up toast.
 */
package com.fentenia.smart.ui.device.config

import android.content.Intent
import android.os.Looper
import ble.beacon.BleUuids
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.bluetoothAllowed
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.google.R
import com.fentenia.smart.toast
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity
import com.fentenia.smart.ui.device.wave.F521WaveActivity
import com.fentenia.smart.waitUntil
import ext.putExtras
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.lxj.xpopup.enums.PopupStatus
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInDevice
import standin.StandInRadio
import java.util.concurrent.TimeUnit

/** The collection cycle is written to the sensor after its password, and the screen closes; the device is then left to start up. */
@RunWith(RobolectricTestRunner::class)
class CycleSettingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A JHT-2 (F521) at [address] with the password and cycle characteristics, placed in range. */
    private fun sensor(address: String) = StandInDevice(address)
        .characteristic(BleUuids.verifyServiceUuid, BleUuids.verifyCharUuid, byteArrayOf(0, 0, 0))
        .characteristic(BleUuids.cycleServiceUuid, BleUuids.cycleCharUuid, byteArrayOf(0, 0, 0, 0))

    /** The cycle screen of [sensor], opened and given two seconds to connect and send the password. */
    private fun cycleScreen(sensor: StandInDevice): CycleSettingActivity {
        // Placing the sensor returns the Bluetooth device the screen connects to. The wrapper
        // passed in the intent has deviceType set to F521.
        val device = BleDevice(StandInRadio.place(sensor, "JHT-F521")).apply { deviceType = "F521" }
        val screen = Robolectric.buildActivity(CycleSettingActivity::class.java,
            Intent(app, CycleSettingActivity::class.java).putExtra("device", device)).setup().get()
        // Advances the main looper's clock by two seconds and runs whatever falls due, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        return screen
    }

    @Test
    fun cycleIsWrittenLittleEndianAfterThePasswordAndClampedToTheModelsMaximum() {
        val sensor = sensor("C0:11:22:33:44:C1")
        val screen = cycleScreen(sensor)
        // The password bytes are on the verify characteristic before any cycle is sent, and the
        // screen's popup is dismissed again.
        assertArrayEquals(byteArrayOf(0xC8.toByte(), 0x5C, 0x92.toByte()), sensor.value(BleUuids.verifyCharUuid))
        assertEquals(PopupStatus.Dismiss, screen.popupView.popupStatus)

        screen.binding.cycleEdit.setText("600")
        screen.binding.configurationBt.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // 600 is 0x0258, written little-endian into four bytes: 58 02 00 00.
        assertArrayEquals(byteArrayOf(0x58, 0x02, 0, 0), sensor.value(BleUuids.cycleCharUuid))
        // The screen finishes only after a further delay once the write is done.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertTrue(screen.isFinishing)

        // F521 takes at most 50400 (0x0000C4E0)
        val again = cycleScreen(sensor)
        again.binding.cycleEdit.setText("999999")
        again.binding.configurationBt.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // 999999 exceeds the cap, so the clamped 50400 goes out as E0 C4 00 00.
        assertArrayEquals(byteArrayOf(0xE0.toByte(), 0xC4.toByte(), 0, 0), sensor.value(BleUuids.cycleCharUuid))
    }

    @Test
    fun aLegacyClimateDeviceThatTookANewCycleIsLeftToStartUpByItsWaveScreen() {
        bluetoothAllowed()
        val screen = cycleScreen(sensor("C0:11:22:33:44:C2"))
        // No cycle is typed, so the value already in the field is written.
        screen.binding.configurationBt.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        // its wave screen, opened at once: no sync, only the start-up message
        val stored = SmartDevice(mac = "C011223344C2", deviceType = "F521", alias = "Greenhouse")
        DbRepository.smartDeviceBox.put(stored)
        val wave = Robolectric.buildActivity(F521WaveActivity::class.java,
            Intent(app, F521WaveActivity::class.java).putExtras("device" to stored)).setup().get()
        // shown reports the latest toast text, or a placeholder when there is none. The wait ends
        // once the device_init toast appears.
        waitUntil(shown = { toast() ?: "no toast" }) { toast() == wave.getString(R.string.device_init) }
        // No refresh is running, because the screen did not sync.
        assertFalse(wave.binding.refreshHeader.loading)
    }
}
