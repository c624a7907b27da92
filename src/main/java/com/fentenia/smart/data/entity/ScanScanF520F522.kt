/*
 * Holds one scanned device's Bluetooth and Wi-Fi addresses, name and signal strength.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanScanF520F522(
    var bleMac: String,
    var wifiMac: String,
    var name: String,
    var rssi: Int
) : ScanDeviceData, Serializable
