/*
 * Holds a scanned device's light reading beside its name, MACs and rssi; every field is mutable.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanLight(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var light: Float,
    var rssi: Int
) : ScanDeviceData, Serializable{

}
