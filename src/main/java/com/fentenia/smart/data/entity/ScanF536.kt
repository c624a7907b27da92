/*
 * Holds one scanned device's name, both MACs, CO2 value and RSSI.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF536(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var co2: Float,
    var rssi: Int
) : ScanDeviceData, Serializable
