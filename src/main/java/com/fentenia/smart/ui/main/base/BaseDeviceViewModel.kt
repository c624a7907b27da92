/*
 * View model for BaseDeviceFragment; it adds nothing to BaseViewModel.
 */
package com.fentenia.smart.ui.main.base

import android.app.Application
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

class BaseDeviceViewModel(application: Application) : BaseViewModel(application) {
}
