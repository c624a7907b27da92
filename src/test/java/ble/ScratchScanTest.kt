package ble

import android.os.Looper
import android.os.ParcelUuid
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.data.entity.ScanF521
import export.DeviceScanConverter
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInDevice
import standin.StandInRadio

@RunWith(RobolectricTestRunner::class)
class ScratchScanTest {
    @Test
    fun scan() {
        val sensor = StandInDevice("C0:11:22:33:44:55")
        val remote = StandInRadio.place(sensor, "JHT-F521")
        val adv = ByteArray(62)
        byteArrayOf(2, 1, 6, 20, -1, 0xF5.toByte(), 0x21, 0xC0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x55, 90,
            1, 0, 0, 0, 60, 0, 0x66, 0x66, 0x80.toByte(), 0, 3, 3, 0x21, 0xF5.toByte()).copyInto(adv)
        StandInRadio.advertise(remote, adv, -58)
        val found = mutableListOf<BleDevice>()
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setLegacy(false)
            .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
            .setUseHardwareBatchingIfSupported(false)
            .build()
        val filters = listOf(ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000f521-0000-1000-8000-00805f9b34fb")).build())
        BluetoothLeScannerCompat.getScanner().startScan(filters, settings, object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                found += BleDevice(result.device, result.rssi, result.scanRecord?.bytes, result.timestampNanos).apply {
                    deviceType = if (result.scanRecord?.serviceUuids?.firstOrNull()?.toString() == "0000f521-0000-1000-8000-00805f9b34fb") "F521" else null
                }
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val reading = DeviceScanConverter.convert(found.single()) as ScanF521
        println("READING $reading")
        assertEquals(25.0f, reading.temperature, 0.01f)
    }
}
