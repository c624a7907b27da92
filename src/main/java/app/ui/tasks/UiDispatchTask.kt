/*
 * Runs one UI step on whichever activity its constructor received. Type 0 closes the
 * AddWifiActivity popup, shows a confirm dialog about the failed Wi-Fi scan and logs value as the
 * error code. Types 2 and 3 pass value as a progress to the progress view of the activity's popup
 * or loading dialog, when one exists.
 */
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
import com.lxj.xpopup.core.PopupInfo
import java.util.Objects

/**
 * One Runnable for four targets; the public constructors fix type so the cast in run always
 * matches the stored target.
 */
class UiDispatchTask private constructor(
    private val type: Int,
    private val target: Any,
    private val value: Int
) : Runnable {
    /**
     * Each public constructor binds its activity class to a fixed type from 0 to 3 and keeps
     * value, which run reads as an error code for type 0 and as a progress for types 2 and 3.
     */
    constructor(activity: AddWifiActivity, value: Int) : this(0, activity, value)
    constructor(activity: AlarmDataActivity, value: Int) : this(1, activity, value)
    constructor(activity: ConfigDeviceActivity, value: Int) : this(2, activity, value)
    constructor(activity: BaseWaveActivity, value: Int) : this(3, activity, value)


    /**
     * The when has no else branch; the private constructor is reached only through the four public
     * ones, so type is always 0 to 3.
     */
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
                        // autoDismiss is set on a fresh PopupInfo, which is attached to the dialog
                        // just before it is shown.
                        val popupInfo = PopupInfo()
                        popupInfo.autoDismiss = true
                        // All four texts come from string resources, so they follow the activity's
                        // current locale.
                        val title = getString(R.string.title_dialog)
                        val content = getString(R.string.wifi_scan_failed_tips)
                        val cancel = getString(R.string.cancel)
                        val confirm = getString(R.string.resume)

                        // A new dialog is built on every run, so running the task twice shows two
                        // dialogs.
                        ConfirmPopupView(context, 0).also { confirmView ->
                            confirmView.title = title
                            confirmView.content = content
                            confirmView.hint = null
                            confirmView.cancelText = cancel
                            confirmView.confirmText = confirm
                            // Both listeners get the AddWifiActivity itself (this inside with), so
                            // cancel and confirm lead back into that activity.
                            confirmView.cancelListener = ViewCallbacks(this)
                            confirmView.confirmListener = DelegateHandler(this)
                            // Set before show() so the popup is shown with every field already in
                            // place.
                            confirmView.isHideCancel = false
                            confirmView.popupInfo = popupInfo
                            confirmView.show()
                        }
                        // Logged after show(); code is the constructor's value, so 5 gives "Device
                        // scan result error, code=5".
                        LogUtils.a("Device scan result error, code=$code", false)
                    }
                }
            }

            1 -> {
                val alarmActivity = target as AlarmDataActivity
                AlarmDataActivity.NO_FLAGS.also {
                    Objects.requireNonNull(alarmActivity)
                }
            }

            2 -> {
                val configActivity = target as ConfigDeviceActivity
                val progress = value
                configActivity.also {
                    // Progress is set only when popupHolder is non-null; otherwise, for example, a
                    // value of 40 is simply dropped.
                    it.popupHolder?.run { progressView.setProgress(progress) }
                }
            }

            3 -> {
                val waveActivity = target as BaseWaveActivity
                val progress = value
                waveActivity.also { activity ->
                    BaseWaveActivity.DEFAULT_CODE.also {
                        // Same as type 2, but on loadingDialog; a null dialog leaves the progress
                        // unset.
                        activity.loadingDialog?.run { progressView.setProgress(progress) }
                    }
                }
            }
        }
    }
}
