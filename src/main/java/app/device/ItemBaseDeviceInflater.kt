/*
 * Creates a device list item binding with a layout inflater from the parent view's context,
 * attaching it to container only when addChild is true.
 */
package app.device

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentenia.smart.databinding.ItemBaseDeviceBinding

/**
 * 设备列表项布局 ViewBinding 封装
 */
object ItemBaseDeviceInflater {
    @JvmStatic
    fun inflate(
        parent: ViewGroup,
        container: ViewGroup,
        addChild: Boolean,
        moduleName: String
    ): ItemBaseDeviceBinding = ItemBaseDeviceBinding.inflate(
        LayoutInflater.from(parent.context), container, addChild
    )
}
