/*
 * Opens wave screens for a device kept in an emptied ObjectBox store and compares the two charts
 * with the stored readings. store puts a device and its readings. open launches the screen with
 * the device in the intent. points and stored turn the chart and the store into comparable lists
 * of time and value. sensorNearby sets up a simulated F521 that sends its records once
 * notifications are enabled, and the cloud test logs in and adds readings on the local server.
 * Each test waits on chart1's entry count before comparing.
 */
package com.fentenia.smart.ui.device.wave

import android.app.Activity
import android.bluetooth.BluetoothGattDescriptor
import android.content.Intent
import android.os.Looper
import app.boxstore.BoxStoreHolder
import ble.beacon.BleUuids
import cloud.LocalCloudServer
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.smart.app.base.AppViewModel
import com.fentenia.smart.bluetoothAllowed
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.f521Advertisement
import com.fentenia.smart.tokenOf
import com.fentenia.smart.waitUntil
import com.github.mikephil.charting.charts.LineChart
import device.SettingsStore
import ext.putExtras
import io.objectbox.kotlin.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInDevice
import standin.StandInRadio
import java.nio.ByteBuffer
import java.time.Duration

/**
 * A sensor's history screen, opened from the main list, charts the stored readings, the
 * readings a Bluetooth sync brings (F521's record layout) and the cloud's newer readings.
 */
