/*
 * Shows gateway devices as checkable rows and tracks which ones are selected. selectedDevices
 * starts empty and is changed only by the CheckChangeListener attached to each row. That listener
 * calls checkChanges after every toggle, so the owner can react to the new selection.
 */
package app.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.databinding.ItemDeviceManageBinding
import com.fentenia.smart.google.R

import java.util.ArrayList

class GatewayDeviceAdapter constructor(val devices: MutableList<GatewayDevice>, val checkChanges: () -> Unit) :
    RecyclerView.Adapter<GatewayDeviceAdapter.GatewayViewHolder>() {    val selectedDevices: MutableList<GatewayDevice> = ArrayList()

    override fun getItemCount() = devices.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GatewayViewHolder {

        var inflate = ItemDeviceManageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GatewayViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: GatewayViewHolder, position: Int) {
        val gatewayDevice: GatewayDevice = this.devices[position]
        // Detach the listener before setChecked. Otherwise restoring the state of a recycled row
        // would fire the previous row's listener and change the selection.
        holder.binding.checkStateCb.setOnCheckedChangeListener(null)
        holder.binding.rootView.tag = gatewayDevice
        // A blank alias (empty or whitespace only) falls back to showing localId.
        if (gatewayDevice.alias.isBlank()) {
            holder.binding.deviceNameTv.setText(gatewayDevice.localId.toString())
        } else {
            holder.binding.deviceNameTv.setText(gatewayDevice.alias)
        }
        if (gatewayDevice.online) {
            holder.binding.onlineTimeTv.setText(R.string.online_state)
        } else {
            holder.binding.onlineTimeTv.setText(R.string.offline_state)
        }
        // The checked state is read from selectedDevices, so a selection survives scrolling and
        // view recycling.
        holder.binding.checkStateCb.setChecked(selectedDevices.contains(gatewayDevice))
        holder.binding.checkStateCb.setOnCheckedChangeListener(CheckChangeListener(this, holder, gatewayDevice))
    }    inner class GatewayViewHolder(val binding: ItemDeviceManageBinding) : RecyclerView.ViewHolder(
        binding.rootView
    )
}
