package app.cycle

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity

/**
 * The device took the new cycle: its time is kept under the device's MAC, the popup tells so and the
 * screen closes with it after 1500 ms.
 * A failed write shows the failure text and leaves the screen open for another try.
 */
class WriteCycleCallback(private val activity: CycleSettingActivity, private val cycle: Int) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        LogUtils.d("采集周期写入成功：$cycle")
        // the wave screen leaves the device alone for a minute while it starts up on the new cycle
        activity.appViewModel.cycleTimes[activity.mBleDevice.mac.replace(":", "").uppercase()] = System.currentTimeMillis()
        // Set before the message is shown, so dismissing the message also closes the screen.
        activity.popupView.dismissWithRunnable = Runnable { activity.finish() }
        CycleSettingActivity.showPopupMessage(activity, activity.getString(R.string.configuration_is_successful))
    }

    override fun onWriteFailure(exception: BleException?) {
        LogUtils.d("采集周期写入失败：$exception")
        // The screen stays open, so the cycle can be written again.
        CycleSettingActivity.showPopupMessage(activity, null)
    }
}
