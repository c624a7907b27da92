/*
 * Shows a device catalogue in a grid with two kinds of row: title rows, where isTitle is true, and
 * device cells that can be tapped. The view type, the span lookup and holder creation all check
 * isTitle, so type 0 becomes a full-width title and type 1 becomes a device cell. Tapping a device
 * cell passes its entry to itemClick. The owner replaces the content by assigning
 * mChooseDeviceList and then notifying.
 */
package com.fentenia.smart.ui.device.add.choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.databinding.ItemChooseDeviceBinding
import com.fentenia.smart.databinding.ItemChooseDeviceTitleBinding
import ext.clickNoRepeat

class ChooseDeviceAdapter(
    var mChooseDeviceList: List<SmartDeviceDefault>,
    var itemClick: (SmartDeviceDefault) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return mChooseDeviceList.size
    }

    /**
     * These values must match the check in onCreateViewHolder, which treats any value other than 0
     * as a device cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mChooseDeviceList[position].isTitle) {
            0
        } else {
            1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // This cast throws unless a GridLayoutManager is set before the adapter is attached, so
        // the activity assigns the layout manager first.
        val d = recyclerView.layoutManager as GridLayoutManager
        // Title rows take the full width of the grid
        d.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mChooseDeviceList[position].isTitle) {
                    // With a span count of 2, a title takes 2 spans and each device takes 1, so
                    // devices sit in pairs under each title.
                    d.spanCount
                } else 1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChooseDeviceTitleHolder) {
            val sdd = mChooseDeviceList[position]
            // name holds a string resource id, which is resolved to text at bind time.
            holder.binding.titleView.text = StringUtils.getString(sdd.name)
            holder.binding.root.tag = mChooseDeviceList.indexOf(sdd)
        } else if (holder is ChooseDeviceItemHolder) {
            val sdd = mChooseDeviceList[position]
            holder.binding.iconIv.setImageResource(sdd.icon)
            holder.binding.modelTv.text = "(${sdd.model})"
            holder.binding.nameTv.text = StringUtils.getString(sdd.name)
            // The listener is set again on every bind, so a recycled view reports the entry it
            // shows now and not an earlier one.
            holder.binding.root.clickNoRepeat {
                itemClick(sdd)
            }
            holder.binding.root.tag = mChooseDeviceList.indexOf(sdd)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding =
                ItemChooseDeviceTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ChooseDeviceTitleHolder(binding)
        } else {
            val binding =
                ItemChooseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ChooseDeviceItemHolder(binding)
        }
    }

    inner class ChooseDeviceTitleHolder(val binding: ItemChooseDeviceTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ChooseDeviceItemHolder(val binding: ItemChooseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

}
