package com.fentenia.smart.ui.main.base

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice

// Passes a copy of the bound device to the adapter's item click callback.
class SmartDeviceClickForwarderHolder53B(
    private val adapter: SmartDeviceAdapter,
    private val device: SmartDevice
) : (View) -> Unit {
    /**
     * The clicked view is ignored, and copy() runs again on every click.
     */
    override fun invoke(view: View) {
        adapter.itemClick(device.copy())
    }
}
