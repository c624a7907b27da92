/*
 * A Serializable ScanDeviceData with only mac, temperature, power and rssi fields.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF526(
        var mac: String,
        var temperature: Float,
        var power: Int,
        var rssi: Int
) : ScanDeviceData, Serializable
