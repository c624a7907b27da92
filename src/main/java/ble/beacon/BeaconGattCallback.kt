/*
 * Handles Bluetooth GATT events for one BeaconGattManager connection. It maps discovered services
 * to the connection's handler objects, queues their characteristics for reading, runs a timed
 * read-then-write exchange on characteristic b, and decodes sensor history notifications into
 * DeviceData records. Notifications are decoded only while SyncManager.syncing is set, and every
 * stored record goes into SyncManager's shared list and counters, with timestamps stepped back
 * from startTime by interval per record. Each supported device type has its own packet layout, and
 * all of them stop on a marker of three 0xFF bytes or once receivedCount reaches needSyncCount;
 * they then clear syncing, turn notifications off and call finishSync. After discovery, a delayed
 * read of b leads to a write of b, whose completion schedules ReadNextTask, and once busy is set
 * each successful read advances the queue.
 */
package ble.beacon

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log

import app.export.SyncManager
import app.util.ByteReader

import com.blankj.utilcode.util.LogUtils
import com.fentenia.smart.data.objbox.DeviceData
import com.google.common.hash.HashCode

import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import logging.Logger as BeaconLog

/**
 * Holds no state of its own. Every flag, queue and handler map it reads or changes lives on the
 * BeaconGattManager passed in, or on SyncManager for history sync.
 */
