/*
 * Used as a View click handler, it forwards device.copy() of its row's GatewayDevice to the
 * adapter's itemClick callback.
 */
package com.fentenia.smart.ui.main.base

import android.view.View
import com.fentenia.smart.data.objbox.GatewayDevice

class GatewayHolderBindLambda(
    private val adapter: GatewayAdapter,
    private val device: GatewayDevice
): (View) -> Unit {
    override fun invoke(view: View) {
        // 将网关数据的拷贝交给点击回调
        adapter.itemClick(device.copy())
    }
}
