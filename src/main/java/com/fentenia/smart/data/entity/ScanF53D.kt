/*
 * Same fields as ScanF53C; data-class equality compares all of them, rssi included.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF53D(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var ppm: Float, var ug: Float,
    var rssi: Int
) : ScanDeviceData, Serializable{

}
