/*
 * Holds a scanned device's nh3 reading with its name, MACs and rssi, and is java.io Serializable.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanNh3(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var nh3: Float,
    var rssi: Int
) : ScanDeviceData, Serializable{

}
