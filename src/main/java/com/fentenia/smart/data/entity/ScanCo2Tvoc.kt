/*
 * One scan result with separate bleMac and wifiMac, plus co2, ppm, mg and rssi readings.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanCo2Tvoc(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var co2: Float,
    var ppm: Float,
    var mg: Float,
    var rssi: Int,
) : ScanDeviceData, Serializable
