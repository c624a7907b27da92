/*
 * Lets DiffUtil match smart devices by localId. A matched row is treated as unchanged when the two
 * instances compare equal.
 */
package app.devices.observers

import androidx.recyclerview.widget.DiffUtil
import com.fentenia.smart.data.objbox.SmartDevice

class SmartDeviceDiffCallback : DiffUtil.ItemCallback<SmartDevice>() {
    override fun areItemsTheSame(oldItem: SmartDevice, newItem: SmartDevice): Boolean{
        return oldItem.localId == newItem.localId
    }

    override fun areContentsTheSame(oldItem: SmartDevice, newItem: SmartDevice): Boolean {
        return oldItem == newItem
    }
}
