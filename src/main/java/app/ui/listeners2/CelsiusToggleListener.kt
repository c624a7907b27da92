/*
 * Routes a click to the host chosen by the constructor: an agreements dialog, whose select
 * listener is told false, or the app settings screen, which publishes and stores the temperature
 * switch state and, when logged in, passes it to a user update.
 */
package app.ui.listeners2

import android.view.View
import app.export.AppLocales
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.databinding.ActivityAppSettingBinding
import com.fentenia.smart.ui.dialog.AgreementsDialog
import com.fentenia.smart.ui.settings.AppSettingViewModel
import com.fentenia.smart.ui.settings.BaseAppSettingActivity
import device.SettingsStore

/**
 * kind is 0 for the dialog and 1 for the settings activity, and onClick uses it to decide which
 * type to cast target back to.
 */
class CelsiusToggleListener private constructor(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    constructor(target: AgreementsDialog) : this(0, target)
    constructor(target: BaseAppSettingActivity) : this(1, target)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val a = target as AgreementsDialog
                (a.mOnSelectListener)?.onSelect(false)
            }
            else -> {
                val a = target as BaseAppSettingActivity
                val celsius = (a.binding as ActivityAppSettingBinding).temperatureUnitSwitch.isChecked
                a.appViewModel.isCelsius.postValue(celsius)
                // The safe call skips saving when the store is null.
                SettingsStore.mmkv?.encode("celsius", celsius)
                // Under the English locale with the switch unchecked, pressure and elevation are
                // also set to inHg and ft, and all three go in one user update; otherwise the
                // update carries only the celsius flag, and no update is sent when logged out.
                if (AppLocales.getLocale() == AppLocales.ENGLISH &&
                    !(a.binding as ActivityAppSettingBinding).temperatureUnitSwitch.isChecked
                ) {
                    a.appViewModel.updatePressureUnit("inHg")
                    a.appViewModel.updateElevationUnit("ft")
                    if (a.appViewModel.isLoggedIn()) {
                        (a.viewModel as AppSettingViewModel).updateUser(
                            User(
                                celsius = (a.binding as ActivityAppSettingBinding).temperatureUnitSwitch.isChecked,
                                pressureUnit = "inHg",
                                elevationUnit = "ft",
                            ),
                        )
                    }
                } else if (a.appViewModel.isLoggedIn()) {
                    (a.viewModel as AppSettingViewModel).updateUser(
                        User(
                            celsius = (a.binding as ActivityAppSettingBinding).temperatureUnitSwitch.isChecked,
                        ),
                    )
                }
            }
        }
    }
}
