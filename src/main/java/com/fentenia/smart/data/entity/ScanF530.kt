/*
 * Holds one scanned device's name, BLE and Wi-Fi MACs, PM2.5/PM10 values and RSSI.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF530(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var pm25: Float,
    var pm10: Float,
    var rssi: Int
) : ScanDeviceData, Serializable
