/*
 * Feeds a device fragment's smart-device adapter from LiveData. Mode 0 receives the device list
 * and submits its non-deleted entries in index order unless the fragment has paused updates. Any
 * other mode receives a Boolean dew-point flag, stores it on the adapter and resubmits all
 * non-deleted stored devices with that flag set.
 */
package app.device

import androidx.lifecycle.Observer
import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.main.base.BaseDeviceFragment

/**
 * 设备列表和露点状态变化观察者
 * mode == 0：设备列表更新，排序并过滤已删除设备后提交给适配器
 * 其他 mode：露点显示状态变化，从数据库读取设备，按 index 排序并设置露点显示标志后提交
 */
class DeviceListObserver(
    val fragment: BaseDeviceFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val data = t as MutableList<SmartDevice>?
                if (!fragment.pauseListUpdates) {
                    // Lists of zero or one entry skip sorting, and a null list throws at the !!
                    // check.
                    if (data!!.size > 1) {
                        data.sortWith(DeviceIndexComparator)
                    }
                    fragment.mSmartDeviceAdapter.submitList(data.filter { !it.isDelete })
                }
            }
            else -> {
                val data = t as Boolean
                fragment.mSmartDeviceAdapter.dewPointVisible = data
                val devices = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all
                devices.sortWith(DeviceIndexOrderComparator)
                fragment.mSmartDeviceAdapter.submitList(
                    devices.filter { !it.isDelete }
                        .map { it.apply { showDewPoint = data } })
            }
        }
    }
}
