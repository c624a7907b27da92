/*
 * Shows gateway devices as rows, each labeled with its alias or its local id and with an online or
 * offline state. GatewayDiffCallback lets ListAdapter diff each submitted list. onCreateViewHolder
 * inflates every row as a SortGatewayHolder, and onBindViewHolder fills it and attaches a
 * SortClickHandler built from this adapter and that row's device.
 */
package com.fentenia.smart.ui.main.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.device.GatewayDiffCallback
import com.blankj.utilcode.util.ColorUtils
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.databinding.ItemSortGatewayBinding
import com.fentenia.smart.google.R
import ext.clickNoRepeat

class SortGatewayAdapter(var itemClick: (GatewayDevice) -> Unit) :
    ListAdapter<GatewayDevice, RecyclerView.ViewHolder>(GatewayDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSortGatewayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SortGatewayHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only SortGatewayHolder rows.
        val gatewayHolder = holder as SortGatewayHolder
        val gatewayDevice = getItem(position)

        // A whitespace-only alias counts as blank, so alias " " with localId 7 shows "7".
        if (gatewayDevice.alias.isBlank()) {
            gatewayHolder.binding.nameTv.text = gatewayDevice.localId.toString()
        } else {
            gatewayHolder.binding.nameTv.text = gatewayDevice.alias
        }

        // Each branch sets both text and color so a recycled row keeps nothing from its previous
        // device.
        if (gatewayDevice.online) {
            gatewayHolder.binding.onlineTv.setText(R.string.online_state)
            gatewayHolder.binding.onlineTv.setTextColor(ColorUtils.getColor(R.color.blue))
        } else {
            gatewayHolder.binding.onlineTv.setText(R.string.offline_state)
            gatewayHolder.binding.onlineTv.setTextColor(ColorUtils.getColor(R.color.gray))
        }
        gatewayHolder.binding.root.clickNoRepeat(action = SortClickHandler(this, gatewayDevice))
    }

    inner class SortGatewayHolder(val binding: ItemSortGatewayBinding) :
        RecyclerView.ViewHolder(binding.root)
}
