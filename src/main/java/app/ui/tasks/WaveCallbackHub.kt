/*
 * Acts as cancel, confirm and chart-data listener at once, and each callback works on the object
 * given to its matching constructor. Cancel sets the AddWifiActivity scan button from isConnected.
 * Confirm calls updateSmartDevice on the ConfigDeviceActivity. Chart data is copied into a
 * DistributionView, which is then redrawn. Each callback casts target to its own type, so a
 * callback reaching an object built through another constructor throws ClassCastException.
 */
package app.ui.tasks

import chart.ChartDataListener
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity
import com.fentenia.smart.ui.device.wave.BaseWaveActivity
import com.fentenia.smart.widget.DistributionView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnCancelListener

/**
 * 按构造时传入的对象分别处理三个回调
 */
class WaveCallbackHub private constructor(private val target: Any) : OnCancelListener,
    OnConfirmListener, ChartDataListener {
    constructor(activity: AddWifiActivity) : this(activity as Any)
    constructor(activity: ConfigDeviceActivity) : this(activity as Any)
    constructor(view: DistributionView) : this(view as Any)

    @Override
    override fun onCancel() {
        (target as AddWifiActivity).also { activity ->
            AddWifiActivity.WIFI_CONSTANT.also {
                with(activity) {
                    // The button mirrors isConnected at the moment of cancel, so while
                    // disconnected, scanning stays disabled.
                    binding.scanButton.isEnabled = isConnected
                }
            }
        }
    }

    @Override
    override fun onConfirm() {
        (target as ConfigDeviceActivity).also { activity ->
            ConfigDeviceActivity.DEFAULT_ARG.also {
                with(activity) {
                    updateSmartDevice()
                }
            }
        }
    }

    override fun onChartData(
        xAxisSize: Long,
        xStep: Long,
        mMin: Float,
        mMax: Float,
        axisXPx: Float,
        wave: MutableList<Int?>
    ) {
        (target as DistributionView).also { view ->
            BaseWaveActivity.DEFAULT_CODE.also {
                with(view) {
                    // toMutableList keeps every sample, repeats included, in order; [3, 1, 3] stays
                    // [3, 1, 3]. The result is a mutable copy.
                    values = wave.toMutableList()
                    minValue = mMin
                    maxValue = mMax
                    axisX = axisXPx
                    // invalidate comes after all four fields are set, so the next draw sees them
                    // together.
                    invalidate() //重新绘制
                }
            }
        }
    }
}