internal class BeaconGattCallback(private val connection: BeaconGattManager) : BluetoothGattCallback() {
    /**
     * Decodes a packet only when the connection has a pending listener and a device,
     * SyncManager.syncing is true and SyncManager.connection is set; otherwise the packet is
     * dropped. The layout is picked by SyncManager.smartDevice.deviceType, and types other than
     * the four listed are ignored. The observer handed to finishSync is the connection's
     * pendingListener.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        super.onCharacteristicChanged(gatt, characteristic)


        val pendingListener = connection.pendingListener
        if (pendingListener != null) {
            val observer = pendingListener
            val device = connection.device
            if (device != null) {
                device.address
                val data = characteristic.value
                if (SyncManager.syncing) {
                    // Notifications are switched off through SyncManager.connection, not through
                    // the gatt passed to this callback, which this local shadows.
                    val gatt = SyncManager.connection
                    if (gatt != null) {
                        // Logs progress each time the received count is a multiple of 1000, which
                        // includes 0 before the first record is stored.
                        if (SyncManager.receivedCount % 1000 == 0L) {
                            LogUtils.a("蓝牙 已同步:${SyncManager.receivedCount}/${SyncManager.needSyncCount}")
                        }

                        when (SyncManager.smartDevice.deviceType) {
                            "F523" -> {
                                // One 16-byte packet carries one record. A notification of any
                                // other length is ignored and leaves the count unchanged.
                                if (data.size == 16) {
                                    when {
                                        // The end marker is 0xFF in the first three bytes; the
                                        // fourth byte is not checked.
                                        data[0].toUByte() == 255.toUByte() && data[1].toUByte() == 255.toUByte() && data[2].toUByte() == 255.toUByte() -> {
                                            // syncing is cleared before anything else, so
                                            // notifications that are still arriving are dropped by
                                            // the SyncManager.syncing check above instead of being
                                            // stored.
                                            SyncManager.syncing = false


                                            gatt.setNotifications(false)
                                            SyncManager.finishSync(observer)
                                        }

                                        // Stops once the expected number of records has been
                                        // stored, even if the device keeps sending; the current
                                        // packet is discarded.
                                        SyncManager.receivedCount >= SyncManager.needSyncCount -> {
                                            SyncManager.syncing = false
                                            gatt.setNotifications(false)
                                            SyncManager.finishSync(observer)
                                        }
                                        else -> {
                                            // Records are timestamped backwards. With startTime
                                            // 10000, interval 600 and receivedCount 3, this record
                                            // gets 10000 - 1800 = 8200, so the first record stored
                                            // gets startTime itself and each later one is one
                                            // interval earlier.
                                            val timeSec = SyncManager.startTime - SyncManager.receivedCount * SyncManager.interval
                                            // Signed 16-bit value times 1/128, so raw 3200 gives
                                            // 25.0 and raw -256 gives -2.0. Humidity is unsigned
                                            // times 0.0015259021, so 65535 gives about 100.0.
                                            // Pressure is the int divided by 4096, so 8192 gives 2.0.
                                            // Light and UV are raw IEEE float bits.
                                            val temper = ByteReader.readShort(data, 0) * 0.0078125f
                                            val humidity = ByteReader.readUnsignedShort(
                                                data,
                                                2
                                            ) * 0.0015259021f
                                            val light =
                                                ByteReader.readInt(data, 4) / 4096f
                                            val step = Float.fromBits(ByteReader.readInt(data, 8))
                                            val distance =
                                                Float.fromBits(ByteReader.readInt(data, 12))
                                            // The decoded values are stored in offset order: the
                                            // int at 4 goes to pressure, the float at 8 to light
                                            // and the float at 12 to uv.
                                            val record = DeviceData(
                                                deviceId = SyncManager.smartDevice.localId,
                                                createTime = timeSec,
                                                temperature = temper,
                                                humidity = humidity,
                                                pressure = light,
                                                light = step,
                                                uv = distance
                                            )
                                            SyncManager.deviceDataList.add(record)

                                            // Incrementing after the add keeps the timestamp and
                                            // the count in step, so the next record lands one
                                            // interval earlier.
                                            SyncManager.receivedCount += 1
                                        }
                                    }
                                }
                            }
                            "F521" -> {
                                // Each packet holds four 4-byte records at offsets 0, 4, 8 and 12.
                                // Each record is checked for the marker and the count in turn.
                                if (data.size == 16) {
                                    (0..data.size - 1 step 4).forEach { i ->

                                        when {
                                            // forEach is inline, so this return is non-local: it
                                            // ends the whole callback, and any later records in
                                            // the same packet are not stored.
                                            data[i].toUByte() == 255.toUByte() && data[i + 1].toUByte() == 255.toUByte() && data[i + 2].toUByte() == 255.toUByte() -> {

                                                SyncManager.syncing = false

                                                gatt.setNotifications(false)
                                                SyncManager.finishSync(observer)
                                                return
                                            }

                                            // Checked per record, so a packet can stop part way.
                                            // With needSyncCount 10 and receivedCount 8 at the
                                            // start, the records at offsets 0 and 4 are stored and
                                            // the one at 8 ends the sync.
                                            SyncManager.receivedCount >= SyncManager.needSyncCount -> {

                                                SyncManager.syncing = false

                                                gatt.setNotifications(false)
                                                SyncManager.finishSync(observer)
                                                return
                                            }
                                            else -> {

                                                val timeSec = SyncManager.startTime - SyncManager.receivedCount * SyncManager.interval  // 当前时间-测试次数*间隔
                                                // Raw 0 gives -45, and raw 65535 gives about 130.0,
                                                // since 65535 times the factor is about 175.0.
                                                val temper = ByteReader.readUnsignedShort(data, i) * 0.0026703288f - 45
                                                // Raw 65535 gives about 100.0.
                                                val humidity =
                                                    ByteReader.readUnsignedShort(data, i + 2) * 0.001525902f
                                                val record = DeviceData(
                                                    deviceId = SyncManager.smartDevice.localId, createTime = timeSec,
                                                    temperature = temper, humidity = humidity
                                                )
                                                SyncManager.deviceDataList.add(record)
                                                SyncManager.receivedCount += 1
                                            }
                                        }
                                    }
                                }
                            }
                            "F51F" -> {
                                // F51F packets hold two 8-byte records: temperature and humidity
                                // as in F521, then a 4-byte pressure value at i + 4.
                                if (data.size == 16) {
                                    (0..data.size - 1 step 8).forEach { i ->
                                        when {
                                            // Offsets are 0 and 8, so the marker is looked for at
                                            // the start of either half of the packet.
                                            data[i].toUByte() == 255.toUByte() && data[i + 1].toUByte() == 255.toUByte() && data[i + 2].toUByte() == 255.toUByte() -> {
                                                SyncManager.syncing = false
                                                gatt.setNotifications(false)
                                                SyncManager.finishSync(observer)
                                                return
                                            }

                                            SyncManager.receivedCount >= SyncManager.needSyncCount -> {
                                                SyncManager.syncing = false

                                                gatt.setNotifications(false)
                                                SyncManager.finishSync(observer)
                                                return
                                            }
                                            else -> {
                                                val timeSec = SyncManager.startTime - SyncManager.receivedCount * SyncManager.interval
                                                val temper = ByteReader.readUnsignedShort(data, i) * 0.0026703288f - 45
                                                val humidity = ByteReader.readUnsignedShort(data, i + 2) * 0.001525902f
                                                // The 4-byte value is divided by 4096, so 409600
                                                // gives 100.0.
                                                val light = ByteReader.readInt(data, i + 4) / 4096f


                                                val record = DeviceData(
                                                    deviceId = SyncManager.smartDevice.localId,
                                                    createTime = timeSec,
                                                    temperature = temper,
                                                    humidity = humidity,
                                                    pressure = light
                                                )
                                                SyncManager.deviceDataList.add(record)
                                                SyncManager.receivedCount += 1
                                            }
                                        }
                                    }
                                }
                            }

                            "F525" -> {
                                // Bytes left over from the previous notification go first, so a
                                // record split across two packets is read whole. When nothing is
                                // carried, data is used as it is.
                                val buffer = when {
                                    SyncManager.pendingBytes.isEmpty() -> data
                                    else -> SyncManager.pendingBytes + data
                                }

                                // Worked case: 2 carried bytes plus a 16-byte packet make 18
                                // bytes. The loop reads offsets 0, 4, 8 and 12, stops at i = 16,
                                // and the last 2 bytes are carried again.
                                var i = 0
                                // 因为可能Byte会跨包，所以需要从已有数据里跳着读
                                while (i + 4 <= buffer.size) {
                                    val slice = SyncManager.copyRange(buffer, i, 4)
                                    // The marker is looked for at each 4-byte step of the combined
                                    // buffer, so it is found even when it starts in carried bytes.
                                    if (slice[0].toUByte() == 255.toUByte() && slice[1].toUByte() == 255.toUByte() && slice[2].toUByte() == 255.toUByte()) {
                                        SyncManager.syncing = false
                                        gatt.setNotifications(false)
                                        SyncManager.finishSync(observer)
                                        break
                                    }
                                    // Masking with 0xFF reads each byte as 0 to 255. Without the
                                    // mask, bytes above 0x7F would be negative and spoil the 256 *
                                    // high + low sum.
                                    val p1 = slice[0].toInt() and 0xFF
                                    val p2 = slice[1].toInt() and 0xFF
                                    val p3 = slice[2].toInt() and 0xFF
                                    val p4 = slice[3].toInt() and 0xFF
                                    // Example: p1 = 0x40 and p2 = 0x00 give raw 16384, which
                                    // scales to about 43.93, so the result is about -2.92. Raw
                                    // 65535 gives about 128.87.
                                    val temperature = ((256 * p1) + p2) * 0.0026812744F - 46.85F
                                    // Raw 0 gives -6, and raw 65535 gives about 119.0, since 65535
                                    // times the factor is about 125.0.
                                    val humidity = ((256 * p3) + p4) * 0.0019073486F - 6
                                    //跳过无数据
                                    if (temperature == (-46.85).toFloat() || humidity == (-6.0).toFloat()) {
                                        // A raw value of 0 decodes to exactly the offset, which is
                                        // what the comparison above matches. Such a slot is
                                        // stepped over with no record and no count, so it uses no
                                        // timestamp.
                                        i += 4
                                        continue
                                    }
                                    //当收到返回数据 = 需要同步量,结束同步
                                    if (SyncManager.receivedCount >= SyncManager.needSyncCount) {
                                        // The count is checked after the empty-slot test. Once the
                                        // limit is reached, empty slots are still stepped over,
                                        // and only a slot with real data triggers the stop.
                                        SyncManager.syncing = false
                                        gatt.setNotifications(false)
                                        SyncManager.finishSync(observer)
                                        break
                                    }
                                    val timeSec = SyncManager.startTime - SyncManager.receivedCount * SyncManager.interval

                                    val record = DeviceData(
                                        deviceId = SyncManager.smartDevice.localId,
                                        createTime = timeSec,
                                        temperature = temperature,
                                        humidity = humidity
                                    )

                                    SyncManager.deviceDataList.add(record)
                                    SyncManager.receivedCount += 1
                                    i += 4
                                }
                                // The unread bytes from i onward are kept in pendingBytes for the
                                // next notification (none when every record was read), whether the
                                // loop stopped on the marker, on the
                                // count, or on a short tail.
                                SyncManager.pendingBytes = SyncManager.copyRange(buffer, i, buffer.size - i)

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the read to the handler registered for the characteristic's service. On success it
     * runs the b exchange and advances the read queue; on failure it clears the queue and reports
     * a disconnect.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        // The handler sees the read before the status is checked, so it is also called for failed
        // reads.
        val handler = connection.handlersByUuid[characteristic.service.uuid]
        handler?.onRead(characteristic)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (BleUuids.b == characteristic.uuid) {
                // A 3-byte value sets timedOut, which picks the value written back a second later;
                // any other length clears it.
                if (characteristic.value.size == 3) {
                    connection.timedOut = true
                } else {
                    connection.timedOut = false
                }
                // The write is scheduled only while busy is false. Once the finalize callback
                // below sets busy, later reads of b skip this step.
                if (!connection.busy) {
                    connection.handler.postDelayed(object : Runnable {
                        override fun run() {
                            // Stored under b in sensorHandler.callbacks. Its onSuccess sets busy,
                            // which stops further writes and lets successful reads advance the
                            // queue.
                            val finalize: ResultCallback = object : ResultCallback {
                                override fun onSuccess() {
                                    connection.busy = true
                                }

                                override fun onFailure() {}
                            }
                            val bluetoothManager =
                                connection.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                            // Checked when the delayed task runs rather than when it was posted,
                            // since the link can drop during the one-second wait.
                            if (bluetoothManager.getConnectionState(connection.device, BluetoothProfile.GATT) != BluetoothProfile.STATE_CONNECTED ||
                                !connection.sensorHandler.characteristics.containsKey(BleUuids.b)
                            ) {
                                BeaconLog.warn("Not connected to beacon. Discarding changing proximity UUID.")
                                return
                            }
                            val sensorHandler = connection.sensorHandler
                            val characteristic = BleUuids.b
                            // Stored before writeCharacteristic is called. It replaces any earlier
                            // callback under the same key.
                            sensorHandler.callbacks[characteristic!!] = finalize
                            val gattCharacteristic = sensorHandler.characteristics[characteristic]
                            if (connection.timedOut) {
                                // Guava's HashCode.fromString parses hex text into bytes, so an
                                // address such as AA-BB-CC becomes aabbcc and then the three bytes
                                // 0xAA, 0xBB, 0xCC. It throws if the stripped text has an odd
                                // length or non-hex characters.
                                gattCharacteristic!!.value =
                                    HashCode.fromString(connection.deviceAddress.replace("-", "")
                                        .lowercase(Locale.getDefault())).asBytes()
                            } else {
                                // Otherwise the single byte 1 is written.
                                gattCharacteristic!!.value = byteArrayOf(1)
                            }
                            // The result arrives in onCharacteristicWrite, which schedules
                            // ReadNextTask 500 ms later.
                            connection.gatt!!.writeCharacteristic(gattCharacteristic)
                        }
                    }, TimeUnit.SECONDS.toMillis(1))
                }
            }
            // Runs for every successful read once busy is set, so queued reads chain one after
            // another. Before that, the queue moves only through ReadNextTask after a write of b.
            if (connection.busy) {
                BeaconGattManager.readNext(connection, gatt)
            }
        } else {
            BeaconLog.warn("Failed to read characteristic")
            // Pending reads are dropped before fireDisconnected, so nothing queued for this link
            // is read later.
            connection.readQueue.clear()
            BeaconGattManager.fireDisconnected(connection)
        }
    }

    /**
     * Passes the write result to the handler for the characteristic's service. A write to b then
     * schedules the next queued read.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        val handler = connection.handlersByUuid[characteristic.service.uuid]
        handler?.onWrite(characteristic, status)
        if (BleUuids.b == characteristic.uuid) {
            // Only a write to b schedules the next read; writes to other characteristics leave the
            // queue as it is.
            connection.handler.postDelayed(ReadNextTask(connection, gatt), 500)
        }
        // Every write result is logged with its UUID, whatever its status.
        Log.d("BLUETOOTH_UUID", characteristic.uuid.toString())
    }

    /**
     * Three cases are handled. A connect starts discovery; a disconnect while connection.connected
     * is false is reported through fireDisconnected; a disconnect while it is true closes the
     * gatt, may reconnect and reports onError.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // gatt!! throws if null is passed here. The log line records whether discoverServices
            // started.
            BeaconLog.debug("Connected to GATT server, discovering services: " + gatt!!.discoverServices())
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !connection.connected) {
            BeaconLog.warn("Disconnected from GATT server")
            BeaconGattManager.fireDisconnected(connection)
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BeaconLog.warn("Disconnected from GATT server")
            val localGatt = connection.gatt
            if (localGatt != null) {
                // The manager is refreshed and the old gatt is closed before any reconnect opens a
                // new one.
                connection.refresh()
                localGatt.close()
                // Only status 133 is retried, and only while disconnectReason is below 6. The
                // counter goes up after connect is called, so there are at most six retries if it
                // starts at 0.
                if (status == 133 && connection.disconnectReason < CALLBACK_ERROR_RETRIES) {
                    connection.connect(connection.deviceAddress)
                    connection.disconnectReason++
                }
            }
            // onError is sent on every disconnect in this branch, including one that has just
            // started a retry.
            val listener = connection.listener
            listener?.onError()
        }
    }

    /**
     * On success, copies each known characteristic of each known service into the map of the
     * handler that owns it. It then rebuilds readQueue from those maps, sets the legacy flags and
     * schedules the first read of b. On failure it reports a disconnect.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BeaconLog.info("Services discovered")
            // Each run block below scans the full service list for its own handler, so the order
            // in which the device lists services does not matter.
            val services = gatt.services
            run {
                // stringHandler takes s and t from service r. A characteristic that the service
                // lacks is left out of the map.
                val handler = connection.stringHandler
                for (service in services) {
                    if (BleUuids.r == service.uuid) {
                        run {
                            val characteristic = BleUuids.s
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.t
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                    }
                }
            }
            run {
                // sensorHandler collects from two services: b through i from service a, and k
                // through o from service j.
                val handler = connection.sensorHandler
                for (service in services) {
                    if (BleUuids.a == service.uuid) {
                        run {
                            val characteristic = BleUuids.b
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.c
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.d
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.e
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.f
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.g
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.h
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.i
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                    } else if (BleUuids.j == service.uuid) {
                        run {
                            val characteristic = BleUuids.k
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.l
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.m
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.n
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                        run {
                            val characteristic = BleUuids.o
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                    }
                }
            }
            run {
                // readStore takes q from service p.
                val handler = connection.readStore
                for (service in services) {
                    if (BleUuids.p == service.uuid) {
                        run {
                            val characteristic = BleUuids.q
                            if (service.getCharacteristic(characteristic) != null) {
                                handler.characteristics[characteristic!!] =
                                    service.getCharacteristic(characteristic)
                            }
                        }
                    }
                }
            }
            run {
                val handler = connection.simpleStore
                for (service in services) {
                    if (BleUuids.u == service.uuid) {
                        // Stored without a null check, so the map can hold null when service u
                        // lacks v. The queue building below removes such nulls.
                        handler.characteristics[BleUuids.v!!] =
                            service.getCharacteristic(BleUuids.v)
                    }
                }
            }
            run {
                // responseHandler takes x from service w, the same service that turns the legacy
                // flags on below.
                val handler = connection.responseHandler
                for (service in services) {
                    if (BleUuids.w == service.uuid) {
                        val characteristic = BleUuids.x
                        if (service.getCharacteristic(characteristic) != null) {
                            handler.characteristics[characteristic!!] =
                                service.getCharacteristic(characteristic)
                        }
                    }
                }
            }
            run {
                // configHandler takes B from service A.
                val handler = connection.configHandler
                for (service in services) {
                    if (BleUuids.A == service.uuid) {
                        val characteristic = BleUuids.B
                        if (service.getCharacteristic(characteristic) != null) {
                            handler.characteristics[characteristic!!] =
                                service.getCharacteristic(characteristic)
                        }
                    }
                }
            }
            run {
                // writeStore takes z from service y.
                val handler = connection.writeStore
                for (service in services) {
                    if (BleUuids.y == service.uuid) {
                        val characteristic = BleUuids.z
                        if (service.getCharacteristic(characteristic) != null) {
                            handler.characteristics[characteristic!!] =
                                service.getCharacteristic(characteristic)
                        }
                    }
                }
            }


            // Queue all of the characteristics to read
            connection.readQueue.clear()
            // After the clear, the queue is filled in a fixed order: sensorHandler, stringHandler,
            // simpleStore, responseHandler, configHandler, then writeStore.
            run {
                // The values are copied into a new list, so removing nulls does not change the
                // handler's map.
                val characteristics =
                    ArrayList(connection.sensorHandler.characteristics.values) as MutableList<BluetoothGattCharacteristic?>
                // removeAll with a singleton null removes every null entry, not only the first
                // one.
                characteristics.removeAll(Collections.singleton(null))
                connection.readQueue.addAll(characteristics)
            }
            run {
                val characteristics =
                    ArrayList(connection.stringHandler.characteristics.values) as
                            MutableList<BluetoothGattCharacteristic?>
                characteristics.removeAll(Collections.singleton(null))
                connection.readQueue.addAll(characteristics)
            }
            run {
                val characteristics =
                    ArrayList(connection.simpleStore.characteristics.values) as
                            MutableList<BluetoothGattCharacteristic?>
                characteristics.removeAll(Collections.singleton(null))
                connection.readQueue.addAll(characteristics)
            }
            run {
                val characteristics =
                    ArrayList(connection.responseHandler.characteristics.values) as
                            MutableList<BluetoothGattCharacteristic?>
                characteristics.removeAll(Collections.singleton(null))
                connection.readQueue.addAll(characteristics)
            }
            run {
                val characteristics =
                    ArrayList(connection.configHandler.characteristics.values) as MutableList<BluetoothGattCharacteristic?>
                characteristics.removeAll(Collections.singleton(null))
                connection.readQueue.addAll(characteristics)
            }
            run {
                val characteristics =
                    ArrayList(connection.writeStore.characteristics.values) as MutableList<BluetoothGattCharacteristic?>
                characteristics.removeAll(Collections.singleton(null))
                connection.readQueue.addAll(characteristics)
            }

            // Enable legacy modes only if the legacy service exists.
            for (service in gatt.services) {
                if (BleUuids.w == service.uuid) {
                    // These flags are set through the class names, not on this connection, and
                    // this loop only ever sets them to true.
                    StringCharacteristicHandler.legacyMode = true
                    ConfigHandler.legacyMode = true
                    WriteResponseStore.legacyMode = true
                    ResponseHandler.legacyMode = true
                    SensorDataHandler.legacyMode = true
                } else if (BleUuids.a == service.uuid) {
                    // Starts the b exchange: one second after discovery, b is read, and
                    // onCharacteristicRead continues from there.
                    connection.handler.postDelayed(object : Runnable {
                        override fun run() {
                            val gattCharacteristic =
                                connection.sensorHandler.characteristics[BleUuids.b]
                            // If sensorHandler has no b, the read is passed null.
                            connection.gatt!!.readCharacteristic(gattCharacteristic)
                        }
                    }, TimeUnit.SECONDS.toMillis(1))
                }
            }
        } else {
            BeaconLog.warn("Could not discover services, status: $status")
            // A failed discovery is treated like a lost link, so the connection is reported as
            // disconnected.
            BeaconGattManager.fireDisconnected(connection)
        }
    }

    companion object {
        /**
         * Upper bound on reconnect attempts after status 133, compared against
         * connection.disconnectReason.
         */
        private const val CALLBACK_ERROR_RETRIES = 6
    }
}
