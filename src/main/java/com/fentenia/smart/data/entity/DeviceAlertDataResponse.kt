/*
 * Serializable holder of an AlarmData list plus a separate Long total.
 */
package com.fentenia.smart.data.entity

import com.fentenia.smart.data.objbox.AlarmData
import java.io.Serializable

data class DeviceAlertDataResponse(var total: Long, var list: MutableList<AlarmData>) : Serializable
