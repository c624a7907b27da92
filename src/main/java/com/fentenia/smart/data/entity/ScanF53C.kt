/*
 * Serializable record of one scanned device: its name, both MACs, ppm, ug and rssi.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF53C(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var ppm: Float, var ug: Float,
    var rssi: Int
) : ScanDeviceData, Serializable{

}
