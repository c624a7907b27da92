package com.fentenia.smart.app.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.jetpackmvvm.base.activity.BaseVmVbActivity
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.login.LoginActivity
import app.callbacks.ActivityCallbacks
import app.callbacks.DelegateHandler
import app.callbacks.DialogCallbacks
import app.callbacks.ViewCallbacks
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import v0.a_2
import z3.IntentUtils

/**
 * Shared base for screens. The app-wide AppViewModel is resolved lazily from the BaseApp provider,
 * and the login-expiry handler is installed only while the screen is resumed.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : a_2?> : BaseVmVbActivity<VM, VB>(){

    /**
     * The view model is resolved on first use. If the Application is not a BaseApp, that first
     * call throws NullPointerException instead of returning null.
     */
    val appViewModelLazy = lazy {
        val model = (application as? BaseApp)?.appViewModelProvider?.value
            ?.get(AppViewModel::class.java)
        model
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
    }

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    open fun onStateChanged(state: Boolean) {}

    // 用于保存分享的文件的uri。
    var shareUri: Uri = Uri.EMPTY

    // 未传入 uri 时分享 shareUri 指向的文件
    fun shareFile(uri: Uri = shareUri) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/*"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Share File"))
    }

    /**
     * The pattern has no seconds, so two exports with the same alias and minute get the same file
     * name.
     */
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault())

    /**
     * This only builds the content Uri and stores it in shareUri. It never creates or writes the
     * file. For example, alias "a" over 09:00 to 09:30 with suffix "csv" yields
     * a-starts-…-09-00-end-…-09-30.csv.
     */
    fun createDocUri(alias: String, startTime: Long, endTime: Long, suffix: String) {
        val name = String.format(
            "%s-starts-%s-end-%s.%s",
            alias, dateFormat.format(startTime),
            dateFormat.format(endTime), suffix
        )
        val path = File(getExternalFilesDir(null), "docs")
        if (path.exists().not()) {
            path.mkdirs()
        }
        val out = File(path, name)
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        val outputUri = FileProvider.getUriForFile(this, "$packageName.fileProvider", out)
        shareUri = outputUri
    }

    fun getAppViewModel(): AppViewModel {
        return appViewModelLazy.value
    }

    override fun onPause() {
        super.onPause()
        // The handler is cleared while paused, so a background screen never opens the login page.
        mViewModel.onLoginFailure = {}
    }

    override fun onResume() {
        super.onResume()
        // On login failure this clears the stored token, shows a notice and starts the login
        // screen.
        mViewModel.onLoginFailure = {
            getAppViewModel().setToken("")
            LogUtils.b("登陆失效")
            ToastUtils.d(R.string.login_failure)
            val intent = Intent(this@BaseActivity, LoginActivity::class.java)
            IntentUtils.fillIntentArguments(intent, arrayOf())
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        //取消全屏
        window.clearFlags(0x00000400)
        //恢复状态栏
        (window.decorView as ViewGroup).findViewWithTag<View?>("TAG_STATUS_BAR")?.isVisible =
            true

        //为 TAG_OFFSET 视图的上边距加上状态栏高度（只加一次）
        window.decorView.findViewWithTag<View?>("TAG_OFFSET")?.let {
            it.tag = "TAG_OFFSET"
            // The -123 tag marks the view as already offset. Without this check, each recreation
            // would add the status-bar height to the top margin again.
            if (it.getTag(-123) == null || it.getTag(-123) == false) {
                (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        leftMargin, com.blankj.utilcode.util.d_2.a() + topMargin,
                        rightMargin, bottomMargin
                    )
                }
                it.setTag(-123, true)
            }
        }

        // android 6.0 以上取消浅色状态栏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This clears only the light-status-bar bit and keeps the other visibility flags.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        //注册回调
        resultLauncher = registerForActivityResult(b.c_2(), ActivityCallbacks(this))
        super.onCreate(savedInstanceState)
    }

    override fun attachBaseContext(newBase: Context) {
        var context = newBase
        // A saved locale overrides the system locale before any resources load. An empty value or
        // "VALUE_FOLLOW_SYSTEM" keeps the system locale.
        val language = com.blankj.utilcode.util.c0_2.e().a.getString("KEY_LOCALE", "")
        if (!TextUtils.isEmpty(language) && "VALUE_FOLLOW_SYSTEM" != language) {
            com.blankj.utilcode.util.l_2.d(language)?.let { locale ->
                val config = context.resources.configuration
                config.setLocale(locale)
                context = context.createConfigurationContext(config)
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * 请求定位权限
     */
    open fun requestLocationPermissions(){
        // Without BLE hardware the request stops here, and no permission is asked for.
        if (!com.clj.fastble.BleManager.getInstance().context.applicationContext.packageManager
                .hasSystemFeature("android.hardware.bluetooth_le")
        ) {
            ToastUtils.d(R.string.not_have_bluetooth)
            return
        }
        val activity = getActivity()
        val permissions = listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        val osVersion = Build.VERSION.SDK_INT
        // If getActivity() returns null, this throws.
        val targetSdkVersion = activity!!.applicationInfo.targetSdkVersion
        // 区分普通权限与特殊权限
        for (permission in permissions) {
            if (p5.b_2.a.contains(permission)) {
                specialPermissions.add(permission)
                continue
            }
            normalPermissions.add(permission)
        }
        // Android 10，或 Android 11 且 targetSdk < 30 时，后台定位按普通权限申请
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
            && (osVersion == 29 || osVersion == 30 && targetSdkVersion < 30)
        ) {
            specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
        }
        val builder = q5.h_2(activity, null, normalPermissions, specialPermissions)
        builder.h = true
        builder.q = DialogCallbacks(this)
        builder.r = DelegateHandler(this)
        builder.p = ViewCallbacks(this)
        // 依次串联各个权限请求任务
        val headTask = q5.l_2(builder)
        val secondTask: q5.a_2 = q5.i_2(builder)
        headTask.a = secondTask
        val thirdTask: q5.a_2 = q5.m_2(builder)
        secondTask.a = thirdTask
        val fourthTask: q5.a_2 = q5.n_2(builder)
        thirdTask.a = fourthTask
        fourthTask.a = q5.k_2(builder)
        headTask.request()
    }

}
