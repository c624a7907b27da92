/*
 * Base activity for view-model and view-binding screens. It supplies the app-wide AppViewModel,
 * clears full-screen mode and restores the status bar before super.onCreate, and handles Bluetooth
 * readiness. While the screen is resumed, its view model's login-failure handler sends the user to
 * LoginActivity; onPause swaps in a no-op. requestLocationPermissions leads either straight to
 * onStateChanged or to resultLauncher, which must be registered in onCreate first. createDocUri
 * sets shareUri, which shareFile sends by default.
 */
package com.fentenia.smart.app.base

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.BleManager
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.jetpackmvvm.base.activity.BaseVmVbActivity
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.login.LoginActivity
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import ext.putExtras

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>(){

    /**
     * Lazy, so the lookup runs on first use, once application is attached. It throws
     * NullPointerException when the application is not a BaseApp or the provider yields no
     * AppViewModel.
     */
    val appViewModelLazy = lazy {
        val model = (application as? BaseApp)?.appViewModelProvider?.value
            ?.get(AppViewModel::class.java)
        model
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
    }

    /**
     * Assigned in onCreate; launching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Receives true when Bluetooth is permitted and on, and false when a permission is denied or
     * the enable request does not return RESULT_OK.
     */
    open fun onStateChanged(state: Boolean) {}

    // 用于保存分享的文件的uri。
    var shareUri: Uri = Uri.EMPTY

    // 未传入 uri 时分享 shareUri 指向的文件
    fun shareFile(uri: Uri = shareUri) {
        // The read-grant flag lets the chosen app open a FileProvider content uri it could not
        // otherwise read.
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
     * Minute precision with hyphens only, so file names contain no colons.
     */
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault())

    /**
     * Builds the shared-file uri only; no file is written here. Two calls with the same alias and
     * times in the same minutes give the same name.
     */
    fun createDocUri(alias: String, startTime: Long, endTime: Long, suffix: String) {
        val name = String.format(
            "%s-starts-%s-end-%s.%s",
            alias, dateFormat.format(startTime),
            dateFormat.format(endTime), suffix
        )
        // App-specific external storage, so no storage permission is needed. mkdirs also creates
        // missing parents.
        val path = File(getExternalFilesDir(null), "docs")
        if (path.exists().not()) {
            path.mkdirs()
        }
        val out = File(path, name)
        // The authority must match a FileProvider declared as "<packageName>.fileProvider", and
        // the path must be one it exposes, or getUriForFile throws IllegalArgumentException.
        val outputUri = FileProvider.getUriForFile(this, "$packageName.fileProvider", out)
        shareUri = outputUri
    }

    val appViewModel: AppViewModel get() = appViewModelLazy.value

    override fun onPause() {
        super.onPause()
        // While paused, login failures reported by the view model do nothing.
        viewModel.onLoginFailure = {}
    }

    override fun onResume() {
        super.onResume()
        // Installed on every resume, so only the foreground screen reacts. The token is cleared
        // before LoginActivity starts.
        viewModel.onLoginFailure = {
            appViewModel.setToken("")
            LogUtils.d("登陆失效")
            ToastUtils.showShort(R.string.login_failure)
            val intent = Intent(this@BaseActivity, LoginActivity::class.java)
            intent.putExtras()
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
            // Key -123 marks the view as already shifted; absent or false means not yet. For
            // example, a top margin of 8 px with a 24 px status bar becomes 32 px.
            if (it.getTag(-123) == null || it.getTag(-123) == false) {
                (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        leftMargin, BarUtils.getStatusBarHeight() + topMargin,
                        rightMargin, bottomMargin
                    )
                }
                it.setTag(-123, true)
            }
        }

        // android 6.0 以上取消浅色状态栏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // AND with the inverted flag clears only that bit and keeps every other visibility
            // flag.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        //注册回调
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Report whether the launched activity finished with RESULT_OK.
            if (result.resultCode == Activity.RESULT_OK) {
                // Devices are synced before subclasses are told Bluetooth is ready.
                appViewModel.syncDevices()
                onStateChanged(true)
            } else {
                onStateChanged(false)
            }
        }
        // registerForActivityResult must be called before the activity reaches STARTED, and here
        // it precedes super.onCreate.
        super.onCreate(savedInstanceState)
    }

    override fun attachBaseContext(newBase: Context) {
        // A saved locale (LanguageUtils) overrides the system locale before any resources load. No
        // saved value, or "follow system", keeps the system locale.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    /**
     * 请求定位权限
     */
    open fun requestLocationPermissions(){
        // Without BLE support, a toast is shown and the method returns, so no permissions are
        // requested and onStateChanged is not called.
        if (!BleManager.getInstance().context.applicationContext.packageManager
                .hasSystemFeature("android.hardware.bluetooth_le")
        ) {
            ToastUtils.showShort(R.string.not_have_bluetooth)
            return
        }
        // Location is requested on every API level.
        val permissions = mutableListOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        // Android 12+ also needs the Bluetooth scan and connect permissions at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions += listOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        }
        // PermissionX shows a rationale dialog before the first request, and a settings dialog for
        // permissions that were permanently denied.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.message_permission_rationale_ble),
                    getString(R.string.resume),
                    getString(R.string.cancel),
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.message_permission_always_failed),
                    getString(R.string.resume),
                    getString(R.string.cancel),
                )
            }
            .request { allGranted, _, _ ->
                // With the permissions granted, Bluetooth is asked to be turned on when it is off;
                // the answer reaches onStateChanged through resultLauncher.
                if (!allGranted) {
                    onStateChanged(false)
                } else if ((getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.isEnabled == true) {
                    // As after turning Bluetooth on: the background scan (re)starts now it may run.
                    appViewModel.syncDevices()
                    onStateChanged(true)
                } else {
                    // The user's answer arrives in the resultLauncher callback registered in
                    // onCreate.
                    resultLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            }
    }

}
