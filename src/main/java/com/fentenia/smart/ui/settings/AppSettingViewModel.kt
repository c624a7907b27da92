/*
 * Settings view model adding nothing to BaseAppSettingViewModel's device and user operations.
 */
package com.fentenia.smart.ui.settings

import android.app.Application

class AppSettingViewModel(application: Application) : BaseAppSettingViewModel(application){


}
