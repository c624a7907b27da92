/*
 * Handles radio, cancel, time-pick and refresh events for five host screens. The kind field
 * records which constructor ran, and so which class target is cast to. Each listener method serves
 * only certain hosts: onCancel expects ConfigDeviceActivity, onCheckedChanged expects
 * AlarmDataActivity, onRefresh expects BaseMainActivity, and onTimeSelect expects ExportDialog or
 * DisturbActivity. Any other pairing fails the cast. onCheckedChanged turns the chosen year and
 * month into a millisecond range and queries alarms again through the view model.
 */
package app.callbacks

import alarm.AlarmDataObserver
import android.view.View
import androidx.paging.PagingData
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.databinding.ActivityMainBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.alarm.AlarmDataActivity
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity
import com.fentenia.smart.ui.dialog.ExportDialog
import com.fentenia.smart.ui.main.BaseMainActivity
import com.fentenia.smart.ui.main.BaseMainActivity.RefreshStateListener as MainInitViewAction
import com.fentenia.smart.ui.main.MainViewModel
import com.fentenia.smart.ui.settings.disturb.DisturbActivity
import com.fentenia.smart.widget.MultiLineRadioGroup
import config.ConfigDeviceCallbacks
import org.jaaksi.pickerview.picker.TimePicker
import com.lxj.xpopup.interfaces.OnCancelListener
import com.fentenia.smart.ui.main.BaseMainActivity.PushChannelCallback as TurnOnPushChannelLogger
import com.scwang.smart.refresh.layout.api.RefreshLayout as ClickHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as EditListener
import device.DeviceDefaults
import java.util.Calendar
import java.util.Date
import util.LiveDataBinder

/**
 * Callbacks for dialogs and screens; [kind] tells which host [target] is.
 */
class DialogCallbacks : MultiLineRadioGroup.OnCheckedChangeListener, OnCancelListener, TimePicker.OnTimeSelectListener, EditListener {

    private val kind: Int
    private val target: Any

    constructor(activity: AlarmDataActivity) {
        kind = 1
        target = activity
    }

    constructor(activity: ConfigDeviceActivity) {
        kind = 2
        target = activity
    }

    constructor(dialog: ExportDialog) {
        kind = 3
        target = dialog
    }

    constructor(activity: BaseMainActivity) {
        kind = 4
        target = activity
    }

    constructor(activity: DisturbActivity) {
        kind = 5
        target = activity
    }

    override fun onCancel() {
        // Give the dialog a new callback, then dismiss it.
        val arg = ConfigDeviceActivity.DEFAULT_ARG
        val activity = target as ConfigDeviceActivity
        val dialog = activity.mDialog
        // The callback is set before dismiss() runs, so dismiss() runs the new callback.
        dialog.dismissWithRunnable = ConfigDeviceCallbacks(activity, 0)
        dialog.dismiss()
    }

    override fun onCheckedChanged(group: MultiLineRadioGroup, checkedId: Int) {
        // Reload the alarm data for the selected year and month.
        val bitmapFlag = AlarmDataActivity.NO_FLAGS
        val activity = target as AlarmDataActivity
        // With no years loaded there is nothing to index, so the selection is ignored.
        if (activity.yearList.isNotEmpty()) {
            val yearString = activity.yearList[activity.binding.yearSpinner.selectedItemPosition].toString()
            val monthString = activity.findViewById<View>(
                activity.binding.monthGroup.checkedRadioButtonId,
            ).tag.toString()
            val year = Integer.parseInt(yearString)
            // Month radio buttons carry a 1-based tag, while Calendar months are 0-based, so tag 2
            // becomes index 1, which is February.
            val monthIndex = Integer.parseInt(monthString) - 1
            val startCal = Calendar.getInstance()
            startCal.set(year, monthIndex, 1, 0, 0, 0)
            val endCal = Calendar.getInstance()
            endCal.set(year, monthIndex, 1, 0, 0, 0)
            // The end bound is the start of the next month minus one second. For February, 1 March
            // 00:00:00 with SECOND set to -1 rolls back to the last day of February at 23:59:59.
            endCal.add(Calendar.MONTH, 1)
            endCal.set(Calendar.SECOND, -1)
            val liveData = activity.alarmDataLiveData
            // Detaching the previous query's observers and emptying the adapter first keeps an
            // earlier month's results from reaching the list.
            liveData?.removeObservers(activity.activity)
            activity.mAlarmDataAdapter.submitData(
                activity.lifecycle,
                PagingData.empty(),
            )
            // A data type with no entry in alarmTypes starts no query, which leaves the list
            // empty.
            val types = DeviceDefaults.alarmTypes[activity.mDataType]
            types?.let { typeArray ->
                val dataLiveData = activity.viewModel.queryAlarms(
                    activity.mMac, typeArray, startCal.timeInMillis, endCal.timeInMillis,
                )
                dataLiveData.observe(activity.activity, AlarmDataObserver(activity, dataLiveData))
            }
        }
    }

    override fun onRefresh(view: ClickHelper) {
        val activity = target as BaseMainActivity
        val constant = BaseMainActivity.DEFAULT_INDEX
        // Permissions are requested on every pull, whether or not the user is logged in.
        activity.requestLocationPermissions()
        // When the user is not logged in, nothing is reloaded, and the refresh indicator is closed
        // as a success after a 2000 ms delay.
        if (activity.appViewModel.isLoggedIn()) {
            PushServiceFactory.getCloudPushService().turnOnPushChannel(
                TurnOnPushChannelLogger(),
            )
            // The reload LiveData is observed with the activity as owner, and MainInitViewAction
            // receives its result.
            LiveDataBinder.observe(
                activity,
                (activity.viewModel as MainViewModel).loadAllNetworkDeviceData(activity.appViewModel.isLoggedIn()),
                MainInitViewAction(activity),
            )
        } else {
            (activity.binding as ActivityMainBinding).refreshLayout.finishRefresh(2000, true, false)
        }
    }

    override fun onTimeSelect(dialog: TimePicker, date: Date) {
        // Kind 3 is the export dialog; every other kind is treated as DisturbActivity.
        when (kind) {
            3 -> {
                // Move an end time earlier than the start time to one minute after it.
                val dialogKind = ExportDialog.DEFAULT_INDEX
                val minute = 60 * 1000L
                val export = target as ExportDialog
                if ((date.time / minute) < (export.lowerLimit / minute)) {
                    date.time = export.lowerLimit + minute
                    ToastUtils.showShort(R.string.time_setting_failed)
                }
                export.upperLimit = date.time
                export.mEndTimeTv.text = export.dateFormat.format(date)
            }
            else -> {
                val calendar: Calendar = Calendar.getInstance().apply { time = date }
                val user = (target as DisturbActivity).currentUser
                // Only the hour and minute of the pick are kept. With no current user nothing is
                // stored, but refreshViews still runs.
                user?.disturbStartTime = (target as DisturbActivity).viewModel
                            .formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                (target as DisturbActivity).refreshViews()
            }
        }
    }
}
