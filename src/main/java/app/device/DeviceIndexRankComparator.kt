package app.device

import com.fentenia.smart.data.objbox.SmartDevice

/** 设备排序比较器：按 index 排序（用于更新 Elevation 列表） */
object DeviceIndexRankComparator : Comparator<SmartDevice> {
    /**
     * This is an ascending sort on index, used for the elevation list.
     */
    override fun compare(o1: SmartDevice, o2: SmartDevice) = o1.index.compareTo(o2.index)
}
