package ble

import android.bluetooth.BluetoothGattDescriptor
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.export.BleConnectCallback
import app.export.SyncManager
import ble.beacon.BeaconGattManager
import ble.beacon.BleUuids
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import io.objectbox.kotlin.query
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInDevice
import standin.StandInRadio

/**
 * History sync over BLE, one test per record layout: the sensor's sync info gives the interval,
 * the flash notifications carry the records newest first until an FF FF FF marker, and the decoded
 * readings are stored oldest first, one interval apart.
 */
@RunWith(RobolectricTestRunner::class)
class HistorySyncTest {

    private val end = byteArrayOf(-1, -1, -1, -1)

    /** Syncs a sensor of this type that sends these notifications; returns what was stored. */
    private fun sync(type: String, info: ByteArray, vararg packets: ByteArray): List<DeviceData> {
        val device = SmartDevice(mac = "C0:11:22:33:44:%02X".format(type.hashCode() and 0x7f), deviceType = type)
        DbRepository.smartDeviceBox.put(device)
        val sensor = StandInDevice(device.mac)
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.b, byteArrayOf(1))
            .characteristic(BleUuids.FLASH_SERVICE, BleUuids.k, byteArrayOf())
            .characteristic(BleUuids.FLASH_SERVICE, if (type == "F51F" || type == "F521") BleUuids.legacySyncUuid else BleUuids.syncUuid, info)
            .onWrite(BleUuids.k) { it, value ->
                if (value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    Handler(Looper.getMainLooper()).post { packets.forEach { p -> it.notify(BleUuids.k, p) } }
                }
            }
        StandInRadio.place(sensor, type)

        // what BaseWaveBleActivity does when the sensor was seen and Bluetooth is on
        SyncManager.syncing = false
        SyncManager.smartDevice = device
        val result = MutableLiveData<Pair<Boolean, List<DeviceData>>>()
        val connection = BeaconGattManager(RuntimeEnvironment.getApplication(), device.mac, BleConnectCallback(result, Ref.IntRef()))
        SyncManager.connection = connection
        connection.pendingListener = result
        connection.connect("C85C92")
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)

        assertEquals(true, result.value!!.first)
        return DbRepository.deviceDataBox.query {
            equal(DeviceData_.deviceId, device.localId)
            order(DeviceData_.createTime)
        }.find()
    }

    private fun bytes(size: Int, fill: ByteBuffer.() -> Unit) = ByteBuffer.allocate(size).apply(fill).array()

    private fun assertReadings(stored: List<DeviceData>, intervalMs: Long, vararg expected: List<Float>, read: (DeviceData) -> List<Float>) {
        assertEquals(expected.size, stored.size)
        stored.forEachIndexed { i, data ->
            assertArrayEquals(expected[i].toFloatArray(), read(data).toFloatArray(), 0.05f)
            if (i > 0) assertEquals(intervalMs, data.createTime - stored[i - 1].createTime)
        }
    }

    @Test
    fun f521SendsFourRecordsOfTemperatureAndHumidityAPacket() {
        fun record(t: Float, h: Float) = bytes(4) { putShort(((t + 45) / 0.0026703288f).toInt().toShort()); putShort((h / 0.001525902f).toInt().toShort()) }
        // interval in seconds, little-endian
        val stored = sync("F521", byteArrayOf(60, 0, 0, 0), record(22f, 52f) + record(21f, 51f) + record(20f, 50f) + end)

        assertReadings(stored, 60_000L, listOf(20f, 50f), listOf(21f, 51f), listOf(22f, 52f)) { listOf(it.temperature, it.humidity) }
    }

    @Test
    fun f51fSendsTwoRecordsWithPressureAPacket() {
        fun record(t: Float, h: Float, p: Float) = bytes(8) {
            putShort(((t + 45) / 0.0026703288f).toInt().toShort()); putShort((h / 0.001525902f).toInt().toShort()); putInt((p * 4096).toInt())
        }
        val stored = sync("F51F", byteArrayOf(60, 0, 0, 0), record(21f, 51f, 1001f) + record(20f, 50f, 1000f), end + end + end + end)

        assertReadings(stored, 60_000L, listOf(20f, 50f, 1000f), listOf(21f, 51f, 1001f)) { listOf(it.temperature, it.humidity, it.pressure) }
    }

    @Test
    fun f523SendsOneRecordWithPressureLightAndUvAPacket() {
        fun record(t: Float, h: Float, p: Float, light: Float, uv: Float) = bytes(16) {
            putShort((t * 128).toInt().toShort()); putShort((h / 0.0015259021f).toInt().toShort()); putInt((p * 4096).toInt())
            putFloat(light); putFloat(uv)
        }
        // interval in minutes
        val stored = sync("F523", byteArrayOf(1), record(-2f, 41f, 990f, 300f, 1.5f), record(-3f, 40f, 980f, 200f, 1f), end + ByteArray(12))

        assertReadings(stored, 60_000L, listOf(-3f, 40f, 980f, 200f, 1f), listOf(-2f, 41f, 990f, 300f, 1.5f)) {
            listOf(it.temperature, it.humidity, it.pressure, it.light, it.uv)
        }
    }

    @Test
    fun f525RecordsMaySpanTwoPackets() {
        fun record(t: Float, h: Float) = bytes(4) { putShort(((t + 46.85f) / 0.0026812744f).toInt().toShort()); putShort(((h + 6) / 0.0019073486f).toInt().toShort()) }
        val all = record(25f, 60f) + record(24f, 59f) + record(23f, 58f) + end
        val stored = sync("F525", byteArrayOf(5), all.copyOfRange(0, 6), all.copyOfRange(6, 10), all.copyOfRange(10, 16))

        assertReadings(stored, 300_000L, listOf(23f, 58f), listOf(24f, 59f), listOf(25f, 60f)) { listOf(it.temperature, it.humidity) }
    }
}
