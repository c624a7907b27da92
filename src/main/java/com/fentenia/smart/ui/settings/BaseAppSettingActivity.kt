/*
 * Runs the app settings screen, which keeps unit switches in step with shared view-model LiveData
 * and restores feature toggles from SettingsStore. Each row either opens another screen, opens
 * system notification settings, shows a popup list, or starts a data export. createObserver and
 * initData share one rule: alarm rows and the alarm label observer are active only when the user
 * is logged in and not all devices are ready. The alarm interval map is read by the observer, by
 * the popup list and, through its labels, by the save callback. Export runs per device on an IO
 * coroutine and reports progress to a loading dialog on the UI thread.
 */
package com.fentenia.smart.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.ActivityAppSettingBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.dialog.ExportDialogSettings
import com.fentenia.smart.ui.login.LoginActivity
import com.fentenia.smart.ui.settings.disturb.DisturbActivity
import com.fentenia.smart.ui.settings.faq.FaqActivity
import com.fentenia.smart.ui.settings.manage.ManageDeviceActivity
import com.fentenia.smart.ui.settings.privacy.PrivacyActivity
import com.fentenia.smart.ui.settings.shard.ShareDeviceActivity
import com.fentenia.smart.ui.settings.tips.TipsActivity
import com.lxj.xpopup.XPopup

import app.ui.listeners.AppSettingSwitchListener
import handlers.CalibrationToggleListener
import app.ui.listeners.ElevationSwitchListener
import app.ui.listeners.LanguageChangeListener
import app.ui.listeners.ManageDeviceSwitchListener
import handlers.ProgressUpdateRunnable
import device.SettingsStore
import app.export.AppLocales
import app.export.SpreadsheetExporter
import app.ui.listeners2.CelsiusToggleListener
import app.ui.listeners2.LoadingDialog
import app.ui.listeners2.SettingsClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ext.clickNoRepeat
import ext.visible
import ext.gone
import ext.putExtras
import ext.startActivity
import util.LiveDataBinder
import androidx.lifecycle.Observer

/**
 * mapOf keeps insertion order, so key positions line up with the popup list indexes. Labels are
 * resolved once, when the activity is constructed. For example, the alarm_interval_time3 label
 * maps to 1800 seconds.
 */
open class BaseAppSettingActivity : BaseActivity<AppSettingViewModel, ActivityAppSettingBinding>() {
    // Alarm interval labels mapped to seconds
    val alarmIntervalMap = mapOf(
        StringUtils.getString(R.string.alarm_interval_time1) to 300,
        StringUtils.getString(R.string.alarm_interval_time2) to 600,
        StringUtils.getString(R.string.alarm_interval_time3) to 1800,
        StringUtils.getString(R.string.alarm_interval_time4) to 3600,
        StringUtils.getString(R.string.alarm_interval_time5) to 7200,
        StringUtils.getString(R.string.alarm_interval_time6) to 43200,
    )

    /**
     * The three unit observers are always registered. The pressure switch is checked only for
     * exactly "hPa" and the elevation switch only for exactly "m"; any other string unchecks them.
     */
    override fun createObserver() {
        LiveDataBinder.observe(this, appViewModel.isCelsius) {
            binding.temperatureUnitSwitch.isChecked = it
        }

        LiveDataBinder.observe(this, appViewModel.pressureUnit) {
            binding.pressureUnitSwitch.isChecked = it == "hPa"
        }

        LiveDataBinder.observe(this, appViewModel.elevationUnit) {
            binding.elevationUnitSwitch.isChecked = it == "m"
        }

        // This condition is the exact inverse of the one in initData that hides the alarm rows, so
        // the label is only filled while those rows are visible.
        if (appViewModel.isLoggedIn() && !viewModel.allDevicesReady()) {
            appViewModel.userInfo.observe(this, Observer { user: User? ->
                user?.let {
                    // This is a reverse lookup from seconds to label, and the first matching entry
                    // wins. For example, a user whose alarmInterval is 3600 gets the
                    // alarm_interval_time4 label; a value that is not in the map leaves the text
                    // unchanged.
                    val item = alarmIntervalMap.entries.filter { i ->
                        i.value == it.alarmInterval
                    }.firstOrNull()
                    item?.let {
                        binding.alarmIntervalTv.text = it.key
                    }
                }
            })
        }
    }

