/*
 * Shows a fixed list of names, one row each, and passes the tapped name to itemClick.
 */
package com.fentenia.smart.ui.device.add.gateway.add

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fentenia.smart.databinding.ItemWifiListBinding
import ext.clickNoRepeat


class WifiListAdapter(val mWifiList:List<String>,var itemClick:(name:String)->Unit):
    RecyclerView.Adapter<WifiListAdapter.WifiListItemHolder>(){
    override fun getItemCount(): Int {
        return mWifiList.size
    }

    override fun onBindViewHolder(holder: WifiListItemHolder, position: Int) {
        val data=mWifiList[position]
        holder.setData(data)
        // The listener is set again on every bind, so a recycled row reports the name it now
        // shows.
        holder.binding.root.clickNoRepeat {
            itemClick.invoke(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiListItemHolder {
        // False for attachToRoot, because the RecyclerView attaches the row itself.
        val binding=ItemWifiListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return WifiListItemHolder(binding)
    }
    /**
     * Sets only the row's text; clicks are wired in onBindViewHolder.
     */
    inner class WifiListItemHolder(val binding:ItemWifiListBinding):RecyclerView.ViewHolder(binding.root){
        fun setData(data:String){
            binding.wifiNameTv.text=data
        }

    }
}
