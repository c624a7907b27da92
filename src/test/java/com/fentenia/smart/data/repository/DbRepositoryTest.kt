/*
 * Tests DbRepository's merges and look-ups against a real BoxStore that is emptied before each
 * test. Each test puts local records straight into the boxes, calls one repository method and
 * reads the boxes back. The two merge tests cover matching by MAC, which of the local and cloud
 * fields survives, and the reset and delete lists syncSmartDevices returns; the gateway test also
 * checks that a removed gateway takes its alarms with it. The BLE scan test builds a BleDevice
 * from a raw scan record and a shadowed remote device.
 */
package com.fentenia.smart.data.repository

import android.bluetooth.BluetoothAdapter
import app.boxstore.BoxStoreHolder
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cloud and BLE merges and the look-ups the main list, settings and alarm jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DbRepositoryTest {
    private val devices get() = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java)
    private val gateways get() = BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java)
    private val alarms get() = BoxStoreHolder.boxStore.boxFor(AlarmData::class.java)

    @Before
    fun openStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        BoxStoreHolder.init()
        // Clears every box, so each test starts from an empty store.
        BoxStoreHolder.boxStore.removeAllObjects()
    }

    @Test
    fun syncSmartDevicesMergesByMac() {
        // Stores true under "vpd" before the merge; the test then expects a vpdState on A1.
        MMKV.defaultMMKV().encode("vpd", true)
        // Local rows: A1 has an alias and a BLE reading at 1000, B2 is marked deleted and absent
        // from the cloud, C3 exists only locally, and D4 is marked deleted but is still in the
        // cloud.
        devices.put(SmartDevice(mac = "A1", deviceType = "F521", alias = "kitchen", temperature = 20f, humidity = 50f, lastBleTime = 1000L))
        devices.put(SmartDevice(mac = "B2", deviceType = "F521", isDelete = true))
        devices.put(SmartDevice(mac = "C3", deviceType = "F521"))
        devices.put(SmartDevice(mac = "D4", deviceType = "F521", isDelete = true))
        val network = listOf(
            SmartDevice(mac = "A1", deviceType = "F521", id = 7, alias = "", temperature = 25f, humidity = 50f, lastTime = 2000L, maxTemperature = 40f),
            SmartDevice(mac = "D4", deviceType = "F521", id = 9),
            SmartDevice(mac = "E5", deviceType = "F53C", id = 11),
        )

        // The returned pair holds the local-only devices to reset and the locally deleted devices
        // the cloud still lists.
        val (reset, delete) = DbRepository.syncSmartDevices(network, true)

        val byMac = devices.all.associateBy { it.mac }
        // B2 is dropped because it is deleted locally and missing from the cloud; E5 comes in new
        // from the cloud.
        assertEquals(setOf("A1", "C3", "D4", "E5"), byMac.keys)
        val a1 = byMac.getValue("A1")
        // A1 takes the cloud id 7 but keeps its local alias, because the cloud alias is empty.
        assertEquals(7, a1.id)
        assertEquals("kitchen", a1.alias)
        // The cloud reading wins because its lastTime 2000 is later than the local lastBleTime
        // 1000; going from 20 to 25 sets the temperature state checked next.
        assertEquals(25f, a1.temperature)
        assertEquals("上升", a1.temperatureState)
        assertEquals("上升", a1.vpdState)
        assertEquals(40f, a1.maxTemperature)
        assertEquals(listOf("C3"), reset.map { it.mac })
        assertEquals(listOf("D4"), delete.map { it.mac })
    }

    @Test
    fun olderCloudReadingsKeepTheBleOnesButTakeTheSettings() {
        devices.put(SmartDevice(mac = "A1", deviceType = "F521", temperature = 20f, lastBleTime = 5000L))

        // The cloud reading at 4000 is older than the BLE reading at 5000, so the local
        // temperature 20 stays while temperatureAlarm is taken from the cloud.
        DbRepository.syncSmartDevices(listOf(SmartDevice(mac = "A1", deviceType = "F521", temperature = 30f, lastTime = 4000L, temperatureAlarm = true)), false)

        val a1 = devices.all.single()
        assertEquals(20f, a1.temperature)
        assertEquals(true, a1.temperatureAlarm)
    }

    @Test
    fun syncGatewayDevicesMergesByBleMac() {
        val kept = GatewayDevice(bleMac = "G1", name = "old", deviceType = "F520")
        gateways.put(kept)
        gateways.put(GatewayDevice(bleMac = "G2", deviceType = "F520"))
        alarms.put(AlarmData(mac = "G2", createTime = 1L))

        // G1 matches by bleMac, G2 is missing from the cloud list, and G3 is new.
        DbRepository.syncGatewayDevices(listOf(GatewayDevice(id = 3, bleMac = "G1", name = "new", online = true, deviceType = "F522"), GatewayDevice(bleMac = "G3", deviceType = "87A0")))

        val byMac = gateways.all.associateBy { it.bleMac }
        assertEquals(setOf("G1", "G3"), byMac.keys)
        val g1 = byMac.getValue("G1")
        // The matched gateway keeps its localId while id, name and deviceType come from the cloud.
        assertEquals(kept.localId, g1.localId)
        assertEquals(3, g1.id)
        assertEquals("new", g1.name)
        assertEquals("F522", g1.deviceType)
        // G2's only alarm is gone with it.
        assertEquals(0L, alarms.count())
    }

    @Test
    fun syncFromBleScanUpdatesTheMatchingDevice() {
        // Both rows share a MAC and differ only in type; only the F53C row matches the scanned
        // deviceType.
        devices.put(SmartDevice(mac = "AABBCCDDEEFF", deviceType = "F53C", o3Ppm = 1f, rssi = -40))
        devices.put(SmartDevice(mac = "AABBCCDDEEFF", deviceType = "F53D", o3Ppm = 1f))
        // The test expects these four bytes of the record to yield the o3Ppm of 2.5 checked below.
        val record = ByteArray(45).also {
            it[26] = 0x3C; it[27] = 0xF5.toByte(); it[28] = 0; it[29] = 25
        }
        val sensor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
        shadowOf(sensor).setName("JO3-U100")
        // The scan's RSSI of -60 goes into bleRssi, while rssi keeps its stored -40.
        val device = BleDevice(sensor, -60, record, 0L)
        device.deviceType = "F53C"

        DbRepository.syncFromBleScan(device)

        val byType = devices.all.associateBy { it.deviceType }
        val scanned = byType.getValue("F53C")
        assertEquals(2.5f, scanned.o3Ppm, 0.001f)
        assertEquals("上升", scanned.o3PpmState)
        assertEquals(-60, scanned.bleRssi)
        assertEquals(-40, scanned.rssi)
        assertEquals(1f, byType.getValue("F53D").o3Ppm)
        // The F53D row is untouched: the same value and no BLE time.
        assertNull(byType.getValue("F53D").lastBleTime)
    }

    @Test
    fun findAlarmByMacGivesTheNewestOfThatMac() {
        alarms.put(listOf(AlarmData(id = 5, mac = "M1"), AlarmData(id = 9, mac = "M1"), AlarmData(id = 12, mac = "M2")))

        // Of M1's alarms the one with the highest id wins; a MAC with no alarms gives null.
        assertEquals(9L, DbRepository.findAlarmByMac("M1")?.id)
        assertNull(DbRepository.findAlarmByMac("M3"))
    }

    @Test
    fun nextGatewayLocalIdFollowsTheHighestLocalId() {
        // An empty store gives "1"; after a gateway with localId 7 it gives "8", one above the
        // highest, as a string.
        assertEquals("1", DbRepository.nextGatewayLocalId())
        gateways.put(GatewayDevice(localId = 7, bleMac = "G7"))

        assertEquals("8", DbRepository.nextGatewayLocalId())
    }
}
