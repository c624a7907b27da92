/*
 * Shows a checkable list of share devices. Each device added through addDevice starts out selected
 * and is appended at the end with an insert notification. Binding tags the row with its device,
 * shows its alias, checks the box when the device is in selectedDevices, and attaches a
 * CheckChangeListener built from the adapter, holder and device. selectedDevicesView is the same
 * list typed as read-only, so it reflects every change to selectedDevices.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.devicelist.CheckChangeListener
import com.fentenia.smart.data.entity.BaseShareDevice
import com.fentenia.smart.databinding.ItemShardBinding

class ShareDeviceAdapter<D : BaseShareDevice>(val onCheckChanges: () -> Unit) : RecyclerView.Adapter<ShareDeviceAdapter<D>.ShareDeviceViewHolder>() {
    val mShareDevices = ArrayList<D>()
    val selectedDevices: MutableList<D> = ArrayList()
    val selectedDevicesView: List<D> = selectedDevices

    fun addDevice(shareDevice: D) {
        selectedDevices.add(shareDevice)
        mShareDevices.add(shareDevice)
        notifyItemInserted(mShareDevices.size - 1)
    }

    override fun getItemCount(): Int {
        return mShareDevices.size
    }

    override fun onBindViewHolder(holder: ShareDeviceViewHolder, position: Int) {
        holder.binding.root.tag = mShareDevices[position]
        holder.binding.deviceNameTv.text = mShareDevices[position].alias
        holder.binding.checkStateCb.isChecked = selectedDevices.contains(mShareDevices[position])
        holder.binding.checkStateCb.setOnCheckedChangeListener(CheckChangeListener(this, holder, mShareDevices[position]))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShareDeviceViewHolder(ItemShardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ShareDeviceViewHolder(val binding: ItemShardBinding) : RecyclerView.ViewHolder(binding.root)
}
