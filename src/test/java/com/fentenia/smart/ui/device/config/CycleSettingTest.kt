package com.fentenia.smart.ui.device.config

import android.content.Intent
import android.os.Looper
import ble.beacon.BleUuids
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

/** J7: the collection cycle is written to the sensor after its password, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class CycleSettingTest {

    @Test
    fun cycleIsWrittenLittleEndianAfterThePasswordAndClampedToTheModelsMaximum() {
        val sensor = StandInDevice("C0:11:22:33:44:C1")
            .characteristic(BleUuids.verifyServiceUuid, BleUuids.verifyCharUuid, byteArrayOf(0, 0, 0))
            .characteristic(BleUuids.cycleServiceUuid, BleUuids.cycleCharUuid, byteArrayOf(0, 0, 0, 0))
        val remote = StandInRadio.place(sensor, "JHT-F521")
        val device = BleDevice(remote).apply { deviceType = "F521" }
        val screen = Robolectric.buildActivity(CycleSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CycleSettingActivity::class.java).putExtra("device", device)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertArrayEquals(byteArrayOf(0xC8.toByte(), 0x5C, 0x92.toByte()), sensor.value(BleUuids.verifyCharUuid))
        assertEquals(PopupStatus.Dismiss, screen.popupView.popupStatus)

        screen.binding.cycleEdit.setText("600")
        screen.binding.configurationBt.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertArrayEquals(byteArrayOf(0x58, 0x02, 0, 0), sensor.value(BleUuids.cycleCharUuid))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertTrue(screen.isFinishing)

        // F521 takes at most 50400 (0x0000C4E0)
        val again = Robolectric.buildActivity(CycleSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CycleSettingActivity::class.java).putExtra("device", device)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        again.binding.cycleEdit.setText("999999")
        again.binding.configurationBt.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertArrayEquals(byteArrayOf(0xE0.toByte(), 0xC4.toByte(), 0, 0), sensor.value(BleUuids.cycleCharUuid))
    }
}
