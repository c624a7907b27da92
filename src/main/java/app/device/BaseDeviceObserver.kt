/*
 * Reacts to LiveData changes for a device fragment by a mode fixed at construction: mode 0 only
 * redraws the smart-device adapter; mode 1 stores a Boolean elevation flag on the adapter and
 * resubmits all non-deleted stored devices in index order with that flag set; other modes do
 * nothing.
 */
package app.device

import androidx.lifecycle.Observer
import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.main.base.BaseDeviceFragment

/**
 * 设备显示状态观察者
 * mode == 0：刷新适配器显示
 * mode == 1：海拔显示状态变化，从数据库读取设备，按 index 排序并设置海拔显示标志后提交
 */
class BaseDeviceObserver private constructor(
    val mode: Int,
    val owner: Any
) : Observer<Any?> {

    constructor(fragment: BaseDeviceFragment, mode: Int) : this(mode, fragment)

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val fragment = owner as BaseDeviceFragment
                fragment.mSmartDeviceAdapter.notifyDataSetChanged()
            }
            1 -> {
                val fragment = owner as BaseDeviceFragment
                val aBoolean = t as Boolean
                fragment.mSmartDeviceAdapter.elevationVisible = aBoolean
                // t holds only the flag, so the devices are reread from storage.
                val devices = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all
                devices.sortWith(DeviceIndexRankComparator)
                fragment.mSmartDeviceAdapter.submitList(
                    devices.filter { !it.isDelete }
                        .map { it.apply { showElevation = aBoolean } })
            }
        }
    }
}
