/*
 * Click listener for a gateway row that passes a copy of its GatewayDevice to the adapter's
 * itemClick.
 */
package com.fentenia.smart.ui.main.sort

import android.view.View
import com.fentenia.smart.data.objbox.GatewayDevice

class SortClickHandler(
    private val adapter: SortGatewayAdapter,
    private val data: GatewayDevice
): (View) -> Unit {

    override fun invoke(view: View) {
        adapter.itemClick(data.copy())
    }

}
