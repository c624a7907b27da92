/*
 * One scan result with a single mac, cycles, temperature, humidity, power and rssi; ScanF51F adds
 * pressure.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF521(
    var name: String,
    var mac: String,
    var collectionCycle: Long,
    var storageCycle: Int,
    var temperature: Float,
    var humidity: Float,
    var power: Int,
    var rssi: Int,
) : ScanDeviceData, Serializable
