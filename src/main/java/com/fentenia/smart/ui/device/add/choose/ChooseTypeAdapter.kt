/*
 * Shows the device group ids as a single-choice list. A tap marks that row as selected, rebinds
 * the old and new rows so their selected state updates, and passes the group id to itemClick.
 */
package com.fentenia.smart.ui.device.add.choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.databinding.ItemChooseTypeBinding
import ext.clickNoRepeat

class ChooseTypeAdapter(
    val mChooseTypeList: List<Int>,
    var itemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<ChooseTypeAdapter.ChooseTypeItemHolder>() {

    /**
     * Starts at 0, so the first group is highlighted, which matches the grid the activity fills
     * from the first group.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return mChooseTypeList.size
    }

    override fun onBindViewHolder(holder: ChooseTypeItemHolder, position: Int) {
        val type = mChooseTypeList[position]
        // Each entry is a string resource id, used here as the label.
        holder.binding.typeView.text = StringUtils.getString(type)
        holder.binding.root.isSelected = selectedPosition == position
        holder.binding.root.clickNoRepeat {
            // Refresh both the previously selected and the newly selected item
            val lastP = selectedPosition
            selectedPosition = position
            notifyItemChanged(lastP)
            notifyItemChanged(selectedPosition)
            itemClick(type)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChooseTypeItemHolder {
        val binding =
            ItemChooseTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ChooseTypeItemHolder(binding)
    }

    inner class ChooseTypeItemHolder(val binding: ItemChooseTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

}
