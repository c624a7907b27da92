package ble

import android.os.Looper
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.data.entity.ScanF521
import com.fentenia.smart.data.entity.ScanF530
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

    /** What the background scan makes of the one device advertising these bytes. */
    private fun heard(address: String, name: String, advertisement: ByteArray, rssi: Int): BleDevice {
        StandInRadio.advertise(StandInRadio.place(StandInDevice(address), name), advertisement, rssi)
        val found = mutableListOf<BleDevice>()
        // The app's own filters and settings are used, so a device they reject never reaches the
        // callback.
        BluetoothLeScannerCompat.getScanner().startScan(DeviceDefaults.scanFilters, DeviceDefaults.scanSettings,
            object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    // Each result goes through the app's own conversion, which is the step under
                    // test.
                    found += DeviceDefaults.toBleDevice(result)
                }
            })
        // Runs the queued main-looper work so scan results are delivered before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws when nothing or more than one device was reported, so a filtered-out or
        // doubled device fails the test.
        return found.single()
    }

    @Test
    fun advertisementBecomesTypedDeviceWithItsReading() {
        val device = heard("C0:11:22:33:44:55", "JHT-F521", f521Advertisement(0x55), -58)
        assertEquals("F521", device.deviceType)
        val reading = DeviceScanConverter.convert(device) as ScanF521
        // The reading's MAC is the device address with its colons removed.
        assertEquals("C01122334455", reading.mac)
        assertEquals(25.0f, reading.temperature, 0.01f)
        assertEquals(50.0f, reading.humidity, 0.01f)
        assertEquals(90, reading.power)
        assertEquals(-58, reading.rssi)
    }

    @Test
    fun aPmSensorsAdvertisementGivesBothReadingsAndTheWifiMacBesideThem() {
        // A JPM-U (F530): PM2.5 12.5 and PM10 30.0 as floats, the Wi-Fi MAC's last two bytes, then its BLE MAC
        val advertisement = ByteArray(62)
        (byteArrayOf(2, 1, 6, 3, 3, 0x30, 0xF5.toByte(), 16, -1) + ByteArray(15) + byteArrayOf(20, 0x16, 0x30, 0xF5.toByte(),
            0x41, 0x48, 0, 0, 0, 0x41, 0xF0.toByte(), 0, 0, 0x44, 0x8A.toByte(),
            0xE0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x88.toByte())).copyInto(advertisement)

        // The buffer is zero-filled past the copied bytes.
        val reading = DeviceScanConverter.convert(heard("E0:11:22:33:44:88", "JPM-U Hall", advertisement, -60)) as ScanF530
        assertEquals(12.5f, reading.pm25, 0f)
        assertEquals(30.0f, reading.pm10, 0f)
        // Both MACs travel in one reading and are checked as separate strings.
        assertEquals("E01122334488", reading.bleMac)
        assertEquals("E0112233448A", reading.wifiMac)
    }
}
