/*
 * Orders smart devices by ascending index before a dew-point flag resubmission.
 */
package app.device

import com.fentenia.smart.data.objbox.SmartDevice

/** 设备排序比较器：按 index 排序 */
object DeviceIndexOrderComparator : Comparator<SmartDevice> {
    override fun compare(o1: SmartDevice, o2: SmartDevice) = o1.index.compareTo(o2.index)
}
