/*
 * Stores one timestamped set of sensor readings for a device as an ObjectBox entity that Android
 * components can also pass around as a Parcelable.
 */
package com.fentenia.smart.data.objbox

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Uid
import kotlinx.parcelize.Parcelize

/**
 * ObjectBox assigns localId on put while it is 0, and id is a separate plain field. deviceId and
 * createTime are indexed for queries. Unset readings default to 0f, so they cannot be told apart
 * from a real zero.
 */
@Entity
@Uid(6318068115307919631L)
@Parcelize
data class DeviceData(
    @Id var localId: Long = 0L,
    var id: Long = 0L,
    @Index var deviceId: Long = 0L,
    @Index var createTime: Long = 0L,
    var temperature: Float = 0f,
    var humidity: Float = 0f,
    var hchoPpm: Float = 0f,
    var hchoMg: Float = 0f,
    var co2: Float = 0f,
    var tvocPpm: Float = 0f,
    var tvocMg: Float = 0f,
    var pm25: Float = 0f,
    var pm10: Float = 0f,
    var light: Float = 0f,
    var nh3: Float = 0f,
    var pressure: Float = 0f,
    var vocIndex: Float = 0f,
    var vocRaw: Float = 0f,
    var co2Ppm: Float = 0f,
    var tvocPpb: Float = 0f,
    var uv: Float = 0f,
    var o3Ppm: Float = 0f,
    var o3Ug: Float = 0f
) : Parcelable
