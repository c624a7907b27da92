/*
 * Holds one scanned device's name, BLE and Wi-Fi MACs, temperature, humidity and RSSI, and is
 * Java-serializable.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF539(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var temperature: Float,
    var humidity: Float,
    var rssi: Int,
) : ScanDeviceData, Serializable
