/*
 * Holds one device's mac, five float readings, power and rssi as a mutable, Serializable
 * ScanDeviceData.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF523(
        var mac: String,
        var temperature: Float,
        var humidity: Float,
        var pressure: Float,
        var light: Float,
        var uv: Float,
        var power: Int,
        var rssi: Int
) : ScanDeviceData, Serializable
