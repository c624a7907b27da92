/*
 * Holds user settings as a Parcelable set of values; every field is nullable and defaults to null,
 * so an empty instance can be built and filled in field by field.
 */
package com.fentenia.smart.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    var doNotDisturb: Boolean? = null,
    var disturbStartTime: String? = null,
    var disturbEndTime: String? = null,
    var alarmInterval: Int? = null,
    var reportEmail: String? = null,
    var report: Boolean? = null,
    var timeZone: String? = null,
    var celsius: Boolean? = null,
    var pressureUnit: String? = null,
    var elevationUnit: String? = null,
) : Parcelable
