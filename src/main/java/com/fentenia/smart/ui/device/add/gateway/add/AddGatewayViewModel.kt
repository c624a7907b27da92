package com.fentenia.smart.ui.device.add.gateway.add

import android.app.Application

import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Holds no state or logic of its own; everything comes from BaseViewModel.
 */
class AddGatewayViewModel(application:Application):BaseViewModel(application) {
}
