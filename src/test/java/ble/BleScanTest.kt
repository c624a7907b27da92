package ble

import android.os.Looper
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.data.entity.ScanF521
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

/** J3: an advertisement heard by the background scan becomes a typed device and its reading. */
@RunWith(RobolectricTestRunner::class)
class BleScanTest {

    @Test
    fun advertisementBecomesTypedDeviceWithItsReading() {
        val remote = StandInRadio.place(StandInDevice("C0:11:22:33:44:55"), "JHT-F521")
        // Flags; manufacturer data F5 21, MAC, battery 90, cycle 1, storage 60, raw T 0x6666, raw RH
        // 0x8000; the 16-bit service UUID F521; zero padding as in a 62-byte scan record.
        val advertisement = ByteArray(62)
        byteArrayOf(
            2, 1, 6, 20, -1, 0xF5.toByte(), 0x21, 0xC0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x55, 90,
            1, 0, 0, 0, 60, 0, 0x66, 0x66, 0x80.toByte(), 0, 3, 3, 0x21, 0xF5.toByte()
        ).copyInto(advertisement)
        StandInRadio.advertise(remote, advertisement, -58)

        val found = mutableListOf<BleDevice>()
        BluetoothLeScannerCompat.getScanner().startScan(DeviceDefaults.scanFilters, DeviceDefaults.scanSettings,
            object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    found += DeviceDefaults.toBleDevice(result)
                }
            })
        shadowOf(Looper.getMainLooper()).idle()

        val device = found.single()
        assertEquals("F521", device.deviceType)
        val reading = DeviceScanConverter.convert(device) as ScanF521
        assertEquals("C01122334455", reading.mac)
        assertEquals(25.0f, reading.temperature, 0.01f)
        assertEquals(50.0f, reading.humidity, 0.01f)
        assertEquals(90, reading.power)
        assertEquals(-58, reading.rssi)
    }
}