    override fun initData() {
        // The saved language tag is shown as is, without being turned into a display name.
        binding.languageTv.text = AppLocales.getSavedLanguageTag()
        binding.calibrationSwitch.isChecked = SettingsStore.isCalibrationEnabled()
        binding.vpdSwitch.isChecked = SettingsStore.isVpdEnabled()
        binding.dewPointSwitch.isChecked = SettingsStore.isDewPointEnabled()
        binding.o2Switch.isChecked = SettingsStore.isO2Enabled()
        binding.elevationSwitch.isChecked = SettingsStore.isElevationEnabled()
        binding.exportAllDataDescription.text = getString(R.string.export_all_data_description, packageName)

        // The alarm, do-not-disturb and interval rows are all hidden when the user is signed out
        // or when all devices are ready.
        if (!appViewModel.isLoggedIn() || viewModel.allDevicesReady()) {
            binding.alarmSp.gone()
            binding.alarmLl.gone()
            binding.doNotDisturbSp.gone()
            binding.doNotDisturbLl.gone()
            binding.alarmIntervalSp.gone()
            binding.alarmIntervalLl.gone()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.backButton.clickNoRepeat {
            finish()
        }

        binding.accountRl.clickNoRepeat {
            startActivity<LoginActivity>()
        }

        // Copies the row text to the clipboard, using the title text as the clip label. A toast
        // and a 100 ms vibration confirm the copy; the service row below works the same way.
        binding.globalSalesTv.clickNoRepeat {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    binding.titleTv.text,
                    binding.globalSalesTv.text
                )
            )

            ToastUtils.showShort(R.string.content_copied)
            VibrateUtils.vibrate(100L)
        }
        binding.globalServiceTv.clickNoRepeat {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    binding.titleTv.text,
                    binding.globalServiceTv.text
                )
            )

            ToastUtils.showShort(R.string.content_copied)
            VibrateUtils.vibrate(100L)
        }

        binding.temperatureUnitSwitch.setOnClickListener(CelsiusToggleListener(this))

        binding.pressureUnitSwitch.setOnClickListener(SettingsClickListener(this))

        binding.elevationUnitSwitch.setOnClickListener {
            // A checked switch means metres; an unchecked one means feet. The local unit changes
            // even when signed out; the user record is only updated while logged in.
            val value = if (binding.elevationUnitSwitch.isChecked) "m" else "ft"
            appViewModel.updateElevationUnit(value)
            if (appViewModel.isLoggedIn()) {
                viewModel.updateUser(User(elevationUnit = value))
            }
        }

        // Opens the system notification settings for this app. On API 26 and above the package
        // goes in EXTRA_APP_PACKAGE; older versions get "app_package" and "app_uid" extras with
        // the same action. A failure to start the activity is caught and only printed, so the tap
        // then does nothing.
        binding.alarmLl.clickNoRepeat {
            val context: Context = activity
            try {
                var mIntent = Intent()
                if (Build.VERSION.SDK_INT >= 26) {
                    // android 8.0引导
                    mIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else {
                    mIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    mIntent.putExtra("app_package", context.packageName)
                    mIntent.putExtra("app_uid", context.applicationInfo.uid)
                }
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(mIntent)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.languageLl.clickNoRepeat {
            val languages = AppLocales.LANGUAGES
            // This is -1 when the saved tag is not a key of LANGUAGES. The listener receives the
            // same index, so it can tell which entry was selected before.
            val selectedPosition = languages.keys.indexOf(AppLocales.getSavedLanguageTag())
            XPopup.Builder(activity).hasShadowBg(true)
                .asCenterList(
                    null,
                    languages.keys.toTypedArray(),
                    null,
                    selectedPosition,
                    LanguageChangeListener(selectedPosition, this)
                ).show()
        }

        // requireLogin gates the popup. The preselected index is the current label's position in
        // the map, or -1 when the text is not a key. Picking the label already shown does nothing.
        binding.alarmIntervalLl.clickNoRepeat {
            appViewModel.requireLogin {
                XPopup.Builder(activity).hasShadowBg(true)
                    .asCenterList(
                        null,
                        alarmIntervalMap.keys.toTypedArray(),
                        null,
                        alarmIntervalMap.keys.indexOf(binding.alarmIntervalTv.text),
                        { _, value ->
                            if (value != binding.alarmIntervalTv.text) {
                                // A picked label always comes from the map keys, so this lookup
                                // finds it; for example, picking alarm_interval_time2 sends
                                // alarmInterval = 600. AlarmIntervalSaveCallback updates the label
                                // only if the save succeeds.
                                alarmIntervalMap[value]?.let {
                                    LiveDataBinder.observe(this, viewModel.updateUser(User(alarmInterval = it)),
                                        AlarmIntervalSaveCallback(this, value))
                                }
                            }
                        }
                    ).show()
            }
        }

        binding.privacyLl.clickNoRepeat {
            startActivity<PrivacyActivity>()
        }

        // When signed out, the prepared share intent is handed to LoginActivity as the "target"
        // extra instead of being started.
        binding.shareLl.clickNoRepeat {
            val login = appViewModel.isLoggedIn()
            val intent = Intent(this, ShareDeviceActivity::class.java)
            intent.putExtras()
            if (login) {
                startActivity(intent)
            } else {
                startActivity(
                    Intent(this, LoginActivity::class.java)
                        .putExtra("target", intent)
                )
            }
        }

        binding.faqLl.clickNoRepeat {
            startActivity<FaqActivity>()
        }

        binding.vpdTipsLl.clickNoRepeat {
            // The "type" extra selects which tip TipsActivity shows; the two rows below pass
            // "DEWPOINT" and "O2".
            startActivity<TipsActivity>("type" to "VPD")
        }

        binding.dewPointTipsLl.clickNoRepeat {
            startActivity<TipsActivity>("type" to "DEWPOINT")
        }

        binding.o2TipsLl.clickNoRepeat {
            startActivity<TipsActivity>("type" to "O2")
        }

        binding.calibrationSwitch.setOnCheckedChangeListener(CalibrationToggleListener)

        // This follows the same login redirect as the share row, with the do-not-disturb intent as
        // the target.
        binding.doNotDisturbLl.clickNoRepeat {
            val login = appViewModel.isLoggedIn()
            val intent = Intent(this, DisturbActivity::class.java)
            intent.putExtras()
            if (login) {
                startActivity(intent)
            } else {
                startActivity(
                    Intent(this, LoginActivity::class.java)
                        .putExtra("target", intent)
                )
            }
        }

        binding.vpdSwitch.setOnCheckedChangeListener(ManageDeviceSwitchListener(this))

        binding.dewPointSwitch.setOnCheckedChangeListener(AppSettingSwitchListener(this))

        // Posts the state to alarmEnabled and persists it under the key "o2". Because of the safe
        // call, nothing is stored when mmkv is null.
        binding.o2Switch.setOnCheckedChangeListener { _, isChecked ->
            appViewModel.alarmEnabled.postValue(isChecked)
            SettingsStore.mmkv?.encode("o2", isChecked)
        }

        binding.elevationSwitch.setOnCheckedChangeListener(ElevationSwitchListener(this))

        binding.exportAllDataLl.clickNoRepeat {
            // The export dialog returns the chosen frequency and reverseOrder, which are passed
            // unchanged to every device's exporter.
            XPopup.Builder(this).asCustom(ExportDialogSettings(this) { frequency, reverseOrder ->
                val pd = LoadingDialog(this@BaseAppSettingActivity)
                // The dialog cannot be cancelled, so it stays up until the coroutine dismisses it.
                pd.setCancelable(false)
                pd.setCanceledOnTouchOutside(false)
                pd.messageView.text = getString(R.string.exporting_data)
                pd.show()
                GlobalScope.launch(Dispatchers.IO) {
                    // The total is the number of devices in the current LiveData snapshot. If that
                    // value is null, the total is 0 and the loop body never runs.
                    val size = (DbRepository.smartDevices.value?.size ?: 0).toFloat()
                    DbRepository.smartDevices.value?.forEachIndexed { index, device ->
                        viewModel.loadNewData(device, appViewModel.isLoggedIn())
                        // A missing first or last data time becomes 0L, and such a device is
                        // skipped. Progress is still reported for it, so the dialog counts every
                        // device.
                        val startTime = appViewModel.getFirstDataTime(device.localId) ?: 0L
                        val endTime = appViewModel.getLastDataTime(device.localId) ?: 0L
                        if (startTime != 0L && endTime != 0L) {
                            // createDocUri runs before the exporter is created, and the exporter
                            // receives shareUri as its target.
                            createDocUri(device.alias, startTime, endTime, "xls")
                            val exporter = SpreadsheetExporter.FACTORY.create(
                                device,
                                startTime,
                                endTime,
                                frequency,
                                reverseOrder,
                                shareUri,
                                null
                            )
                            // The rows are read from the exporter's query and then written out
                            // starting at position 0.
                            val list = exporter.buildQuery().find()
                            exporter.export(list, 0)
                        }
                        // Progress updates must run on the UI thread. Each one gets the zero-based
                        // index and the float total, for example index 1 of 3.0.
                        runOnUiThread(ProgressUpdateRunnable(pd, index, size))
                    }
                    // The success toast follows the dismissal whether or not any device had data
                    // to export.
                    runOnUiThread { pd.dismiss() }
                    ToastUtils.showShort(R.string.export_succeeded)
                }
            }).show()
        }

        binding.deviceManageLl.clickNoRepeat {
            startActivity<ManageDeviceActivity>()
        }
    }

    /**
     * Account state is read again on every resume, so returning from LoginActivity updates the
     * row.
     */
    override fun onResume() {
        super.onResume()
        val account = SettingsStore.mmkv?.decodeString("account") ?: ""
        if (appViewModel.isLoggedIn()) {
            binding.accountIv.isSelected = true
            binding.accountTv.visible()
            binding.accountTv.text = account
        } else {
            binding.accountIv.isSelected = false
            // A signed-out user with no stored account sees no account text. If an account is
            // stored, the login_failure message is shown instead of the account name.
            if (account.isBlank()) {
                binding.accountTv.gone()
                binding.accountTv.text = ""
            } else {
                binding.accountTv.visible()
                binding.accountTv.text = getString(R.string.login_failure)
            }
        }
    }

}
