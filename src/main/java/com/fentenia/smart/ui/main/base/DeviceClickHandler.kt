/*
 * Click listener for a device row that passes a copy of its SmartDevice to the adapter's
 * itemClick.
 */
package com.fentenia.smart.ui.main.base

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice

class DeviceClickHandler(
    private val adapter: SmartDeviceAdapter,
    private val data: SmartDevice
): (View) -> Unit {

    override fun invoke(view: View) {
        adapter.itemClick(data.copy())
    }

}
