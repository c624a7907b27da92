/*
 * Works as a View click function that ignores the view and passes data.copy() to
 * adapter.itemClick.
 */
package com.fentenia.smart.ui.main.base

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice

class F528HolderBindClick(val adapter: SmartDeviceAdapter, val data: SmartDevice) :
    (View) -> Unit {
    override fun invoke(it: View) {
        adapter.itemClick(data.copy())
    }
}
