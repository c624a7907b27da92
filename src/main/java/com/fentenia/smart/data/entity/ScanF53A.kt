/*
 * Holds one scanned device's name, BLE and Wi-Fi MACs, VOC index and raw VOC value, temperature,
 * humidity and RSSI.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF53A(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var vocIndex: Float,
    var vocRaw: Float,
    var temperature: Float,
    var humidity: Float,
    var rssi: Int,
) : ScanDeviceData, Serializable
