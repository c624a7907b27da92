/*
 * Routes a confirm, a pull-to-refresh and a time pick to the host object given to whichever
 * constructor was used. The host is kept untyped, and each override casts it to one class. An
 * override called on an instance built for a different host therefore throws ClassCastException.
 * onTimeSelect checks a picked end time against the export dialog's lowerLimit before storing it
 * as upperLimit.
 */
package app.callbacks

import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.device.wave.BaseWaveActivity
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import org.jaaksi.pickerview.picker.TimePicker
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as ClickHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as EditListener
import java.util.Date

/**
 * Callbacks that forward events to the single host passed to the constructor.
 */
class ActivityCallbacks : OnConfirmListener, EditListener, TimePicker.OnTimeSelectListener {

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

    override fun onConfirm() {
        AddWifiActivity.startScan(host as AddWifiActivity)
    }

    override fun onRefresh(view: ClickHelper) {
        (host as BaseWaveActivity).onRefresh()
    }

    override fun onTimeSelect(dialog: TimePicker, date: Date) {
        // Move an end time earlier than the start time to one minute after it.
        val dialogKind = ExportPrintDialog.DEFAULT_INDEX
        val minute = 60 * 1000L
        val export = host as ExportPrintDialog
        // The check compares whole minutes since the epoch, so a time that is earlier but in the
        // same minute still passes. For example, with lowerLimit 10:30:45, a pick of 10:29:00
        // becomes 10:31:45.
        if ((date.time / minute) < (export.lowerLimit / minute)) {
            date.time = export.lowerLimit + minute
            ToastUtils.showShort(R.string.time_setting_failed)
        }
        export.upperLimit = date.time
        export.mEndTimeTv.text = export.dateFormat.format(date)
    }
}
