/*
 * Orders smart devices by ascending index; used to sort the observed device list.
 */
package app.device

import com.fentenia.smart.data.objbox.SmartDevice

/**
 * 设备排序比较器
 * 按 index 字段升序排列
 */
object DeviceIndexComparator : Comparator<SmartDevice> {
    override fun compare(o1: SmartDevice, o2: SmartDevice) = o1.index.compareTo(o2.index)
}
