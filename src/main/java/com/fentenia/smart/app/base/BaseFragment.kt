/*
 * Fragment counterpart of BaseActivity that gives subclasses the same app-wide AppViewModel from
 * BaseApp's provider.
 */
package com.fentenia.smart.app.base

import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.jetpackmvvm.base.fragment.BaseVmVbFragment
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbFragment<VM, VB>(){

    /**
     * requireActivity makes the first access throw IllegalStateException if the fragment is not
     * attached; after that the cached value is used.
     */
    val appViewModelLazy = lazy {
        val model = (requireActivity().application as? BaseApp)?.appViewModelProvider?.value
            ?.get(AppViewModel::class.java)
        model
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
    }

    val appViewModel: AppViewModel get() = appViewModelLazy.value

}
