/*
 * Forwards a popup cancel, an activity result, a time pick and a list selection to the host given
 * to the constructor. Each override casts host to the one class it serves. onSelect saves a new
 * alarm interval through the settings view model. onTimeSelect clamps a start time against the
 * export dialog's upperLimit before storing it as lowerLimit.
 */
package app.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.device.wave.BaseWaveActivity
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import com.fentenia.smart.ui.settings.AppSettingViewModel
import com.fentenia.smart.ui.settings.BaseAppSettingActivity
import com.fentenia.smart.ui.settings.AlarmIntervalSaveCallback as IntervalSavedCallback
import org.jaaksi.pickerview.picker.TimePicker
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.OnCancelListener
import java.util.Date
import util.LiveDataBinder

/**
 * Callbacks that forward view events to the single host passed to the constructor.
 */
class ViewCallbacks : OnCancelListener, ActivityResultCallback<Any?>, TimePicker.OnTimeSelectListener, OnSelectListener {

    private val host: Any

    constructor(activity: AddWifiActivity) {
        host = activity
    }

    constructor(activity: BaseWaveActivity) {
        host = activity
    }

    constructor(dialog: ExportPrintDialog) {
        host = dialog
    }

    constructor(activity: BaseAppSettingActivity) {
        host = activity
    }

    /**
     * On cancel, the scan button is enabled only while the activity reports a connection.
     */
    override fun onCancel() {
        val addWifiActivity = host as AddWifiActivity
        val successCode = AddWifiActivity.WIFI_CONSTANT
        (host as AddWifiActivity).binding.scanButton.isEnabled = (host as AddWifiActivity).isConnected
    }

    override fun onSelect(index: Int, value: String) {
        val activity = host as BaseAppSettingActivity
        val startIndex = 0
        // Choosing the interval that is already shown sends no update, and a value missing from
        // alarmIntervalMap is ignored.
        if (value != activity.binding.alarmIntervalTv.text) {
            activity.alarmIntervalMap[value]?.let {
                // The update sends a User that holds only alarmInterval, and IntervalSavedCallback
                // receives the chosen label.
                LiveDataBinder.observe(
                    activity,
                    (activity.viewModel as AppSettingViewModel).updateUser(
                        User(alarmInterval = activity.alarmIntervalMap[value] ?: 300),
                    ),
                    IntervalSavedCallback(activity, value),
                )
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        // Pass the returned Uri, if any, to the activity's callback.
        val activity = host as BaseWaveActivity
        val uri = value as Uri?
        val index = BaseWaveActivity.DEFAULT_INDEX
        // A null result, or an activity without an exportCallback, does nothing.
        if (uri != null) {
            activity.exportCallback?.invoke(uri)
        }
    }

    override fun onTimeSelect(dialog: TimePicker, date: Date) {
        // Move a start time not before the end time to one minute before it.
        val kind = ExportPrintDialog.DEFAULT_INDEX
        val minute = 60 * 1000L
        val export = host as ExportPrintDialog
        // Unlike the end-time check, a pick in the same minute is rejected here. For example, with
        // upperLimit 14:20:30, a pick of 14:20:05 becomes 14:19:30.
        if ((date.time / minute) >= (export.upperLimit / minute)) {
            date.time = export.upperLimit - minute
            ToastUtils.showShort(R.string.time_setting_failed)
        }
        export.lowerLimit = date.time
        export.mStartTimeTv.text = export.dateFormat.format(date)
    }
}
