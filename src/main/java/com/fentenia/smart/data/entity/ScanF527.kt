/*
 * Carries a name, separate bleMac and wifiMac, temperature, humidity and rssi, and has no power
 * field.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF527(
        var name: String,
        var bleMac: String,
        var wifiMac: String,
        var temperature: Float,
        var humidity: Float,
        var rssi: Int
) : ScanDeviceData, Serializable
