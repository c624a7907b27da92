/*
 * Diffs gateway lists: entries sharing a localId count as the same item, which is rebound only
 * when the old and new objects compare unequal.
 */
package app.device

import androidx.recyclerview.widget.DiffUtil
import com.fentenia.smart.data.objbox.GatewayDevice

/**
 * 网关设备列表 DiffCallback
 * 按 localId 判断同一个 item，按对象相等性判断内容是否更新
 */
class GatewayDiffCallback : DiffUtil.ItemCallback<GatewayDevice>() {
    override fun areItemsTheSame(oldItem: GatewayDevice, newItem: GatewayDevice) = oldItem.localId == newItem.localId
    override fun areContentsTheSame(oldItem: GatewayDevice, newItem: GatewayDevice) = oldItem == newItem
}
