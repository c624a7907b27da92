package com.fentenia.smart.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; nothing here checks that lower does not exceed upper.
 */
@Parcelize
data class FloatRange(
    val lower: Float,
    val upper: Float,
) : Parcelable
