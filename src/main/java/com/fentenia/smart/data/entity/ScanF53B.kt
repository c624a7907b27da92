/*
 * Holds one scanned device's name, BLE and Wi-Fi MACs, co2, ppm and mg float readings, and RSSI.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF53B(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var co2: Float,
    var ppm: Float,
    var mg: Float,
    var rssi: Int,
) : ScanDeviceData, Serializable
