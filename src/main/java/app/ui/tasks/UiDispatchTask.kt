package app.ui.tasks

import app.callbacks.DelegateHandler
import app.callbacks.ViewCallbacks
import com.blankj.utilcode.util.LogUtils
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.device.alarm.AlarmDataActivity
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity
import com.fentenia.smart.ui.device.wave.BaseWaveActivity
import com.lxj.xpopup.impl.ConfirmPopupView
import no.nordicsemi.android.support.v18.scanner.a_2
import no.nordicsemi.android.support.v18.scanner.b_2
import com.lxj.xpopup.core.PopupInfo
import java.util.Objects

/**
 * One Runnable for five targets; the public constructors fix type so the cast in run always
 * matches the stored target.
 */
class UiDispatchTask private constructor(
    private val type: Int,
    private val target: Any,
    private val value: Int
) : Runnable {
    constructor(activity: AddWifiActivity, value: Int) : this(0, activity, value)
    constructor(activity: AlarmDataActivity, value: Int) : this(1, activity, value)
    constructor(activity: ConfigDeviceActivity, value: Int) : this(2, activity, value)
    constructor(activity: BaseWaveActivity, value: Int) : this(3, activity, value)
    constructor(callback: b_2.b_3.a, value: Int) : this(4, callback, value)


    override fun run() {
        when (type) {
            0 -> {
                val wifiActivity = target as AddWifiActivity
                val code = value
                wifiActivity.also {
                    with(it) {
                        //隐藏弹窗层，方便后面弹出confirmPopup
                        popupView.dismiss()

                        //扫描wifi失败弹框
                        val context = activity
                        val popupInfo = PopupInfo()
                        popupInfo.autoDismiss = true
                        val title = getString(R.string.title_dialog)
                        val content = getString(R.string.wifi_scan_failed_tips)
                        val cancel = getString(R.string.cancel)
                        val confirm = getString(R.string.resume)

                        ConfirmPopupView(context, 0).also { confirmView ->
                            confirmView.title = title
                            confirmView.content = content
                            confirmView.hint = null
                            confirmView.cancelText = cancel
                            confirmView.confirmText = confirm
                            confirmView.cancelListener = ViewCallbacks(this)
                            confirmView.confirmListener = DelegateHandler(this)
                            // Set before show() so the popup is shown with every field already in
                            // place.
                            confirmView.isHideCancel = false
                            confirmView.popupInfo = popupInfo
                            confirmView.show()
                        }
                        // The failure code is only logged, never shown in the dialog.
                        LogUtils.a("Device scan result error, code=$code", false)
                    }
                }
            }

            1 -> {
                val alarmActivity = target as AlarmDataActivity
                AlarmDataActivity.NO_FLAGS.also {
                    // Only checks the activity is non-null; a null target throws here.
                    Objects.requireNonNull(alarmActivity)
                }
            }

            2 -> {
                val configActivity = target as ConfigDeviceActivity
                val progress = value
                configActivity.also {
                    // Nothing happens when popupHolder is null, so a progress value sent after the
                    // popup is gone is dropped.
                    it.popupHolder?.run { progressView.setProgress(progress) }
                }
            }

            3 -> {
                val waveActivity = target as BaseWaveActivity
                val progress = value
                waveActivity.also { activity ->
                    BaseWaveActivity.DEFAULT_CODE.also {
                        // Nothing happens when loadingDialog is null.
                        activity.loadingDialog?.run { progressView.setProgress(progress) }
                    }
                }
            }

            else -> {
                val callback = target as b_2.b_3.a
                val callbackType = value
                // When hardware callback types are on and callbackType is not 1, hardware callback
                // types are turned off and the scan is stopped and started again with the same
                // settings.
                if (callback.`this$0`.g.useHardwareCallbackTypesIfSupported && callback.`this$0`.g.callbackType != 1) {
                    callback.`this$0`.g.disableUseHardwareCallbackTypes()
                    val scanner = a_2.a()
                    // Errors from stopping are ignored so the restart below is still tried.
                    try {
                        scanner.c(callback.`this$0`.h)
                    } catch (exception: Exception) {
                    }
                    // A failed restart is ignored too, leaving the scan stopped.
                    try {
                        val wrapper = callback.`this$0`
                        scanner.b(
                            wrapper.f,
                            wrapper.g,
                            wrapper.h,
                            wrapper.i
                        )
                    } catch (exception: Exception) {
                    }
                } else {
                    // Otherwise callbackType is passed on unchanged.
                    callback.`this$0`.h.b(callbackType)
                }
            }
        }
    }
}
