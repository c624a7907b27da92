/*
 * Lists gateway devices in a RecyclerView, one ItemGatewayBinding row per GatewayDevice, and
 * GatewayDiffCallback decides which rows change when a new list is submitted. onCreateViewHolder
 * inflates the row and onBindViewHolder fills in the title, name, icon and online label from the
 * item at that position. A tap hands the itemClick callback a copy of the row's device, not the
 * instance the list holds.
 */
package com.fentenia.smart.ui.main.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.databinding.ItemGatewayBinding
import com.fentenia.smart.google.R
import app.device.GatewayDiffCallback
import ext.clickNoRepeat

class GatewayAdapter(var itemClick: (GatewayDevice) -> Unit):
    ListAdapter<GatewayDevice, GatewayAdapter.GatewayHolder>(GatewayDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GatewayHolder {
        return GatewayHolder(
            ItemGatewayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: GatewayHolder, position: Int) {
        val data = getItem(position)
        // only the first item shows the section title
        holder.binding.gatewayTitleLayout.visibility = if (position == 0) View.VISIBLE else View.GONE

        // An alias that is empty or only whitespace falls back to the text of localId.
        if (data.alias.isBlank()){
            holder.binding.nameTv.text = data.localId.toString()
        }else{
            holder.binding.nameTv.text = data.alias
        }

        // Only type "87A0" gets the green icon, and every other type, unknown ones included, gets
        // the default one.
        if (data.deviceType == "87A0"){
            holder.binding.gatewayIcon.setImageResource(R.drawable.gateway_green)
        }else{
            holder.binding.gatewayIcon.setImageResource(R.drawable.jg_2u)
        }

        // Both branches set the text and the colour, because a recycled holder would otherwise
        // keep the previous row's state.
        if (data.online){
            holder.binding.onlineTv.setText(R.string.online_state)
            holder.binding.onlineTv.setTextColor(ColorUtils.getColor(R.color.blue))
        }else{
            holder.binding.onlineTv.setText(R.string.offline_state)
            holder.binding.onlineTv.setTextColor(ColorUtils.getColor(R.color.gray))
        }

        // The lambda captures this position's item at bind time and copies it on each tap.
        holder.binding.root.clickNoRepeat { itemClick(data.copy()) }
    }

    inner class GatewayHolder(var binding: ItemGatewayBinding): RecyclerView.ViewHolder(binding.root)

}
