/*
 * An empty BaseViewModel subclass built from the Application, with no state or methods of its own.
 */
package com.fentenia.smart.ui.main.sort

import android.app.Application
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel

class SortDeviceViewModel(application: Application): BaseViewModel(application) {



}
