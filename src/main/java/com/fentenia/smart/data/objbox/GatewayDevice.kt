/*
 * Stores one gateway as an ObjectBox entity that can also travel between Android components as a
 * Parcelable.
 */
package com.fentenia.smart.data.objbox

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.parcelize.Parcelize

/**
 * A localId of 0 marks an unsaved object, and ObjectBox assigns the real id on put.
 */
@Parcelize
@Entity
data class GatewayDevice(
    @Id
    var localId: Long = 0,
    var id: Int = 0,
    var wifiMac: String = "",
    var bleMac: String = "",
    var name: String = "",
    var alias: String = "",
    var online: Boolean = false,
    var alarm: Boolean = false,
    var deviceType: String? = ""
) : Parcelable
