/*
 * Base screen that lazily builds its ViewBinding and ViewModel through IntentUtils, sets the
 * binding root as content, and wires shared observers before handing off to subclasses. One
 * loading popup serves two ViewModel streams: toastMessage shows it or changes its title, and
 * timedMessage closes it at once or after a delay. loadingShown records whether the popup is up.
 * onCreate calls initView, createObserver and initData in that order, so subclass observers exist
 * before data loading starts.
 */
package com.fentenia.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import java.util.concurrent.atomic.AtomicBoolean
import util.LiveDataBinder
import util.IntentUtils

abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    private val bindingLazy: VB by lazy { IntentUtils.inflateBinding(this, layoutInflater) }

    private val viewModelLazy: VM by lazy { ViewModelProvider(this).get(IntentUtils.getViewModelClass(this)) }

    private val activityLazy: AppCompatActivity by lazy { this }

    /**
     * Only the dismiss runnables set in the timedMessage observer clear this flag.
     */
    val loadingShown = AtomicBoolean(false)

    /**
     * The popup is built on first use. Outside taps and the back button cannot close it, so within
     * this class only the timedMessage observer dismisses it.
     */
    private val loadingDialogLazy: LoadingPopupView by lazy {
        // 传私有值
        val builder = PopupInfo().apply {
            isDismissOnTouchOutside = false
            isDismissOnBackPressed = false
            hasShadowBg = false
        }
        // 构建弹窗布局
        val loadingDialog = LoadingPopupView(activity, 0)
        loadingDialog.setTitle(null)
        loadingDialog.popupInfo = builder

        loadingDialog
    }

    val binding: VB get() = bindingLazy

    val activity: AppCompatActivity get() = activityLazy

    val viewModel: VM get() = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers inflation, so subclasses can use binding from initView
        // onward.
        setContentView(binding.root)

        LiveDataBinder.observe(this, viewModel.toastMessage) { msg ->
            loadingDialogLazy.run {
                setTitle(msg)
                // Only a request while the popup is down shows it; requests while it is up just
                // update the text (the flag is cleared when the popup is dismissed).
                if (loadingShown.compareAndSet(false, true)) {
                    show()
                }
            }
        }

        LiveDataBinder.observe(this, viewModel.timedMessage) { (delayMillis, title) ->
            loadingDialogLazy.run {
                // Example: (1500, "Done") changes the title to Done, closes the popup 1500 ms
                // later and then clears loadingShown. A delay of zero or less closes it at once. A
                // blank title keeps the current text.
                if (delayMillis > 0) {
                    if (title.isNotBlank()) {
                        setTitle(title)
                    }
                    // The runnable is reassigned before each dismiss, so closing the popup always
                    // resets loadingShown and the next toastMessage can show it again.
                    dismissWithRunnable = Runnable { loadingShown.set(false) }
                    delayDismiss(delayMillis)
                } else {
                    dismissWithRunnable = Runnable { loadingShown.set(false) }
                    dismiss()
                }
            }
        }

        // Each activity observes the app-wide status. Only NETWORK_NO shows a toast; any other
        // network type is ignored.
        LiveDataBinder.observe(this, BaseApp.networkStatus) {
            if (it == NetworkUtils.NetworkType.NETWORK_NO) {
                ToastUtils.showShort("Network Error")
            }
        }

        initView(savedInstanceState)
        createObserver()
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /**
     * 用于在初始化数据前创建观察者
     */
    open fun createObserver() {}
}
