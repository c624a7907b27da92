/*
 * Holds one scanned device's name, BLE and Wi-Fi MACs, temperature and RSSI, as ScanDeviceData.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF534(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var temperature: Float,
    var rssi: Int
) : ScanDeviceData, Serializable
