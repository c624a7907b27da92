/*
 * Holds one scanned device's name, BLE and Wi-Fi MAC addresses, pressure and RSSI, all mutable.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF538(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var pressure: Float,
    var rssi: Int,
) : ScanDeviceData, Serializable
