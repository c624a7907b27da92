/*
 * A mutable, Serializable ScanDeviceData holding a mac, temperature, humidity, power and rssi.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF525(
        var mac: String,
        var temperature: Float,
        var humidity: Float,
        var power: Int,
        var rssi: Int
) : ScanDeviceData, Serializable
