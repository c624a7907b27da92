/*
 * Same shape as ScanF521 plus pressure; collectionCycle is a Long while storageCycle is an Int.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF51F(
    var name: String,
    var mac: String,
    var collectionCycle: Long,
    var storageCycle: Int,
    var temperature: Float,
    var humidity: Float,
    var pressure: Float,
    var power: Int,
    var rssi: Int,
) : ScanDeviceData, Serializable
