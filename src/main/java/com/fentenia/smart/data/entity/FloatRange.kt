package com.fentenia.smart.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; nothing here checks that lower does not exceed upper.
 */
@Parcelize
data class FloatRange(
    @get:JvmName("lowerValue") val lower: Float,
    @get:JvmName("upperValue") val upper: Float,
) : Parcelable {
    /** The form the device defaults read the bounds in. */
    fun getLower() = lower
    fun getUpper() = upper
}
