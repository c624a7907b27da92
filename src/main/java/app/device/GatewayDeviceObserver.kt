/*
 * Dispatches LiveData changes on an integer mode fixed at construction. Mode 0 submits a gateway
 * list to the fragment's gateway adapter unless updates are paused. Mode 1 stores a Boolean O2
 * flag on the smart-device adapter and resubmits the non-deleted stored devices in index order
 * with that flag set. Any other mode passes the value to a lambda. The owner field holds either
 * the fragment or that lambda, and the mode decides how it is cast.
 */
package app.device

import androidx.lifecycle.Observer
import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.main.base.BaseDeviceFragment

/**
 * 网关设备和 O2 状态变化观察者
 * mode == 0：网关设备列表更新，提交给 gatewayAdapter
 * mode == 1：O2 显示状态变化，从数据库读取设备，按 index 排序并设置 O2 显示标志后提交
 * mode==2（默认）：调用外部传入的 lambda
 */
class GatewayDeviceObserver private constructor(
    val mode: Int,
    val owner: Any
) : Observer<Any?> {

    constructor(fragment: BaseDeviceFragment, mode: Int) : this(mode, fragment)

    constructor(onChange: (Any?) -> Unit) : this(2, onChange)

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val fragment = owner as BaseDeviceFragment
                val any = t as List<GatewayDevice>?
                if (!fragment.pauseListUpdates) {
                    fragment.mGatewayAdapter.submitList(any)
                }
            }
            1 -> {
                val fragment = owner as BaseDeviceFragment
                val aBoolean = t as Boolean
                fragment.mSmartDeviceAdapter.o2Visible = aBoolean
                val devices = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java).all
                devices.sortWith(DeviceIndexSortComparator)
                fragment.mSmartDeviceAdapter.submitList(
                    devices.filter { !it.isDelete }
                        .map { it.apply { showO2 = aBoolean } })
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = owner as (Any?) -> Unit
                callback(t)
            }
        }
    }
}
