/*
 * Routes confirm-popup and time-picker callbacks to whatever object was passed in as target,
 * choosing the action by its runtime type. On confirm it starts a Wi-Fi scan, exports a device's
 * stored data to a spreadsheet, or deletes a gateway. On a time pick it sets the current user's
 * disturbEndTime or an export dialog's start time. Targets of any other type are ignored.
 */
package app.callbacks

import app.export.SpreadsheetExporter
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.databinding.ActivityDisturbBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.wifi.add.AddWifiActivity
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity
import com.fentenia.smart.ui.device.config.device.DeviceConfigCallback
import com.fentenia.smart.ui.device.config.gateway.ConfigGatewayActivity
import com.fentenia.smart.ui.device.config.gateway.FinishOnTrue
import com.fentenia.smart.ui.dialog.ExportDialog
import com.fentenia.smart.ui.settings.disturb.DisturbActivity
import com.fentenia.smart.uitls.ExcelUtil
import app.ui.listeners2.LoadingDialog
import org.jaaksi.pickerview.picker.TimePicker
import java.util.Calendar
import java.util.Date
import util.LiveDataBinder

class DelegateHandler(private val target:Any) : OnConfirmListener, TimePicker.OnTimeSelectListener {
    override fun onConfirm() {
        when (target) {
            is AddWifiActivity -> {
                AddWifiActivity.startScan(target)
            }
            is ConfigDeviceActivity -> {
                // A missing first or last record time becomes 0, and either being 0 stops with a
                // toast, so no file or dialog is created.
                val startTime = target.appViewModel.getFirstDataTime(target.smartDevice.localId) ?: 0L
                val endTime = target.appViewModel.getLastDataTime(target.smartDevice.localId) ?: 0L
                if (startTime == 0L || endTime == 0L) {
                    ToastUtils.showLong(R.string.no_data)
                    return
                }
                target.createDocUri(target.smartDevice.alias, startTime, endTime, "xls")
                // createDocUri runs before the exporter reads target.shareUri. The loading dialog
                // is stored on target and cannot be dismissed by back press or an outside touch.
                target.popupHolder = LoadingDialog(target)
                target.popupHolder?.setCancelable(false)
                target.popupHolder?.setCanceledOnTouchOutside(false)
                target.popupHolder?.messageView?.text = target.getString(R.string.exporting_data)
                target.popupHolder?.show()
                val exporter: SpreadsheetExporter = SpreadsheetExporter.FACTORY.create(target.smartDevice, startTime, endTime, 1, true, target.shareUri, DeviceConfigCallback(target))
                ExcelUtil.exec(exporter)
            }
            is ConfigGatewayActivity -> {
                val deleteResult = target.viewModel.deleteGatewayDevice(target.mGatewayDevice)
                LiveDataBinder.observe(target, deleteResult, FinishOnTrue(target))
            }
        }
    }

    override fun onTimeSelect(picker: TimePicker?, date: Date?) {
        if (target is DisturbActivity) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = date
            // Only the end time is set here, from the picked hour (0-23) and minute. The save
            // button is then enabled and the views are redrawn.
            target.currentUser?.disturbEndTime =target.viewModel.formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            (target.binding as ActivityDisturbBinding).saveBt.isEnabled = true
            target.refreshViews()
        } else if (target is ExportDialog) {
            val upperLimit: Long = target.upperLimit
            // Compares whole minutes. A pick in or after the upper limit's minute moves to one
            // minute before upperLimit: with upperLimit 600000 ms, a pick of 615000 ms becomes
            // 540000. The passed Date itself is changed.
            if (date!!.time / (60 * 1000) >= upperLimit / (60 * 1000)) {
                date.setTime(upperLimit - 60 * 1000)
                ToastUtils.showShort(R.string.time_setting_failed)
            }
            target.lowerLimit = date.time
            target.mStartTimeTv.text = target.dateFormat.format(date)
        }
    }
}
