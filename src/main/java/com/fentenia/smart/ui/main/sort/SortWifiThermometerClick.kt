/*
 * Row click action that passes adapter.itemClick a copy of the device rather than the bound
 * instance.
 */
package com.fentenia.smart.ui.main.sort

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice

class SortWifiThermometerClick(val adapter: SortSmartDeviceAdapter, val data: SmartDevice) :
    (View) -> Unit {
    override fun invoke(view: View) {
        adapter.itemClick(data.copy())
    }
}
