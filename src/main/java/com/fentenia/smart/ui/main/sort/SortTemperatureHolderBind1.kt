/*
 * Holds the adapter and one device, captured when constructed, for use as a one-argument View
 * click function.
 */
package com.fentenia.smart.ui.main.sort

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice
import kotlin.jvm.internal.Lambda

// 温度传感器卡片的点击事件处理
// 当用户点击温度卡片时，创建设备数据的副本并交给适配器的回调
class SortTemperatureHolderBind1(
  private val adapter: SortSmartDeviceAdapter,
  private val data: SmartDevice
) : Lambda<Unit>(1), (View) -> Unit {
  /**
   * The View argument is ignored, so any view this is attached to reports the same captured
   * device.
   */
  public final override fun invoke(it: View): Unit {
    adapter.itemClick(data.copy())
  }
}
