/*
 * Shows every stored smart device and gateway device in one list. The user can drag smart devices
 * into a new order, select devices, and delete them after a confirm dialog. Smart devices load
 * sorted by their stored index, and finish writes each device's list position back as that index,
 * so the next load shows the dragged order. Both adapters report selection changes through
 * updateSelectAllCheck, which keeps the select-all box in step. Deletion goes through the view
 * model, and the adapters drop their selected entries only after a true result comes back.
 */
package com.fentenia.smart.ui.settings.manage

import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boxstore.BoxStoreHolder
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ActivityManegeDeviceBinding
import com.fentenia.smart.google.R
import com.lxj.xpopup.XPopup
import app.devicelist.GatewayDeviceAdapter
import app.devicelist.ManageDeleteCallback
import app.devicelist.SmartDeviceAdapter2
import app.ui.listeners.ManageDeviceSwitchListener
import java.util.Collections
import ext.clickNoRepeat
import util.LiveDataBinder

class ManageDeviceActivity : BaseActivity<ManageDeviceViewModel, ActivityManegeDeviceBinding>() {

    lateinit var mSmartDeviceAdapter: SmartDeviceAdapter2
    lateinit var mGatewayDeviceAdapter: GatewayDeviceAdapter

    // Drag-to-reorder support for the smart device list
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // Only smart device rows can be dragged: the first row moves only down, the last only up,
        // and gateway rows get no flags. A lone smart device sits at position 0, so it gets down
        // only.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return if (viewHolder is SmartDeviceAdapter2.SmartViewHolder) {
                val pos = viewHolder.bindingAdapterPosition
                if (pos == 0) {
                    makeMovementFlags(ItemTouchHelper.DOWN, 0)
                } else if (pos == mSmartDeviceAdapter.devices.size - 1) {
                    makeMovementFlags(ItemTouchHelper.UP, 0)
                } else {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
            } else {
                makeMovementFlags(0, 0)
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Returning false for a gateway target keeps a smart row from being dropped among
            // gateway rows.
            if (target !is SmartDeviceAdapter2.SmartViewHolder) return false
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Adjacent swaps shift the rows in between by one. For example, moving from 1 to 3
            // swaps 1 with 2, then 2 with 3, so the dragged item lands at 3 and the other two move
            // up.
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(mSmartDeviceAdapter.devices, i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(mSmartDeviceAdapter.devices, i, i - 1)
                }
            }
            mSmartDeviceAdapter.notifyItemMoved(from, to)
            return true
        }

        // The swipe flags are 0, so no swipe ever reaches this.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // A lifted row is dimmed and gives a short vibration; the return to idle is handled in
            // clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.alpha = 0.5f
                VibrateUtils.vibrate(10)
            }
        }

        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
            VibrateUtils.vibrate(20)
            // Rebinds every row once the drop ends, after the per-step move notifications made
            // during the drag.
            mSmartDeviceAdapter.notifyDataSetChanged()
        }
    })

    override fun initData() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))

            // --- SmartDevice Adapter ---
            val smartDeviceList: MutableList<SmartDevice> =
                BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all
            // Sorting by index restores the order that finish saved.
            if (smartDeviceList.size > 1) {
                smartDeviceList.sortWith(SmartDeviceIndexComparator())
            }

            // The callback runs when the adapter reports a selection change, so the select-all box
            // follows single-row taps.
            mSmartDeviceAdapter = SmartDeviceAdapter2(smartDeviceList) {
                updateSelectAllCheck()
            }

            // --- GatewayDevice Adapter ---
            val gatewayDeviceList = BoxStoreHolder.boxStore.boxFor(GatewayDevice::class.java).all
            mGatewayDeviceAdapter = GatewayDeviceAdapter(gatewayDeviceList) {
                updateSelectAllCheck()
            }

            // --- Concatenate Adapters ---
            val concatAdapter = ConcatAdapter(mSmartDeviceAdapter, mGatewayDeviceAdapter)
            adapter = concatAdapter
            itemAnimator = null
        }
        // Sets the select-all box once both adapters exist, since updateSelectAllCheck reads both.
        updateSelectAllCheck()
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat { finish() }
        binding.deleteBt.clickNoRepeat {
            val smartDevicesToDelete = mSmartDeviceAdapter.selectedDevices
            val gatewayDevicesToDelete = mGatewayDeviceAdapter.selectedDevices
            // If nothing is selected in either adapter, a toast is shown instead of the confirm
            // dialog.
            if (smartDevicesToDelete.isEmpty() && gatewayDevicesToDelete.isEmpty()) {
                ToastUtils.showLong(getString(R.string.no_device_selected))
            } else {
                XPopup.Builder(this).asConfirm(
                    getString(R.string.confirm_delete), "",
                    ManageDeleteCallback(
                        gatewayDevicesToDelete, this, smartDevicesToDelete
                    )
                ).show()
            }
        }

        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    override fun createObserver() {

    }

    fun updateSelectAllCheck() {
        // The listener is removed while isChecked is set, so this programmatic change does not
        // reach it, and is then put back.
        binding.checkAllCb.setOnCheckedChangeListener(null)
        // Checked only when every row of both adapters is selected. With no devices at all, both
        // sides compare 0 with 0, so the box shows checked.
        binding.checkAllCb.isChecked =
            mSmartDeviceAdapter.selectedDevices.size == mSmartDeviceAdapter.itemCount &&
                    mGatewayDeviceAdapter.selectedDevices.size == mGatewayDeviceAdapter.itemCount
        binding.checkAllCb.setOnCheckedChangeListener(ManageDeviceSwitchListener(this))
    }

    fun delete(
        smartDevices: List<SmartDevice>,
        gatewayDevices: List<GatewayDevice>
    ) {
        // The returned state is observed, and only a true value updates the list. The update
        // removes each adapter's current selection, not the lists passed in.
        val deleteState = viewModel.deleteDevice(smartDevices, gatewayDevices, appViewModel.isLoggedIn())
        LiveDataBinder.observe(this, deleteState) {
            if (it) {
                mSmartDeviceAdapter.devices.removeAll(mSmartDeviceAdapter.selectedDevices)
                mSmartDeviceAdapter.selectedDevices.clear()
                mSmartDeviceAdapter.notifyDataSetChanged()
                mGatewayDeviceAdapter.devices.removeAll(mGatewayDeviceAdapter.selectedDevices)
                mGatewayDeviceAdapter.selectedDevices.clear()
                mGatewayDeviceAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun finish() {
        // The guard skips saving when finish runs before initData has built the adapter.
        if (this::mSmartDeviceAdapter.isInitialized) {
            val list = mSmartDeviceAdapter.devices
            // Each device's index becomes its current position. For example, after dragging the
            // third of three devices to the top, its index becomes 0 and the other two become 1
            // and 2.
            for (i in list.indices) {
                list[i].index = i
            }
            BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).put(list)
        }
        super.finish()
    }

    class SmartDeviceIndexComparator : Comparator<SmartDevice> {
        /**
         * Orders devices by ascending index; it is used only when the list is first loaded.
         */
        override fun compare(o1: SmartDevice, o2: SmartDevice): Int {
            return compareValues(o1.index, o2.index)
        }
    }
}
