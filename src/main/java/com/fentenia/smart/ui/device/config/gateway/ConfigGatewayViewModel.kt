package com.fentenia.smart.ui.device.config.gateway

import android.app.Application

import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Holds no state or calls of its own; everything comes from BaseViewModel with the given
 * Application.
 */
class ConfigGatewayViewModel(application: Application) : BaseViewModel(application) {

}
