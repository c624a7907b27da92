package com.fentenia.smart.ui.device.config.device

import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.google.R
import export.ExcelExportListener
import util.LiveDataBinder

/**
 * The export offered before a device with stored data is removed: the progress ring follows the
 * export; once the file is written it is shared and the device removed, which closes the screen.
 * A failed export removes nothing. Calls come from the export thread.
 */
class DeviceConfigCallback(private val activity: ConfigDeviceActivity) : ExcelExportListener {
    override fun setLevel(percent: Int) {
        // The popup may already be gone; then the progress is dropped.
        activity.runOnUiThread { activity.popupHolder?.progressView?.setProgress(percent) }
    }

    override fun setEnabled(enabled: Boolean) {
        activity.runOnUiThread {
            if (enabled) {
                activity.shareFile()
                // The device is removed only once the file exists and is shared; DismissAndFinish
                // closes the popup and the screen when the removal answers.
                LiveDataBinder.observe(activity, activity.viewModel.unbindDevice(activity.mSmartDevice, activity.appViewModel.isLoggedIn()), DismissAndFinish(activity))
            } else {
                // On failure the popup closes and the device stays.
                activity.popupHolder?.dismiss()
                ToastUtils.showShort(R.string.export_failed)
            }
        }
    }
}
