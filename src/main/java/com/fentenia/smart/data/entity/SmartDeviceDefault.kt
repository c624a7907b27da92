/*
 * Describes a default smart-device entry for display, with resource ids, flags, preset values and
 * a cycle-settings switch.
 */
package com.fentenia.smart.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so SmartDeviceDefault() builds an empty entry; Parcelize generates
 * the Parcelable code.
 */
@Parcelize
data class SmartDeviceDefault(
    val deviceType: String = "",
    val model: String = "",
    val name: Int = 0, // 里面是资源id ,用于显示
    val icon: Int = 0, // 里面是资源id ,用于显示
    val alarmType: String = "",
    val isTitle: Boolean = false,
    val enabled: Boolean = false,
    val defaultValues: List<DefaultValue> = listOf(),
    val cycleSettings: Boolean = false //循环设置
) : Parcelable
