/*
 * Keeps the ObjectBox store of gateways, sensor devices, alarms and history records in step with
 * two sources: server lists merged by MAC, and BLE advertisements decoded into per-model scan
 * results. Both paths write SmartDevice records that hold each reading next to a trend label.
 * trendState derives that label by comparing the incoming value with the stored one, so every
 * state is computed before the stored value is replaced. The server merge copies readings only
 * when the server's lastTime is newer than the record's lastBleTime, and the scan path stamps
 * lastBleTime with the current time on every write, so the fresher source wins. The two query
 * properties are built when the object is first touched, so the store behind boxStore must already
 * be open by then.
 */
package com.fentenia.smart.data.repository

import app.boxstore.BoxStoreHolder.boxStore
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.data.BleDevice
import com.fentenia.smart.data.entity.ScanCo2Tvoc
import com.fentenia.smart.data.entity.ScanDeviceData
import com.fentenia.smart.data.entity.ScanF51F
import com.fentenia.smart.data.entity.ScanF521
import com.fentenia.smart.data.entity.ScanF523
import com.fentenia.smart.data.entity.ScanF525
import com.fentenia.smart.data.entity.ScanF526
import com.fentenia.smart.data.entity.ScanF527
import com.fentenia.smart.data.entity.ScanF528
import com.fentenia.smart.data.entity.ScanF530
import com.fentenia.smart.data.entity.ScanF534
import com.fentenia.smart.data.entity.ScanF535
import com.fentenia.smart.data.entity.ScanF536
import com.fentenia.smart.data.entity.ScanF537
import com.fentenia.smart.data.entity.ScanF538
import com.fentenia.smart.data.entity.ScanF539
import com.fentenia.smart.data.entity.ScanF53A
import com.fentenia.smart.data.entity.ScanF53B
import com.fentenia.smart.data.entity.ScanF53C
import com.fentenia.smart.data.entity.ScanF53D
import com.fentenia.smart.data.entity.ScanF53E
import com.fentenia.smart.data.entity.ScanLight
import com.fentenia.smart.data.entity.ScanNh3
import com.fentenia.smart.data.entity.ScanScanF520F522
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.AlarmData_
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.GatewayDevice_
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.objbox.SmartDevice_
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import kotlin.math.E
import kotlin.math.log10
import kotlin.math.pow
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.android.ObjectBoxPagingSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import device.SettingsStore
import task.MaintenanceTask
import app.export.DewPointUtils
import export.DeviceScanConverter

object DbRepository {

    /**
     * Box of history records. It is opened on first use and reused after that, and the other lazy
     * boxes below work the same way.
     */
    val deviceDataBox: Box<DeviceData> by lazy { boxStore.boxFor(DeviceData::class.java) }

    /**
     * Box of sensor devices. syncSmartDevices and syncFromBleScan write the same entity type
     * through boxStore.boxFor rather than through this property.
     */
    val smartDeviceBox: Box<SmartDevice> by lazy { boxStore.boxFor(SmartDevice::class.java) }

    /**
     * Private, so outside code reaches gateways only through put, nextGatewayLocalId and the
     * gatewayDevices live list.
     */
    private val gatewayDeviceBox by lazy { boxStore.boxFor(GatewayDevice::class.java) }

    /**
     * Box of alarm records keyed by MAC. syncGatewayDevices also deletes from it whenever a
     * gateway is removed during a merge.
     */
    val alertDataBox: Box<AlarmData> by lazy { boxStore.boxFor(AlarmData::class.java) }

    /**
     * Live list of the gateways whose deviceType is one of the three listed codes. Records of any
     * other type stay in the box but never appear here. The query is built once, at object
     * initialisation, and is not rebuilt afterwards.
     */
    val gatewayDevices: ObjectBoxLiveData<GatewayDevice> =
        gatewayDeviceBox.query().run {
            `in`(GatewayDevice_.deviceType, arrayOf("87A0", "F520", "F522"))
            // build() runs once, and the ObjectBoxLiveData reruns this same query whenever the
            // gateway box changes while it has active observers.
            ObjectBoxLiveData(build())
        }

    /**
     * Live list of every SmartDevice, including records flagged isDelete. smartDevicesByMac, by
     * contrast, filters those out.
     */
    val smartDevices: ObjectBoxLiveData<SmartDevice> =
        smartDeviceBox.query().build().let {
            ObjectBoxLiveData(it)
        }

    /**
     * Sorts the gateways by localId, highest first, takes the first one and adds one, then returns
     * the result as text. An empty box gives "1", and localIds 3 and 7 give "8". Nothing reserves
     * the number, so it stays unique only if the gateway is stored before the next call. After the
     * gateway with the highest localId is removed, numbers above the new maximum can be handed out
     * again.
     */
    fun nextGatewayLocalId() = (gatewayDeviceBox.query {
        order(GatewayDevice_.localId, QueryBuilder.DESCENDING)
    }.findFirst()?.localId ?: 0L).plus(1L).toString()

    /**
     * Returns the alarm with the largest id for this MAC, which is the last one put, because
     * ObjectBox ids grow with each insert. Returns null when the MAC has no alarms.
     */
    fun findAlarmByMac(mac: String): AlarmData? = alertDataBox.query {
        equal(AlarmData_.mac, mac)
        order(AlarmData_.id, QueryBuilder.DESCENDING)
    }?.findFirst()


