package com.fentenia.smart.ui.device.add.wifi.add

import android.app.Application
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Holds no state of its own; all behaviour comes from BaseViewModel.
 */
class AddWifiViewModel(application: Application) : BaseViewModel(application) {
}
