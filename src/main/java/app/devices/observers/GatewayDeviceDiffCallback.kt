/*
 * Tells DiffUtil how to compare gateway devices. Rows are matched by localId, and a matched row
 * counts as changed only when equals reports a difference.
 */
package app.devices.observers

import androidx.recyclerview.widget.DiffUtil
import com.fentenia.smart.data.objbox.GatewayDevice

class GatewayDeviceDiffCallback : DiffUtil.ItemCallback<GatewayDevice>() {

    override fun areItemsTheSame(
        oldItem: GatewayDevice, newItem: GatewayDevice
    ): Boolean = oldItem.localId == newItem.localId

    override fun areContentsTheSame(
        oldItem: GatewayDevice, newItem: GatewayDevice
    ): Boolean = oldItem == newItem

}
