package standin

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.Shadows.shadowOf

/**
 * The radio between the app and stand-in devices, made of Robolectric's Bluetooth shadows: a
 * placed device answers connections to its address, and its advertisement reaches the next LE scan.
 */
object StandInRadio {

    private val manager: BluetoothManager
        get() = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!

    /** Switches Bluetooth on and lets every GATT connection to the device's address reach it. */
    fun place(device: StandInDevice, name: String): BluetoothDevice {
        shadowOf(manager.adapter).setEnabled(true)
        val remote = manager.adapter.getRemoteDevice(device.address)
        shadowOf(remote).setName(name)
        // The interceptor runs on every connectGatt to this address.
        shadowOf(remote).setGattConnectionInterceptor { gatt ->
            val connection = shadowOf(gatt)
            device.services().forEach { service ->
                connection.addDiscoverableService(service)
                // Every characteristic of every service may send notifications.
                service.characteristics.forEach(connection::allowCharacteristicNotification)
            }
            // The device sits between the GATT and the app's callback, and the wrapped callback
            // takes the callback's place.
            connection.setGattCallback(device.attach(gatt, connection.gattCallback))
            // The link comes up after connectGatt returns, as on a phone.
            Handler(Looper.getMainLooper()).post {
                // The manager must list the device as connected before the connection is reported.
                shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, remote)
                connection.notifyConnection(device.address)
            }
        }
        return remote
    }

    /** Makes the next LE scan that is started report the device with these advertisement bytes. */
    fun advertise(remote: BluetoothDevice, advertisement: ByteArray, rssi: Int) {
        // The scanner's Robolectric shadow holds the results that the next scan reports.
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(manager.adapter.bluetoothLeScanner)
        scanner.addScanResult(
            ScanResult(remote, ScanRecord.parseFromBytes(advertisement), rssi, SystemClock.elapsedRealtimeNanos())
        )
    }
}