    /**
     * The device's alarms of the given types from start to end (inclusive), newest first, in
     * pages of 20; the pages follow changes of the alarm box.
     */
    fun queryAlarms(mac: String, types: Array<Int>, start: Long, end: Long): LiveData<PagingData<AlarmData>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            // The Pager asks this lambda for a fresh paging source each time the previous one is
            // invalidated by a change to the alarm box, so every reload reruns the same filters.
            // The boxed Array<Int> of types becomes an IntArray for the `in` condition; types [1,
            // 2] keep alarms of type 1 or 2.
            ObjectBoxPagingSource(alertDataBox.query {
                equal(AlarmData_.mac, mac)
                `in`(AlarmData_.type, types.toIntArray())
                between(AlarmData_.createTime, start, end)
                order(AlarmData_.createTime, QueryBuilder.DESCENDING)
            })
        }.flow.asLiveData()

    /**
     * Filters on the deviceId field, not on the record's own id, and picks the record with the
     * highest createTime, so the result is the newest history record for that device. Returns null
     * when the device has no records.
     */
    fun findDeviceDataById(id: Long): DeviceData? = deviceDataBox.query {
        equal(DeviceData_.deviceId, id)
        order(DeviceData_.createTime, QueryBuilder.DESCENDING)
    }.findFirst()

    /** The repository itself, for callers that reach it as DbRepository.instance. */
    val instance: DbRepository
        get() = this

    /**
     * Reified T lets callers write box<AlarmData>() without passing a class. Each call asks
     * boxStore for the box again instead of using the cached properties above.
     */
    inline fun <reified T> box(): Box<T> = boxStore.boxFor(T::class.java)

    /** Stores a gateway and returns its localId (a new one when it had none). */
    fun put(device: GatewayDevice): Long = gatewayDeviceBox.put(device)

    /** Stores the records of a history sync in one transaction. */
    fun putDeviceDataList(list: List<DeviceData>) = deviceDataBox.put(list)

    /**
     * Live list of the non-deleted devices whose mac equals this string exactly. No colon
     * stripping or case change is done here, unlike the lookup in syncFromBleScan.
     */
    fun smartDevicesByMac(mac: String): ObjectBoxLiveData<SmartDevice> {
        val query =
            smartDeviceBox.query { equal(SmartDevice_.mac, mac); and(); equal(SmartDevice_.isDelete, false) }
        return ObjectBoxLiveData(query)
    }

    /**
     * Merges the server gateway list into the local box, keyed by bleMac. A gateway on both sides
     * keeps its local record, but takes the server id, status and type. A gateway only on the
     * local side is removed. A gateway only on the server side is inserted. An empty server list
     * therefore removes every local gateway. One sync at a time: the login's two loads and a pull
     * to refresh may overlap, and two merges at once both insert a new gateway.
     */
    @Synchronized
    fun syncGatewayDevices(networkGatewayDevices: List<GatewayDevice>) {
        // Snapshot of the local gateways keyed by bleMac. If two local records share a bleMac, the
        // map keeps only the later one, and the other is neither updated nor removed below.
        val localGatewayDevices =
            boxStore.boxFor(GatewayDevice::class.java).all
                .associateBy { it.bleMac }
        // Holds every MAC from either side, so each MAC is visited once. It includes the MACs
        // whose local record is removed in the loop.
        val notDeleteMacSet = HashSet<String>()
        // If the server lists the same bleMac twice, associateBy keeps only the last entry.
        val networkGatewayDevicesMap = networkGatewayDevices.associateBy { it.bleMac }
        notDeleteMacSet.addAll(localGatewayDevices.keys)
        notDeleteMacSet.addAll(networkGatewayDevicesMap.keys)

        for (mac in notDeleteMacSet) {
            val localDevice = localGatewayDevices[mac]
            val networkDevice = networkGatewayDevicesMap[mac]
            // On both sides, the local object is kept, so any field the server value does not
            // overwrite here stays as stored. A blank server name or alias never replaces the
            // local one.
            if (localDevice != null && networkDevice != null) {
                // The server's id overwrites the local id field on every sync, even when no other
                // field changed.
                localDevice.id = networkDevice.id
                if (networkDevice.name.isNotBlank()) localDevice.name = networkDevice.name
                if (networkDevice.alias.isNotBlank()) localDevice.alias = networkDevice.alias
                localDevice.online = networkDevice.online
                localDevice.alarm = networkDevice.alarm
                localDevice.deviceType = networkDevice.deviceType
                // Each put and remove in this loop is its own write, so an exception partway
                // through leaves the MACs already visited merged and the rest untouched.
                boxStore.boxFor(GatewayDevice::class.java).put(localDevice)
            } else {
                // Local only: the gateway's alarms are found by its bleMac and removed first, then
                // the gateway itself is removed, so no alarm keyed by that MAC is left behind.
                if (localDevice != null) {
                    LogUtils.a("同步网关 删除" + localDevice)
                    val alarmDataList = boxStore.boxFor(AlarmData::class.java).query {
                        equal(AlarmData_.mac, localDevice.bleMac)
                    }.find()
                    boxStore.boxFor(AlarmData::class.java).remove(alarmDataList)
                    boxStore.boxFor(GatewayDevice::class.java).remove(localDevice)
                }
                // Server only: the record is stored exactly as received. No localId from
                // nextGatewayLocalId is assigned here.
                if (networkDevice != null) {
                    LogUtils.a("同步网关 插入" + networkDevice)
                    boxStore.boxFor(GatewayDevice::class.java).put(networkDevice)
                }
            }
        }
    }

    /**
     * Merges the server device list into the local SmartDevice box, keyed by MAC. An empty server
     * list leaves every local device either removed, if flagged deleted, or reported for reset. It
     * never deletes unflagged devices. One sync at a time, as for gateways.
     */
    @Synchronized
    fun syncSmartDevices(
        networkSmartDevices: List<SmartDevice>,
        isSyncWifi: Boolean,
    ): Pair<ArrayList<SmartDevice>, ArrayList<SmartDevice>> {
        // Local devices not flagged deleted that the server no longer lists. They are collected
        // only when isSyncWifi is true and are returned as the first element of the pair.
        val resetDevices = arrayListOf<SmartDevice>()
        // Devices present on both sides whose local record is flagged isDelete. They come back as
        // the second element and are not written by this merge.
        val deleteDevices = arrayListOf<SmartDevice>()
        // Snapshot of the local devices keyed by mac. Duplicate macs collapse to the later record,
        // and the earlier one is left out of the merge.
        val localSmartDevices =
            boxStore.boxFor(SmartDevice::class.java).all
                .associateBy { it.mac }
        // Union of local and server MACs, so devices that exist on only one side are visited too.
        val notDeleteMacSet = HashSet<String>()
        val networkSmartDevicesMap = networkSmartDevices.associateBy { it.mac }
        notDeleteMacSet.addAll(localSmartDevices.keys)
        notDeleteMacSet.addAll(networkSmartDevicesMap.keys)

        for (mac in notDeleteMacSet) {
            val localDevice = localSmartDevices[mac]
            val networkDevice = networkSmartDevicesMap[mac]
            if (localDevice != null && networkDevice != null) {
                // The merge works on a copy, so localDevice keeps the pre-merge readings. The VPD
                // and dew point trends below read their old side from localDevice for that reason.
                val updatedDevice = localDevice.copy()
                // A device flagged deleted locally is not updated, even though the server still
                // lists it. The caller receives it in the second list.
                if (updatedDevice.isDelete) {
                    deleteDevices.add(updatedDevice)
                    continue
                }

                // Readings are taken from the server only when no BLE write has happened yet, or
                // when the server's lastTime is later than lastBleTime. syncFromBleScan stamps
                // lastBleTime. A null server lastTime never passes, and equal times keep the BLE
                // readings. Example: with lastBleTime 1000, a server lastTime of 1500 copies the
                // readings, while 900 keeps them.
                if ((updatedDevice.lastBleTime == null &&
                            networkDevice.lastTime != null) ||
                    updatedDevice.lastBleTime != null && networkDevice.lastTime != null && (updatedDevice.lastBleTime!! < networkDevice.lastTime!!)
                ) {
                    // Each state is worked out from the server value against the stored value
                    // before the next line overwrites the stored value. Swapping the two lines
                    // would compare the new value with itself, which keeps the old state.
                    updatedDevice.temperatureState = trendState(
                        networkDevice.temperature,
                        updatedDevice.temperature,
                        updatedDevice.temperatureState,
                    )
                    updatedDevice.temperature = networkDevice.temperature
                    updatedDevice.humidityState = trendState(
                        networkDevice.humidity,
                        updatedDevice.humidity,
                        updatedDevice.humidityState,
                    )
                    updatedDevice.humidity = networkDevice.humidity
                    // The VPD state is updated only when the setting is on and the server type is
                    // one of these six. Only the state is written, never a VPD value. In every
                    // other case the previous vpdState stays.
                    if (SettingsStore.isVpdEnabled() && networkDevice.deviceType in listOf(
                            "F51F",
                            "F521",
                            "F525",
                            "F527",
                            "F539",
                            "F53A",
                        )
                    ) {
                        // DewPointUtils is given the server record and localDevice, which still
                        // holds the pre-merge readings, so the two results form the new and old
                        // sides of the comparison.
                        updatedDevice.vpdState = trendState(
                            DewPointUtils.deviceVaporPressureDeficit(networkDevice).toFloat(),
                            DewPointUtils.deviceVaporPressureDeficit(localDevice).toFloat(),
                            updatedDevice.vpdState,
                        )
                    }
                    if (SettingsStore.isDewPointEnabled() && networkDevice.deviceType in listOf(
                            "F51F",
                            "F521",
                            "F525",
                            "F527",
                            "F539",
                            "F53A",
                        )
                    ) {
                        updatedDevice.dewPointState = trendState(
                            DewPointUtils.deviceDewPoint(networkDevice).toFloat(),
                            DewPointUtils.deviceDewPoint(localDevice).toFloat(),
                            updatedDevice.dewPointState,
                        )
                    }
                    // The O2 estimate is 20.9 minus (CO2 plus calibrationCo2, minus 350) divided
                    // by 10000, so a CO2 of 850 with zero calibration gives 20.85. Each side uses
                    // its own calibrationCo2, and the stored one is still the pre-merge value
                    // because calibrations are copied further down. Unlike the F536 scan branch,
                    // the result is not truncated, and the gate is isO2Enabled rather than the raw
                    // MMKV key.
                    if (SettingsStore.isO2Enabled() && networkDevice.deviceType == "F536") {
                        updatedDevice.o2State =
                            trendState(
                                (20.9f - ((networkDevice.co2 + networkDevice.calibrationCo2 - 350) / 10000f)),
                                (20.9f - ((updatedDevice.co2 + updatedDevice.calibrationCo2 - 350) / 10000f)),
                                updatedDevice.o2State,
                            )
                    }
                    // Here p is pressure plus calibrationPressure, and a p of 1000 gives about
                    // 110.8 while 1013.25 gives 0. Only the elevation state is kept. Unlike the
                    // F538 scan branch, the value is not truncated to two decimals, so a change
                    // smaller than 0.01 can change the state here but not there.
                    if (SettingsStore.isElevationEnabled() && networkDevice.deviceType in listOf(
                            "F51F",
                            "F538",
                        )
                    ) {
                        // 由气压换算海拔
                        updatedDevice.elevationState = trendState(
                            (44300 * (1 - ((networkDevice.pressure + networkDevice.calibrationPressure) / 1013.25)
                                .pow(0.1902587519025875))).toFloat(),
                            (44300 * (1 - ((updatedDevice.pressure + updatedDevice.calibrationPressure) / 1013.25)
                                .pow(0.1902587519025875))).toFloat(),
                            updatedDevice.elevationState,
                        )
                    }
                    // Readings are compared raw, without calibration, for formaldehyde and every
                    // other reading below in this branch.
                    updatedDevice.hchoPpmState = trendState(
                        networkDevice.hchoPpm,
                        updatedDevice.hchoPpm,
                        updatedDevice.hchoPpmState,
                    )
                    updatedDevice.hchoPpm = networkDevice.hchoPpm
                    // The mg state is copied from the ppm state rather than compared separately,
                    // whereas the F528 scan branch compares the mg values on their own.
                    updatedDevice.hchoMgState = updatedDevice.hchoPpmState
                    updatedDevice.hchoMg = networkDevice.hchoMg
                    updatedDevice.co2State =
                        trendState(networkDevice.co2, updatedDevice.co2, updatedDevice.co2State)
                    updatedDevice.co2 = networkDevice.co2
                    updatedDevice.tvocPpmState = trendState(
                        networkDevice.tvocPpm,
                        updatedDevice.tvocPpm,
                        updatedDevice.tvocPpmState,
                    )
                    updatedDevice.tvocPpm = networkDevice.tvocPpm
                    updatedDevice.tvocMgState = updatedDevice.tvocPpmState
                    updatedDevice.tvocMg = networkDevice.tvocMg
                    updatedDevice.pm25State =
                        trendState(networkDevice.pm25, updatedDevice.pm25, updatedDevice.pm25State)
                    updatedDevice.pm25 = networkDevice.pm25
                    updatedDevice.pm10State =
                        trendState(networkDevice.pm10, updatedDevice.pm10, updatedDevice.pm10State)
                    updatedDevice.pm10 = networkDevice.pm10
                    updatedDevice.lightState = trendState(
                        networkDevice.light,
                        updatedDevice.light,
                        updatedDevice.lightState,
                    )
                    updatedDevice.light = networkDevice.light
                    updatedDevice.nh3State =
                        trendState(networkDevice.nh3, updatedDevice.nh3, updatedDevice.nh3State)
                    updatedDevice.nh3 = networkDevice.nh3
                    updatedDevice.pressureState = trendState(
                        networkDevice.pressure,
                        updatedDevice.pressure,
                        updatedDevice.pressureState,
                    )
                    updatedDevice.pressure = networkDevice.pressure
                    updatedDevice.vocIndexState = trendState(
                        networkDevice.vocIndex,
                        updatedDevice.vocIndex,
                        updatedDevice.vocIndexState,
                    )
                    updatedDevice.vocIndex = networkDevice.vocIndex
                    updatedDevice.vocRawState = trendState(
                        networkDevice.vocRaw,
                        updatedDevice.vocRaw,
                        updatedDevice.vocRawState,
                    )
                    updatedDevice.vocRaw = networkDevice.vocRaw
                    updatedDevice.uvState =
                        trendState(networkDevice.uv, updatedDevice.uv, updatedDevice.uvState)
                    updatedDevice.uv = networkDevice.uv
                    updatedDevice.o3PpmState =
                        trendState(networkDevice.o3Ppm, updatedDevice.o3Ppm, updatedDevice.o3PpmState)
                    updatedDevice.o3Ppm = networkDevice.o3Ppm
                    updatedDevice.o3UgState =
                        trendState(networkDevice.o3Ug, updatedDevice.o3Ug, updatedDevice.o3UgState)
                    updatedDevice.o3Ug = networkDevice.o3Ug
                    // Battery power is taken from the server only when the readings are fresher.
                    // Otherwise the value from the last scan stays.
                    updatedDevice.power = networkDevice.power
                }
                // From here on the server always wins for id, lastTime, rssi, type, wifiMac and
                // every min, max, calibration and alarm field, whether or not the readings above
                // were taken.
                updatedDevice.id = networkDevice.id
                // lastTime is stored even when the readings were skipped, while lastBleTime keeps
                // the value the scan path last set.
                updatedDevice.lastTime = networkDevice.lastTime
                updatedDevice.rssi = networkDevice.rssi
                // A blank server name or alias never replaces a local one.
                if (networkDevice.name.isNotBlank()) updatedDevice.name = networkDevice.name
                if (networkDevice.alias.isNotBlank()) updatedDevice.alias = networkDevice.alias
                updatedDevice.alarm = networkDevice.alarm
                updatedDevice.deviceType = networkDevice.deviceType
                updatedDevice.wifiMac = networkDevice.wifiMac
                updatedDevice.minTemperature = networkDevice.minTemperature
                updatedDevice.maxTemperature = networkDevice.maxTemperature
                updatedDevice.calibrationTemperature = networkDevice.calibrationTemperature
                updatedDevice.temperatureAlarm = networkDevice.temperatureAlarm
                updatedDevice.minHumidity = networkDevice.minHumidity
                updatedDevice.maxHumidity = networkDevice.maxHumidity
                updatedDevice.calibrationHumidity = networkDevice.calibrationHumidity
                updatedDevice.humidityAlarm = networkDevice.humidityAlarm
                updatedDevice.minVpd = networkDevice.minVpd
                updatedDevice.maxVpd = networkDevice.maxVpd
                updatedDevice.calibrationVpd = networkDevice.calibrationVpd
                updatedDevice.vpdAlarm = networkDevice.vpdAlarm
                updatedDevice.minDewPoint = networkDevice.minDewPoint
                updatedDevice.maxDewPoint = networkDevice.maxDewPoint
                updatedDevice.calibrationDewPoint = networkDevice.calibrationDewPoint
                updatedDevice.dewPointAlarm = networkDevice.dewPointAlarm
                updatedDevice.minO2 = networkDevice.minO2
                updatedDevice.maxO2 = networkDevice.maxO2
                updatedDevice.calibrationO2 = networkDevice.calibrationO2
                updatedDevice.o2Alarm = networkDevice.o2Alarm
                updatedDevice.minHchoPpm = networkDevice.minHchoPpm
                updatedDevice.maxHchoPpm = networkDevice.maxHchoPpm
                updatedDevice.calibrationHchoPpm = networkDevice.calibrationHchoPpm
                updatedDevice.hchoPpmAlarm = networkDevice.hchoPpmAlarm
                updatedDevice.minHchoMg = networkDevice.minHchoMg
                updatedDevice.maxHchoMg = networkDevice.maxHchoMg
                updatedDevice.calibrationHchoMg = networkDevice.calibrationHchoMg
                updatedDevice.hchoMgAlarm = networkDevice.hchoMgAlarm
                updatedDevice.minCo2 = networkDevice.minCo2
                updatedDevice.maxCo2 = networkDevice.maxCo2
                updatedDevice.calibrationCo2 = networkDevice.calibrationCo2
                updatedDevice.co2Alarm = networkDevice.co2Alarm
                updatedDevice.minTvocPpm = networkDevice.minTvocPpm
                updatedDevice.maxTvocPpm = networkDevice.maxTvocPpm
                updatedDevice.calibrationTvocPpm = networkDevice.calibrationTvocPpm
                updatedDevice.tvocPpmAlarm = networkDevice.tvocPpmAlarm
                updatedDevice.minTvocMg = networkDevice.minTvocMg
                updatedDevice.maxTvocMg = networkDevice.maxTvocMg
                updatedDevice.calibrationTvocMg = networkDevice.calibrationTvocMg
                updatedDevice.tvocMgAlarm = networkDevice.tvocMgAlarm
                updatedDevice.minPm25 = networkDevice.minPm25
                updatedDevice.maxPm25 = networkDevice.maxPm25
                updatedDevice.calibrationPm25 = networkDevice.calibrationPm25
                updatedDevice.pm25Alarm = networkDevice.pm25Alarm
                updatedDevice.minPm10 = networkDevice.minPm10
                updatedDevice.maxPm10 = networkDevice.maxPm10
                updatedDevice.calibrationPm10 = networkDevice.calibrationPm10
                updatedDevice.pm10Alarm = networkDevice.pm10Alarm
                updatedDevice.minLight = networkDevice.minLight
                updatedDevice.maxLight = networkDevice.maxLight
                updatedDevice.calibrationLight = networkDevice.calibrationLight
                updatedDevice.lightAlarm = networkDevice.lightAlarm
                updatedDevice.minNh3 = networkDevice.minNh3
                updatedDevice.maxNh3 = networkDevice.maxNh3
                updatedDevice.calibrationNh3 = networkDevice.calibrationNh3
                updatedDevice.nh3Alarm = networkDevice.nh3Alarm
                updatedDevice.minPressure = networkDevice.minPressure
                updatedDevice.maxPressure = networkDevice.maxPressure
                updatedDevice.calibrationPressure = networkDevice.calibrationPressure
                updatedDevice.pressureAlarm = networkDevice.pressureAlarm
                updatedDevice.minElevation = networkDevice.minElevation
                updatedDevice.maxElevation = networkDevice.maxElevation
                updatedDevice.calibrationElevation = networkDevice.calibrationElevation
                updatedDevice.elevationAlarm = networkDevice.elevationAlarm
                updatedDevice.minVocIndex = networkDevice.minVocIndex
                updatedDevice.maxVocIndex = networkDevice.maxVocIndex
                updatedDevice.calibrationVocIndex = networkDevice.calibrationVocIndex
                updatedDevice.vocIndexAlarm = networkDevice.vocIndexAlarm
                updatedDevice.minVocRaw = networkDevice.minVocRaw
                updatedDevice.maxVocRaw = networkDevice.maxVocRaw
                updatedDevice.calibrationVocRaw = networkDevice.calibrationVocRaw
                updatedDevice.vocRawAlarm = networkDevice.vocRawAlarm
                updatedDevice.minUv = networkDevice.minUv
                updatedDevice.maxUv = networkDevice.maxUv
                updatedDevice.calibrationUv = networkDevice.calibrationUv
                updatedDevice.uvAlarm = networkDevice.uvAlarm
                updatedDevice.minO3Ppm = networkDevice.minO3Ppm
                updatedDevice.maxO3Ppm = networkDevice.maxO3Ppm
                updatedDevice.calibrationO3Ppm = networkDevice.calibrationO3Ppm
                updatedDevice.o3PpmAlarm = networkDevice.o3PpmAlarm
                updatedDevice.minO3Ug = networkDevice.minO3Ug
                updatedDevice.maxO3Ug = networkDevice.maxO3Ug
                updatedDevice.calibrationO3Ug = networkDevice.calibrationO3Ug
                updatedDevice.o3UgAlarm = networkDevice.o3UgAlarm
                // Each device is written with its own put, so a failure leaves the devices already
                // visited merged.
                boxStore.boxFor(SmartDevice::class.java).put(updatedDevice)
            } else {
                // Server only: the device is stored exactly as received, including its isDelete
                // value and readings.
                if (networkDevice != null) {
                    LogUtils.a("同步温湿度计 插入" + networkDevice)
                    boxStore.boxFor(SmartDevice::class.java).put(networkDevice)
                    // Maintenance runs after every single insert inside the loop, so a sync that
                    // adds three devices runs it three times. It does not run at all when nothing
                    // is inserted.
                    runMaintenance()
                }
                if (localDevice != null) {
                    // A local-only device already flagged deleted is removed for good.
                    if (localDevice.isDelete) {
                        LogUtils.a("同步温湿度计 删除" + localDevice)
                        boxStore.boxFor(SmartDevice::class.java).remove(localDevice)
                    } else {
                        // An unflagged device that the server dropped stays in the box. It is only
                        // reported, and only when isSyncWifi is set; otherwise nothing is done
                        // with it.
                        if (isSyncWifi) resetDevices.add(localDevice)
                    }
                }
            }
        }
        // The first list holds devices to reset and the second holds flagged devices the server
        // still lists. Both lists are empty when neither case occurred.
        return Pair(resetDevices, deleteDevices)
    }

    /**
     * Runs MaintenanceTask inside a single boxStore write transaction, so its changes commit
     * together, or roll back if it throws.
     */
    fun runMaintenance() {
        boxStore.runInTx(MaintenanceTask)
    }

    /**
     * Applies one BLE advertisement to the stored record of the same device. It never creates,
     * deletes or reorders records.
     */
    fun syncFromBleScan(bleDevice: BleDevice) {
        // An advertisement that the converter cannot turn into a scan result is ignored without
        // touching the store.
        val result: ScanDeviceData = DeviceScanConverter.convert(bleDevice) ?: return
        // The device must match on three things: not deleted, same MAC and same deviceType. A scan
        // of an unknown or deleted device therefore writes nothing.
        val smartDevice = smartDeviceBox.query {
            equal(SmartDevice_.isDelete, false)
            and()
            // The scanned MAC has its colons removed and is upper-cased before matching, so stored
            // macs must be in that form to be found.
            equal(SmartDevice_.mac, bleDevice.mac.replace(":", "").uppercase())
            and()
            equal(SmartDevice_.deviceType, bleDevice.deviceType)
        }.findFirst()

        // Each branch computes its trends from the stored values first, then uses copy to put in
        // the new raw readings, bleRssi and lastBleTime set to now, and writes the copy. Fields a
        // branch does not name keep their stored values. Calibrations are never added to the
        // stored readings.
        smartDevice?.let {
            when (result) {
                is ScanF51F -> {
                    // F51F updates temperature, humidity and pressure plus power, but it derives
                    // no VPD, dew point or elevation state.
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val humidityState =
                        trendState(result.humidity, smartDevice.humidity, smartDevice.humidityState)
                    val pressureState =
                        trendState(result.pressure, smartDevice.pressure, smartDevice.pressureState)
                    val newSmartDevice = smartDevice.copy(
                        power = result.power,
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                        humidity = result.humidity,
                        humidityState = humidityState,
                        pressure = result.pressure,
                        pressureState = pressureState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF521 -> {
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val humidityState =
                        trendState(result.humidity, smartDevice.humidity, smartDevice.humidityState)
                    // Calibration is added only for this calculation. With calibrated T 25 and RH
                    // 50: 17.27×25/262.3 ≈ 1.646, e^1.646 ≈ 5.186, ×0.61078 ≈ 3.168, ×0.5 ≈ 1.584,
                    // which truncates to 1.58. Only vpdState is written.
                    val vpdState = if (SettingsStore.isVpdEnabled()) {
                        // VPD = (1 - RH/100) × 0.61078 × e^(17.27 × T / (T + 237.3))，单位 kPa
                        var unsignedT = result.temperature + smartDevice.calibrationTemperature
                        var unsignedRH = result.humidity + smartDevice.calibrationHumidity
                        val unsignedVPD =
                            ((1 - unsignedRH / 100f) * (0.61078f * E.pow((17.27 * unsignedT) / (unsignedT + 237.3f))))

                        // The same calculation runs on the stored readings, using the same stored
                        // calibrations, to give the old side of the comparison.
                        unsignedT = smartDevice.temperature + smartDevice.calibrationTemperature
                        unsignedRH = smartDevice.humidity + smartDevice.calibrationHumidity
                        val unsignedVPD2 =
                            ((1 - unsignedRH / 100f) * (0.61078f * E.pow((17.27 * unsignedT) / (unsignedT + 237.3f))))
                        // Multiplying by 100 and then toInt cuts toward zero, so both 1.584 and
                        // 1.589 become 1.58 and count as no change, and -1.237 becomes -1.23.
                        trendState(
                            // 截断到两位小数
                            (unsignedVPD * 100).toInt() / 100f,
                            // 截断到两位小数
                            (unsignedVPD2 * 100).toInt() / 100f,
                            smartDevice.vpdState,
                        )
                    } else {
                        smartDevice.vpdState
                    }
                    // Example with calibrated T 25 and RH 50: 25×17.62/268.12 ≈ 1.643, (log10 50 −
                    // 2)/0.4343 ≈ −0.693, and their sum is 0.950. Then 243.12×0.950/(17.62−0.950)
                    // ≈ 13.85, which truncates to 13.85. Only dewPointState is written.
                    val dewPointState = if (SettingsStore.isDewPointEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        // Magnus 公式计算露点
                        val dewPoint = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val dewPoint2 = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }
                        trendState(
                            // 截断到两位小数
                            (dewPoint * 100).toInt() / 100f,
                            // 截断到两位小数
                            (dewPoint2 * 100).toInt() / 100f,
                            smartDevice.dewPointState,
                        )
                    } else {
                        smartDevice.dewPointState
                    }
                    // F521 stores power, RSSI, temperature and humidity with their trends, plus
                    // the VPD and dew point states. Pressure is left as stored.
                    val newSmartDevice = smartDevice.copy(
                        power = result.power,
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        humidity = result.humidity,
                        humidityState = humidityState,
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                        vpdState = vpdState,
                        dewPointState = dewPointState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanScanF520F522 -> Unit
                is ScanF523 -> {
                    // F523 updates temperature, humidity, pressure, light and UV together with
                    // power. It derives no elevation state from its pressure.
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val humidityState =
                        trendState(result.humidity, smartDevice.humidity, smartDevice.humidityState)
                    val pressureState =
                        trendState(result.pressure, smartDevice.pressure, smartDevice.pressureState)
                    val lightState =
                        trendState(result.light, smartDevice.light, smartDevice.lightState)
                    val uvState = trendState(result.uv, smartDevice.uv, smartDevice.uvState)
                    val newSmartDevice = smartDevice.copy(
                        power = result.power,
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                        humidity = result.humidity,
                        humidityState = humidityState,
                        pressure = result.pressure,
                        pressureState = pressureState,
                        light = result.light,
                        lightState = lightState,
                        uv = result.uv,
                        uvState = uvState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF525 -> {
                    // When the temperature times 10000, cut to an integer, equals this fixed
                    // constant, the non-local return leaves syncFromBleScan entirely, so nothing
                    // at all is stored for that scan.
                    if ((result.temperature * 10000).toInt() == 1288673) return
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val humidityState =
                        trendState(result.humidity, smartDevice.humidity, smartDevice.humidityState)
                    val vpdState = if (SettingsStore.isVpdEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        val vpd = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val vpd2 = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        trendState(
                            // 截断到两位小数
                            (vpd * 100).toInt() / 100f,
                            // 截断到两位小数
                            (vpd2 * 100).toInt() / 100f,
                            smartDevice.vpdState,
                        )
                    } else {
                        smartDevice.vpdState
                    }
                    val dewPointState = if (SettingsStore.isDewPointEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        // Magnus 公式计算露点
                        val dewPoint = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val dewPoint2 = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }
                        trendState(
                            // 截断到两位小数
                            (dewPoint * 100).toInt() / 100f,
                            // 截断到两位小数
                            (dewPoint2 * 100).toInt() / 100f,
                            smartDevice.dewPointState,
                        )
                    } else {
                        smartDevice.dewPointState
                    }
                    val newSmartDevice = smartDevice.copy(
                        power = result.power,
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        humidity = result.humidity,
                        humidityState = humidityState,
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                        vpdState = vpdState,
                        dewPointState = dewPointState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF526 -> {
                    // F526 carries temperature and power only, so humidity and every other reading
                    // keep their stored values.
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val newSmartDevice = smartDevice.copy(
                        power = result.power,
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF527 -> {
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val humidityState =
                        trendState(result.humidity, smartDevice.humidity, smartDevice.humidityState)
                    // Same VPD calculation as the F521 branch: calibrated values are used for both
                    // sides, and the result is truncated to two decimals before comparing.
                    val vpdState = if (SettingsStore.isVpdEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        val vpd = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val vpd2 = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        trendState(
                            // 截断到两位小数
                            (vpd * 100).toInt() / 100f,
                            // 截断到两位小数
                            (vpd2 * 100).toInt() / 100f,
                            smartDevice.vpdState,
                        )
                    } else {
                        smartDevice.vpdState
                    }
                    val dewPointState = if (SettingsStore.isDewPointEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        // Magnus 公式计算露点
                        val dewPoint = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val dewPoint2 = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }
                        trendState(
                            // 截断到两位小数
                            (dewPoint * 100).toInt() / 100f,
                            // 截断到两位小数
                            (dewPoint2 * 100).toInt() / 100f,
                            smartDevice.dewPointState,
                        )
                    } else {
                        smartDevice.dewPointState
                    }
                    // Unlike the F521 and F525 branches, F527 does not copy power, so battery
                    // power changes only through the server merge.
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        humidity = result.humidity,
                        humidityState = humidityState,
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                        vpdState = vpdState,
                        dewPointState = dewPointState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF528 -> {
                    // F528 formaldehyde: the ppm and mg values each get their own trend here.
                    val hchoPpmState = trendState(
                        result.ppm,
                        smartDevice.hchoPpm,
                        smartDevice.hchoPpmState,
                    )
                    val hchoMgState =
                        trendState(result.mg, smartDevice.hchoMg, smartDevice.hchoMgState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        hchoPpm = result.ppm,
                        hchoPpmState = hchoPpmState,
                        hchoMg = result.mg,
                        hchoMgState = hchoMgState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanCo2Tvoc -> {
                    // Combined CO2 and TVOC result: all three readings are compared raw, and both
                    // TVOC units get separate states.
                    val co2State = trendState(result.co2, smartDevice.co2, smartDevice.co2State)
                    val tvocPpmState = trendState(
                        result.ppm,
                        smartDevice.tvocPpm,
                        smartDevice.tvocPpmState,
                    )
                    val tvocMgState =
                        trendState(result.mg, smartDevice.tvocMg, smartDevice.tvocMgState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        co2 = result.co2,
                        co2State = co2State,
                        tvocPpm = result.ppm,
                        tvocPpmState = tvocPpmState,
                        tvocMg = result.mg,
                        tvocMgState = tvocMgState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF530 -> {
                    // PM2.5 and PM10 trends are each compared independently against their stored
                    // values.
                    val pm25State = trendState(result.pm25, smartDevice.pm25, smartDevice.pm25State)
                    val pm10State = trendState(result.pm10, smartDevice.pm10, smartDevice.pm10State)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        pm25 = result.pm25,
                        pm25State = pm25State,
                        pm10 = result.pm10,
                        pm10State = pm10State,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanLight -> {
                    // Light-only result: only light, its state, RSSI and lastBleTime change.
                    val lightState =
                        trendState(result.light, smartDevice.light, smartDevice.lightState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        light = result.light,
                        lightState = lightState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanNh3 -> {
                    // Ammonia-only result, handled like the light branch.
                    val nh3State = trendState(result.nh3, smartDevice.nh3, smartDevice.nh3State)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        nh3 = result.nh3,
                        nh3State = nh3State,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF534 -> {
                    // F534 and F535 both store temperature only. Neither copies power.
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF535 -> {
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF536 -> {
                    val co2State = trendState(result.co2, smartDevice.co2, smartDevice.co2State)
                    // This state is gated on the raw MMKV key "o2" with a default of false, so a
                    // null MMKV instance or an unset key leaves o2State as stored. The CO2 of 850
                    // example from the server merge gives 20.85 before truncation. Only the state
                    // is written.
                    val o2State =
                        if (SettingsStore.mmkv?.decodeBool("o2", false) == true) {
                            trendState(
                                (20.9f - ((result.co2 + smartDevice.calibrationCo2 - 350) / 10000f)).let {
                                    // 截断到两位小数
                                    ((it * 100).toInt() / 100f)
                                },
                                (20.9f - ((smartDevice.co2 + smartDevice.calibrationCo2 - 350) / 10000f)).let {
                                    // 截断到两位小数
                                    ((it * 100).toInt() / 100f)
                                },
                                smartDevice.o2State,
                            )
                        } else {
                            smartDevice.o2State
                        }
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        co2 = result.co2,
                        co2State = co2State,
                        o2State = o2State,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF537 -> {
                    // F537 handles light the same way as the light-only result.
                    val lightState =
                        trendState(result.light, smartDevice.light, smartDevice.lightState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        light = result.light,
                        lightState = lightState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF538 -> {
                    // The pressure trend is always computed. The elevation state below depends on
                    // the MMKV key "elevation".
                    val pressureState =
                        trendState(result.pressure, smartDevice.pressure, smartDevice.pressureState)
                    // Unlike the O2 gate, a null MMKV instance or an unset key counts as on,
                    // because both the default and the elvis fallback are true.
                    val elevationState =
                        if (SettingsStore.mmkv?.decodeBool("elevation", true) ?: true) {
                            // 由气压换算海拔
                            trendState(
                                (44300 * (1 - ((result.pressure + smartDevice.calibrationPressure) / 1013.25)
                                    .pow(0.1902587519025875))).let {
                                    // 截断到两位小数
                                    ((it * 100).toInt() / 100f)
                                },
                                (44300 * (1 - ((smartDevice.pressure + smartDevice.calibrationPressure) / 1013.25)
                                    .pow(0.1902587519025875))).let {
                                    // 截断到两位小数
                                    ((it * 100).toInt() / 100f)
                                },
                                smartDevice.elevationState,
                            )
                        } else {
                            smartDevice.elevationState
                        }
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        pressure = result.pressure,
                        pressureState = pressureState,
                        elevationState = elevationState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF539 -> {
                    // F539 is handled like F521 apart from power, which is not copied here.
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val humidityState =
                        trendState(result.humidity, smartDevice.humidity, smartDevice.humidityState)
                    val vpdState = if (SettingsStore.isVpdEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        val vpd = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val vpd2 = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        trendState(
                            // 截断到两位小数
                            (vpd * 100).toInt() / 100f,
                            // 截断到两位小数
                            (vpd2 * 100).toInt() / 100f,
                            smartDevice.vpdState,
                        )
                    } else {
                        smartDevice.vpdState
                    }
                    val dewPointState = if (SettingsStore.isDewPointEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        // Magnus 公式计算露点
                        val dewPoint = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val dewPoint2 = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }
                        trendState(
                            // 截断到两位小数
                            (dewPoint * 100).toInt() / 100f,
                            // 截断到两位小数
                            (dewPoint2 * 100).toInt() / 100f,
                            smartDevice.dewPointState,
                        )
                    } else {
                        smartDevice.dewPointState
                    }
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        humidity = result.humidity,
                        humidityState = humidityState,
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                        vpdState = vpdState,
                        dewPointState = dewPointState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF53A -> {
                    // F53A stores VOC index and raw VOC alongside temperature and humidity. It
                    // also derives VPD and dew point states when those settings are on.
                    val vocIndexState =
                        trendState(result.vocIndex, smartDevice.vocIndex, smartDevice.vocIndexState)
                    val vocRawState =
                        trendState(result.vocRaw, smartDevice.vocRaw, smartDevice.vocRawState)
                    val temperatureState = trendState(
                        result.temperature,
                        smartDevice.temperature,
                        smartDevice.temperatureState,
                    )
                    val humidityState =
                        trendState(result.humidity, smartDevice.humidity, smartDevice.humidityState)
                    val vpdState = if (SettingsStore.isVpdEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        val vpd = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val vpd2 = ((1 - rh / 100f) * (0.61078f * E.pow((17.27 * t) / (t + 237.3f))))

                        trendState(
                            // 截断到两位小数
                            (vpd * 100).toInt() / 100f,
                            // 截断到两位小数
                            (vpd2 * 100).toInt() / 100f,
                            smartDevice.vpdState,
                        )
                    } else {
                        smartDevice.vpdState
                    }
                    val dewPointState = if (SettingsStore.isDewPointEnabled()) {
                        var t = result.temperature + smartDevice.calibrationTemperature
                        var rh = result.humidity + smartDevice.calibrationHumidity
                        // Magnus 公式计算露点
                        val dewPoint = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }

                        t = smartDevice.temperature + smartDevice.calibrationTemperature
                        rh = smartDevice.humidity + smartDevice.calibrationHumidity
                        val dewPoint2 = if (rh <= 0) {
                            0.0
                        } else {
                            (t * 17.62f / (t + 243.12f) + (log10(rh.toDouble()) - 2) / 0.4343f).let {
                                (243.12f * it) / (17.62f - it)
                            }
                        }
                        trendState(
                            // 截断到两位小数
                            (dewPoint * 100).toInt() / 100f,
                            // 截断到两位小数
                            (dewPoint2 * 100).toInt() / 100f,
                            smartDevice.dewPointState,
                        )
                    } else {
                        smartDevice.dewPointState
                    }
                    // Every state computed above goes into one copy and one write, so the record
                    // never shows new readings with old states.
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        vocIndex = result.vocIndex,
                        vocIndexState = vocIndexState,
                        vocRaw = result.vocRaw,
                        vocRawState = vocRawState,
                        temperature = result.temperature,
                        temperatureState = temperatureState,
                        humidity = result.humidity,
                        humidityState = humidityState,
                        vpdState = vpdState,
                        dewPointState = dewPointState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF53B -> {
                    // F53B takes the same fields and trends as the combined CO2 and TVOC result.
                    val co2State = trendState(result.co2, smartDevice.co2, smartDevice.co2State)
                    val tvocPpmState =
                        trendState(result.ppm, smartDevice.tvocPpm, smartDevice.tvocPpmState)
                    val tvocMgState =
                        trendState(result.mg, smartDevice.tvocMg, smartDevice.tvocMgState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        co2 = result.co2,
                        co2State = co2State,
                        tvocPpm = result.ppm,
                        tvocPpmState = tvocPpmState,
                        tvocMg = result.mg,
                        tvocMgState = tvocMgState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF53C -> {
                    // F53C and F53D are handled identically: ozone in ppm and in µg, each with its
                    // own trend.
                    val o3PpmState =
                        trendState(result.ppm, smartDevice.o3Ppm, smartDevice.o3PpmState)
                    val o3UgState = trendState(result.ug, smartDevice.o3Ug, smartDevice.o3UgState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        o3Ppm = result.ppm,
                        o3PpmState = o3PpmState,
                        o3Ug = result.ug,
                        o3UgState = o3UgState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF53D -> {
                    val o3PpmState =
                        trendState(result.ppm, smartDevice.o3Ppm, smartDevice.o3PpmState)
                    val o3UgState = trendState(result.ug, smartDevice.o3Ug, smartDevice.o3UgState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        o3Ppm = result.ppm,
                        o3PpmState = o3PpmState,
                        o3Ug = result.ug,
                        o3UgState = o3UgState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }

                is ScanF53E -> {
                    // F53E stores pressure only and does not touch the elevation state.
                    val pressureState =
                        trendState(result.pressure, smartDevice.pressure, smartDevice.pressureState)
                    val newSmartDevice = smartDevice.copy(
                        bleRssi = result.rssi,
                        lastBleTime = System.currentTimeMillis(),
                        pressure = result.pressure,
                        pressureState = pressureState,
                    )
                    boxStore.boxFor(SmartDevice::class.java).put(newSmartDevice)
                }
            }
        }
    }

    /**
     * Returns the rising label 上升 when new exceeds old and the falling label 下降 when new is lower.
     * When the two are equal it keeps the previous state, but with no previous state an unchanged
     * value also gives 下降. Example: 25.3 against 25.1 gives 上升, while 25.1 against 25.1 with state
     * 上升 stays 上升.
     */
    fun trendState(new: Float, old: Float, state: String?): String {
        val diff = new - old
        return if (diff > 0) {
            "上升"
        } else if (diff < 0 || state == null) {
            "下降"
        } else {
            // A NaN on either side makes both comparisons false, so it lands here as well and
            // keeps the state, or falls back to 下降 if there is none.
            state
        }
    }
}
