/*
 * Stores alarm records in ObjectBox, with indexes on device MAC, creation time and type;
 * Parcelable lets records pass between Android components.
 */
package com.fentenia.smart.data.objbox

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Uid
import kotlinx.parcelize.Parcelize

/**
 * Since id is assignable, a nonzero id is stored as given, while 0 lets ObjectBox assign one.
 */
@Parcelize
@Entity
@Uid(2091208002857819991L)
data class AlarmData(
    @Id(assignable = true)
    var id: Long = 0L,
    @Index
    var mac: String = "",
    @Index
    var createTime: Long = 0L,
    var data: Float = 0f,
    @Index
    var type: Int = 0,
) : Parcelable
