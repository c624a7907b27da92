/*
 * Holds the adapter and one device, both captured when constructed, for use as a one-argument View
 * click function.
 */
package com.fentenia.smart.ui.main.sort

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice
import kotlin.jvm.internal.Lambda

// WiFi 热电偶传感器卡片的点击事件处理
// 当用户点击热电偶卡片时，将设备数据的副本交给适配器的回调
class SortWifiThermocoupleHolderBind1(
  private val adapter: SortSmartDeviceAdapter,
  private val data: SmartDevice
) : Lambda<Unit>(1), (View) -> Unit {
  /**
   * The View argument is ignored, so any view this is attached to reports the same captured device
   * on every click.
   */
  public final override fun invoke(it: View): Unit {
    adapter.itemClick(data.copy())
  }
}
