/*
 * Shares ScanF527's name, bleMac and wifiMac layout, but its readings are ppm and mg.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ScanF528(
        var name: String,
        var bleMac: String,
        var wifiMac: String,
        var ppm: Float,
        var mg: Float,
        var rssi: Int
) : ScanDeviceData, Serializable
