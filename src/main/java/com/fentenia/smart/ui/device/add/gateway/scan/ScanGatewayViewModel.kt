/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.fentenia.smart.ui.device.add.gateway.scan

import android.app.Application
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

class ScanGatewayViewModel(application: Application) : BaseViewModel(application)
