/*
 * Handles a click for one of three hosts chosen by the constructor: the agreements dialog's
 * listener is told true, the export print dialog is dismissed, and the settings screen applies its
 * pressure switch.
 */
package app.ui.listeners2

import android.view.View
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.databinding.ActivityAppSettingBinding
import com.fentenia.smart.ui.dialog.AgreementsDialog
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import com.fentenia.smart.ui.settings.AppSettingViewModel
import com.fentenia.smart.ui.settings.BaseAppSettingActivity

/**
 * kind is 0, 1 or 2 from the public constructors, and it decides which type onClick casts target
 * to.
 */
class SettingsClickListener private constructor(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    constructor(target: AgreementsDialog) : this(0, target)
    constructor(target: ExportPrintDialog) : this(1, target)
    constructor(target: BaseAppSettingActivity) : this(2, target)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val a = target as AgreementsDialog
                (a.mOnSelectListener)?.onSelect(true)
            }
            1 -> {
                val a = target as ExportPrintDialog
                a.dismiss()
            }
            else -> {
                val a = target as BaseAppSettingActivity
                val controls = a.binding as ActivityAppSettingBinding
                // A checked switch selects hPa and an unchecked one selects inHg; the user update
                // carries only the pressure unit and is sent only when logged in.
                val value = if (controls.pressureUnitSwitch.isChecked) "hPa" else "inHg"
                a.appViewModel.updatePressureUnit(value)
                if (a.appViewModel.isLoggedIn()) {
                    (a.viewModel as AppSettingViewModel).updateUser(
                        User(pressureUnit = value),
                    )
                }
            }
        }
    }
}
