/*
 * Holds one scanned device's name, BLE and Wi-Fi MACs, light value and RSSI.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF537(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var light: Float,
    var rssi: Int
) : ScanDeviceData, Serializable
