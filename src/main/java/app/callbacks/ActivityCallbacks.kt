package app.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.device.wave.BaseWaveActivity
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import picker.DatePickerDialog
import popup.DistributionListener
import refreshlayout.ClickHelper
import refreshlistener.EditListener
import java.util.Date

/**
 * Callbacks that forward events to the single host passed to the constructor.
 */
class ActivityCallbacks : ActivityResultCallback<Any?>, DistributionListener, EditListener, DatePickerDialog.OnDateSetListener {

    private val host: Any

    constructor(activity: BaseActivity) {
        host = activity
    }

    constructor(activity: AddWifiActivity) {
        host = activity
    }

    constructor(activity: BaseWaveActivity) {
        host = activity
    }

    constructor(dialog: ExportPrintDialog) {
        host = dialog
    }

    /**
     * Valid only when the constructor took an AddWifiActivity; any other host throws
     * ClassCastException.
     */
    override fun openAddWifi() {
        AddWifiActivity.openAddWifi(host as AddWifiActivity)
    }

    override fun onActivityResult(value: Any?) {
        // Report whether the launched activity finished with RESULT_OK.
        val activity = host as BaseActivity
        val result = value as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            // Devices are synced before the state is reported, so only a RESULT_OK result triggers
            // a sync.
            activity.appViewModel.syncDevices()
            activity.onStateChanged(true)
        } else {
            activity.onStateChanged(false)
        }
    }

    override fun onRefresh(view: ClickHelper) {
        (host as BaseWaveActivity).onWaveAction()
    }

    override fun onDateSet(dialog: DatePickerDialog, date: Date) {
        // Move an end time earlier than the start time to one minute after it.
        val dialogKind = ExportPrintDialog.DEFAULT_INDEX
        val minute = 60 * 1000L
        val export = host as ExportPrintDialog
        // Both sides are compared in whole minutes, so an end time in the same minute as the start
        // passes unchanged.
        if ((date.time / minute) < (export.lowerLimit / minute)) {
            // With a start of 10:00:30, an end of 09:59 becomes 10:01:30, keeping the start's
            // seconds.
            date.time = export.lowerLimit + minute
            ToastUtils.d(R.string.time_setting_failed)
        }
        // The stored limit and the shown text both come from the adjusted date.
        export.upperLimit = date.time
        export.mEndTimeTv.text = export.dateFormat.format(date)
    }
}
