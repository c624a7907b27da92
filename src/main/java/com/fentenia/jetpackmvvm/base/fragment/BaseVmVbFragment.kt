/*
 * Base fragment that wires a ViewBinding root and a fragment-scoped ViewModel into the fragment
 * lifecycle, then calls subclass hooks in a fixed order: initView, createObserver, initData, a
 * first-load attempt, three LiveData observers, then initListeners. The ViewModel's toastMessage
 * drives a shared loading popup, and timedMessage is handed to LoadingTask. A one-shot flag lets
 * onFirstVisible and lazyLoadData run once per fragment instance.
 */
package com.fentenia.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import app.tasks.LoadingTask
import java.util.concurrent.atomic.AtomicBoolean
import util.LiveDataBinder
import util.IntentUtils

/**
 * MVVM+Fragment基类
 */
abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> :
    Fragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /*** 上下文对象*/
    lateinit var mActivity: AppCompatActivity

    /*** ViewModel对象*/
    val viewModel: VM by lazy {
        // Created on first access and scoped to this fragment, not to the host activity.
        ViewModelProvider(this)[IntentUtils.getViewModelClass(this)]
    }

    /*** 视图绑定对象*/
    val binding: VB by lazy {
        // Created once per fragment instance, so every call to onCreateView returns the same root
        // view object.
        val inflater = layoutInflater
        IntentUtils.inflateBinding(
            this,
            inflater
        )
    }

    /*** 初始标记*/
    private var isFirstLoad = true

    /**
     * 当前加载状态的标志。
     */
    val loadingShown = AtomicBoolean(false)

    /**
     * 使用 Lazy 委托声明一个变量 loadingDialog，并将其初始化为一个 LoadingPopupView 对象。
     */
    val mLoadingDialog: LoadingPopupView by lazy {
        // Built on first access using mActivity, so touching it before onAttach throws because the
        // lateinit property is still unset.
        val popupBuilder = PopupInfo()
        popupBuilder.hasShadowBg = false
        popupBuilder.isDismissOnTouchOutside = false
        val loadingPopupView = LoadingPopupView(mActivity, 0)
        loadingPopupView.setTitle(null)
        loadingPopupView.popupInfo = popupBuilder
        loadingPopupView
    }

    /**
     * 在onAttach方法中,活动对象mActivity被初始化。确保在Fragment被附加到Activity之后，这一步操作可以成功。
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    /**
     * 在onCreateView方法中,返回视图绑定对象的根视图,确保在需要创建视图时，可以返回它。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * 在onResume方法中，调用tryLoadData方法尝试加载数据。
     * 这有助于在Fragment可见时触发数据加载逻辑。
     */
    override fun onResume() {
        super.onResume()
        // The fragment lifecycle is still CREATED during onViewCreated, so the STARTED check in
        // tryLoadData can pass only from this call.
        tryLoadData()
    }

    /**
     * 当Fragment的视图被创建完成时，将调用onViewCreated函数。
     * 在这个函数中，执行了一系列初始化操作，包括初始化视图、尝试加载数据以及设置观察者来监听各种变化。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views exist before observers are registered, and observers exist before initData and the
        // first-load attempt can post values.
        initView(savedInstanceState)
        createObserver()
        initData()
        tryLoadData()
        /*** 监听提示消息*/
        LiveDataBinder.observe(viewLifecycleOwner, viewModel.toastMessage) {
            ThreadUtils.runOnUiThread {
                mLoadingDialog.run {
                    setTitle(it)
                    // Shown only when the flag flips from false to true, so repeated posts update
                    // the text without showing the dialog twice.
                    if (loadingShown.compareAndSet(false, true)) show()
                }
            }
        }
        /*** 监听计时消息*/
        LiveDataBinder.observe(viewLifecycleOwner, viewModel.timedMessage) {
            // The Pair's Long and String go to LoadingTask together with this fragment, run on the
            // UI thread.
            ThreadUtils.runOnUiThread(LoadingTask(this, it.first, it.second))
        }
        /*** 监听网络变化*/
        LiveDataBinder.observe(viewLifecycleOwner, BaseApp.networkStatus) { value ->
            when (value) {
                // Only the no-network state produces a toast; every other network type is ignored.
                NetworkUtils.NetworkType.NETWORK_NO -> {
                    ToastUtils.showShort("Network Error")
                }
                else -> {
                }
            }
        }
        // Called last, after all three observers are registered.
        initListeners()
    }

    open fun initListeners() {}

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 用于在初始化数据前创建观察者
     */
    open fun createObserver() {}

    open fun initData() {}

    /** Runs when the fragment's view is destroyed. */
    open fun onDestroyData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view destruction, but isFirstLoad is not reset, so a recreated view does
        // not trigger lazyLoadData again.
        onDestroyData()
    }

    /**
     * 尝试加载数据，仅在Fragment生命周期处于STARTED状态且为首次加载时执行。
     */
    fun tryLoadData() {
        // Exact match on STARTED rather than isAtLeast, so calls while CREATED or RESUMED do
        // nothing.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirstLoad) {
            // The flag is cleared before lazyLoadData, so a call to tryLoadData from inside
            // lazyLoadData returns without loading again.
            onFirstVisible()
            /***去除初始标记*/
            isFirstLoad = false
            /***懒加载数据*/
            lazyLoadData()
        }
    }

    open fun onFirstVisible() {}

    open fun lazyLoadData() {}

}