@RunWith(RobolectricTestRunner::class)
class WaveScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val minute = 60_000L
    /**
     * The current time cut to whole seconds, so 1700000000123 becomes 1700000000000. Chart points
     * come back as whole seconds times 1000, so readings at these times compare exactly.
     */
    private val now = System.currentTimeMillis() / 1000 * 1000

    @Before
    fun emptyStoreAndServerUp() {
        // Each test starts with no devices or readings.
        BoxStoreHolder.boxStore.removeAllObjects()
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
    }

    /**
     * Puts the device first so ObjectBox fills its localId, which each reading then carries as
     * deviceId. Every reading has humidity 50.
     */
    private fun store(mac: String, type: String, vararg readings: Pair<Long, Float>): SmartDevice {
        val device = SmartDevice(mac = mac, deviceType = type, alias = "Cellar")
        DbRepository.smartDeviceBox.put(device)
        DbRepository.putDeviceDataList(readings.map { (time, t) ->
            DeviceData(deviceId = device.localId, createTime = time, temperature = t, humidity = 50f)
        })
        return device
    }

    /** Opens the device's wave screen as the main list does. */
    private fun <T : Activity> open(type: Class<T>, device: SmartDevice): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtras("device" to device)).setup().get()

    /** The chart's points as (time in ms, value). */
    private fun LineChart.points() = data.getEntries().map { (data.v + it.x.toLong()) * 1000 to it.y }

    /**
     * The device's readings in time order, as pairs of createTime and temperature.
     */
    private fun stored(device: SmartDevice) = DbRepository.deviceDataBox.query {
        equal(DeviceData_.deviceId, device.localId)
        order(DeviceData_.createTime)
    }.find().map { it.createTime to it.temperature }

    @Test
    fun theStoredReadingsAreCharted() {
        val device = store("C01122334401", "F521", now - 2 * minute to 20f, now - minute to 21.5f, now to 23f)
        val screen = open(F521WaveActivity::class.java, device)
        // Waits until chart1.data.e() returns 3, one per stored reading.
        waitUntil(20_000) { screen.binding.chart1.data.e() == 3 }

        assertEquals(listOf(now - 2 * minute to 20f, now - minute to 21.5f, now to 23f), screen.binding.chart1.points())
        // Humidity goes to the second chart.
        assertEquals(listOf(50f, 50f, 50f), screen.binding.chart2.data.getEntries().map { it.y })
    }

    /**
     * A JHT-2 (F521) nearby, heard by the app's background scan, keeping a record every 60 s and
     * sending up to three temperatures (humidity 50 %), newest first, then an FF FF FF marker, in
     * one 16-byte packet.
     */
    private fun sensorNearby(vararg newestFirst: Float) {
        bluetoothAllowed()
        // Four bytes per record plus four for the end marker, so two temperatures give 12 bytes.
        val records = ByteBuffer.allocate(newestFirst.size * 4 + 4).apply {
            // Each record is two big-endian shorts, ByteBuffer's default order. The first is the
            // temperature plus 45, divided by its scale; the second is 50 divided by its scale.
            // Both are cut toward zero.
            newestFirst.forEach { putShort(((it + 45) / 0.0026703288f).toInt().toShort()); putShort((50 / 0.001525902f).toInt().toShort()) }
            // putInt(-1) writes four 0xFF bytes.
            putInt(-1)
        }.array()
        // The address bytes match the stored mac C01122334466.
        val sensor = StandInDevice("C0:11:22:33:44:66")
            .characteristic(BleUuids.SENSOR_SERVICE, BleUuids.b, byteArrayOf(1))
            .characteristic(BleUuids.FLASH_SERVICE, BleUuids.k, byteArrayOf())
            .characteristic(BleUuids.FLASH_SERVICE, BleUuids.legacySyncUuid, byteArrayOf(60, 0, 0, 0))
            .onWrite(BleUuids.k) { it, value ->
                if (value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    // Sent only when the client writes the enable-notification value to k.
                    // copyOf(16) pads a shorter buffer with zeros to one 16-byte packet and would
                    // cut a longer one.
                    it.notify(BleUuids.k, records.copyOf(16))
                }
            }
        // The 0x66 passed here matches the address's last byte.
        StandInRadio.advertise(StandInRadio.place(sensor, "JHT-F521"), f521Advertisement(0x66), -50)
    }

    @Test
    fun aBluetoothSyncOnOpeningStoresTheSensorsHistoryAndChartsIt() {
        sensorNearby(22f, 21f)
        val device = store("C01122334466", "F521")

        val screen = open(F521WaveActivity::class.java, device)
        waitUntil(20_000) { screen.binding.chart1.data.e() == 2 }

        val synced = stored(device)
        // Readings are stored oldest first, so the newest-first 22, 21 become 21, 22. Rounding
        // absorbs the precision lost in the scaled shorts.
        assertEquals(listOf(21f, 22f), synced.map { Math.round(it.second).toFloat() })
        // Records are 60 000 ms apart, matching the bytes 60 0 0 0 of the legacy sync
        // characteristic read little-endian.
        assertEquals(60_000L, synced[1].first - synced[0].first)
        // Stored times are cut to whole seconds before comparing, as the chart keeps seconds.
        assertEquals(synced.map { it.first / 1000 * 1000 }, screen.binding.chart1.points().map { it.first })
        assertEquals(listOf(50f, 50f), screen.binding.chart2.data.getEntries().map { Math.round(it.y).toFloat() })
    }

    @Test
    fun theCloudsNewerReadingsAreStoredAndCharted() {
        val mac = "E01122334488"
        val device = store(mac, "F527", now - 10 * minute to 20f)
        val service = FenteniaNetwork.service
        val token = tokenOf("history@example.com")
        (app as BaseApp).appViewModelProvider.value.get(AppViewModel::class.java).setToken(token)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(1000)
        runBlocking { service.bindBluetoothDevice(SmartDevice(mac = mac, deviceType = "F527")) }
        // one reading the phone already has, two newer ones
        LocalCloudServer.addReading(mac, now - 10 * minute, mapOf("temperature" to 20f, "humidity" to 50f))
        LocalCloudServer.addReading(mac, now - 5 * minute, mapOf("temperature" to 24f, "humidity" to 55f))
        LocalCloudServer.addReading(mac, now, mapOf("temperature" to 25f, "humidity" to 56f))

        val screen = open(F527WaveActivity::class.java, device)
        waitUntil(20_000) { screen.binding.chart1.data.e() == 3 }

        val expected = listOf(now - 10 * minute to 20f, now - 5 * minute to 24f, now to 25f)
        // Three readings are stored, not four: the reading the phone already had is not stored
        // again.
        assertEquals(expected, stored(device))
        assertEquals(expected, screen.binding.chart1.points())
    }
}
