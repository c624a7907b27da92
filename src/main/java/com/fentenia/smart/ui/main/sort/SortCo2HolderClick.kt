/*
 * As a (View) -> Unit, an instance can serve as a click listener that reports its device.
 */
package com.fentenia.smart.ui.main.sort

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice

class SortCo2HolderClick(private val adapter: SortSmartDeviceAdapter, private val device:SmartDevice): (View) -> Unit {
    override fun invoke(view: View) {
        // This passes the result of device.copy() to the callback, not the held device field.
        adapter.itemClick.invoke(device.copy())
    }
}
