/*
 * Same fields as ScanF534, as a separate ScanDeviceData type with its own equality.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF535(
    var name: String,
    var bleMac: String,
    var wifiMac: String,
    var temperature: Float,
    var rssi: Int
) : ScanDeviceData, Serializable
