package ble

import android.os.Looper
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.data.entity.ScanF521
import com.fentenia.smart.f521Advertisement
import device.DeviceDefaults
import export.DeviceScanConverter
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInDevice
import standin.StandInRadio

/** An advertisement heard by the background scan becomes a typed device and its reading. */
@RunWith(RobolectricTestRunner::class)
class BleScanTest {

    @Test
    fun advertisementBecomesTypedDeviceWithItsReading() {
        val remote = StandInRadio.place(StandInDevice("C0:11:22:33:44:55"), "JHT-F521")
        StandInRadio.advertise(remote, f521Advertisement(0x55), -58)

        val found = mutableListOf<BleDevice>()
        BluetoothLeScannerCompat.getScanner().startScan(DeviceDefaults.scanFilters, DeviceDefaults.scanSettings,
            object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    found += DeviceDefaults.toBleDevice(result)
                }
            })
        // This runs what is queued on the main looper, so scan results delivered there arrive
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the advertisement is reported zero times or more than once.
        val device = found.single()
        assertEquals("F521", device.deviceType)
        val reading = DeviceScanConverter.convert(device) as ScanF521
        // The MAC comes out without colons.
        assertEquals("C01122334455", reading.mac)
        assertEquals(25.0f, reading.temperature, 0.01f)
        assertEquals(50.0f, reading.humidity, 0.01f)
        assertEquals(90, reading.power)
        // The -58 passed to advertise reaches the reading unchanged.
        assertEquals(-58, reading.rssi)
    }
}
