package com.fentenia.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.lxj.xpopup.impl.LoadingPopupView
import app.ui.tasks2.ScreenActionRunnable
import app.ui.tasks2.ViewActionRunnable
import java.util.concurrent.atomic.AtomicBoolean
import popup.PopupBuilder
import binding.ViewBinding
import util.IntentUtils
import util.LiveDataBinder

abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    /**
     * Binding and ViewModel are created lazily, so the first access decides when inflation
     * happens; onCreate touches binding before anything else.
     */
    private val bindingLazy: VB by lazy { IntentUtils.inflateBinding(this, layoutInflater) }

    private val viewModelLazy: VM by lazy { ViewModelProvider(this).get(IntentUtils.getViewModelClass(this)) }

    private val activityLazy: AppCompatActivity by lazy { this }

    /**
     * Guards against showing the same loading popup twice while one show is still pending.
     */
    private val loadingShowing = AtomicBoolean(false)

    private val loadingDialogLazy: LoadingPopupView by lazy {
        // 传私有值
        val builder = PopupBuilder().apply {
            isDismissOnTouchOutside = false
            isDismissOnBackPressed = false
            hasShadowBg = false
        }
        // 构建弹窗布局
        val loadingDialog = LoadingPopupView(activity, 0)
        loadingDialog.B(null)
        loadingDialog.a = builder

        loadingDialog
    }

    val binding: VB get() = bindingLazy

    val activity: AppCompatActivity get() = activityLazy

    val viewModel: VM get() = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        LiveDataBinder.observe(this, viewModel.showDialog) { msg ->
            loadingDialogLazy.run {
                B(msg)
                // Only the first show request after creation actually shows the popup; later
                // requests just update the text.
                if (loadingShowing.compareAndSet(false, true)) {
                    x()
                }
            }
        }

        LiveDataBinder.observe(this, viewModel.dismissDialog) { (delayMillis, title) ->
            loadingDialogLazy.run {
                // A positive delay dismisses after delayMillis, optionally swapping in a final
                // title first; zero or negative dismisses at once.
                if (delayMillis > 0) {
                    if (title.isNotBlank()) {
                        B(title)
                    }
                    p = ScreenActionRunnable(this@BaseVmVbActivity)
                    k(delayMillis)
                } else {
                    p = ViewActionRunnable(this@BaseVmVbActivity)
                    m()
                }
            }
        }

        LiveDataBinder.observe(this, BaseApp.networkStatus) {
            // Any observer activity shows the toast, so each live activity reacts to the same
            // disconnect.
            if (it == NetworkUtils.NetworkType.NETWORK_NO) {
                ToastUtils.e("Network Error")
            }
        }

        // Order matters: views exist before observers are attached, and observers exist before
        // initData may push values.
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
