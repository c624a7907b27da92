/*
 * Diffs smart-device lists for the adapters: a shared localId marks one row, which is rebound only
 * when equals reports a change.
 */
package app.device

import androidx.recyclerview.widget.DiffUtil
import com.fentenia.smart.data.objbox.SmartDevice

/**
 * 智能设备列表 DiffCallback
 * 按 localId 判断同一个 item，按对象相等性判断内容是否更新
 */
class SmartDeviceDiffCallback : DiffUtil.ItemCallback<SmartDevice>() {
    override fun areItemsTheSame(oldItem: SmartDevice, newItem: SmartDevice) = oldItem.localId == newItem.localId
    override fun areContentsTheSame(oldItem: SmartDevice, newItem: SmartDevice) = oldItem == newItem
}
