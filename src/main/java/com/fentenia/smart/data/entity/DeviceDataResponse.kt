/*
 * Carries device readings as one list per field, with ids and creation times included, in a
 * Serializable class for transport.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

/**
 * Equality, copy and toString derive from all eighteen lists, and nothing checks that their
 * lengths match.
 */
data class DeviceDataResponse(
    var id: List<Long>,
    var createTime: List<Long>,
    var temperature: List<Float>,
    var humidity: List<Float>,
    var hchoPpm: List<Float>,
    var hchoMg: List<Float>,
    var co2: List<Float>,
    var tvocPpm: List<Float>,
    var tvocMg: List<Float>,
    var pm25: List<Float>,
    var pm10: List<Float>,
    var light: List<Float>,
    var pressure:List<Float>,
    var vocIndex: List<Float>,
    var vocRaw: List<Float>,
    var uv: List<Float>,
    var o3Ppm: List<Float>,
    var o3Ug: List<Float>
) : Serializable
