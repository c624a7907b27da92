/*
 * Shows smart devices as checkable rows, each with its name and its latest contact time. Selection
 * is tracked the same way as in the gateway adapter: CheckChangeListener updates selectedDevices
 * and calls checkChanges on each toggle.
 */
package app.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.device.DeviceNameFormatter

import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ItemDeviceManageBinding

import app.export.AppLocales

import java.text.SimpleDateFormat
import java.util.ArrayList

class SmartDeviceAdapter2 constructor(val devices: MutableList<SmartDevice>, val checkChanges: () -> Unit) :
    RecyclerView.Adapter<SmartDeviceAdapter2.SmartViewHolder>() {    val selectedDevices: MutableList<SmartDevice> = ArrayList()
    /**
     * Formats with a 24-hour clock, using the locale returned by AppLocales at the time the
     * adapter is built.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", AppLocales.getLocale())

    override fun getItemCount() = devices.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartViewHolder {

        var inflate = ItemDeviceManageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SmartViewHolder(
            inflate
        )
    }

    override fun onBindViewHolder(holder: SmartViewHolder, position: Int) {
        val smartDevice: SmartDevice = this.devices[position]
        // Detached before setChecked so that rebinding a recycled row does not fire the old
        // listener.
        holder.binding.checkStateCb.setOnCheckedChangeListener(null)
        holder.binding.rootView.tag = smartDevice
        if (smartDevice.alias.isBlank()) {
            // With no alias, DeviceNameFormatter writes the default name into the TextView.
            DeviceNameFormatter.applyDefaultName(smartDevice, holder.binding.deviceNameTv)
        } else {
            holder.binding.deviceNameTv.setText(smartDevice.alias)
        }
        // Shows the later of lastBleTime and lastTime, treating null as 0. For example,
        // lastBleTime 5000 and lastTime null gives 5000; if both are null, epoch time 0 is
        // formatted.
        holder.binding.onlineTimeTv.setText(dateFormat.format((smartDevice.lastBleTime ?: 0L).coerceAtLeast(smartDevice.lastTime ?: 0L)))
        holder.binding.checkStateCb.setChecked(selectedDevices.contains(smartDevice))
        holder.binding.checkStateCb.setOnCheckedChangeListener(CheckChangeListener(this, holder, smartDevice))
    }    inner class SmartViewHolder(val binding: ItemDeviceManageBinding) : RecyclerView.ViewHolder(
        binding.rootView
    )
}
