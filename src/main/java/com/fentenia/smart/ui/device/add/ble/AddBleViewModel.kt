package com.fentenia.smart.ui.device.add.ble

import android.app.Application
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * No state of its own; the activity uses the shared appViewModel for scan results.
 */
class AddBleViewModel(application: Application) : BaseViewModel(application) {
}
