/*
 * Click handler for a device card that forwards each click to the adapter's itemClick callback for
 * one device.
 */
package com.fentenia.smart.ui.main.sort

import android.view.View
import com.fentenia.smart.data.objbox.SmartDevice
import kotlin.jvm.internal.Lambda

class SortNh3HolderBind1(
  private val adapter: SortSmartDeviceAdapter,
  private val data: SmartDevice
) : Lambda<Unit>(1), (View) -> Unit {
  /**
   * The clicked View goes unused; each call passes the result of data.copy() to the adapter.
   */
  public final override fun invoke(it: View): Unit {
    adapter.itemClick(data.copy())
  }
}
