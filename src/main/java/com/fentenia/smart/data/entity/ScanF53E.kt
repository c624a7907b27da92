/*
 * Holds one scanned device's name, both MACs, pressure reading and rssi as a Serializable value.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF53E(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var pressure: Float,
    var rssi: Int
) : ScanDeviceData, Serializable {

}
