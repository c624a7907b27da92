package app.cycle

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity

/**
 * The device took the password: the connecting popup goes and the cycle can be entered. A refused
 * password shows the failure text.
 */
class CycleVerifyCallback(private val activity: CycleSettingActivity) : BleWriteCallback() {
    /**
     * A successful write of the password counts as the password being accepted.
     */
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        LogUtils.d("密码验证成功")
        // Closing the connecting popup is what lets the user enter the cycle.
        activity.popupView.dismiss()
    }

    override fun onWriteFailure(exception: BleException?) {
        LogUtils.d("密码验证失败：$exception")
        // A null message makes the popup show its failure text.
        CycleSettingActivity.showPopupMessage(activity, null)
    }
}
