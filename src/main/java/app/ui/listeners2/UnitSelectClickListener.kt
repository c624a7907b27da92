/*
 * Handles a click for one of three hosts chosen by the constructor: the export dialog opens a
 * start time picker, the export settings dialog is dismissed, and the settings screen applies its
 * elevation switch.
 */
package app.ui.listeners2

import android.view.View
import app.callbacks.DelegateHandler
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.databinding.ActivityAppSettingBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.dialog.ExportDialog
import com.fentenia.smart.ui.dialog.ExportDialogSettings
import com.fentenia.smart.ui.settings.AppSettingViewModel
import com.fentenia.smart.ui.settings.BaseAppSettingActivity

/**
 * kind is 0, 1 or 2 from the public constructors, and it decides which type onClick casts target
 * to.
 */
class UnitSelectClickListener private constructor(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    constructor(target: ExportDialog) : this(0, target)
    constructor(target: ExportDialogSettings) : this(1, target)
    constructor(target: BaseAppSettingActivity) : this(2, target)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val a = target as ExportDialog
                // The picker opens at the dialog's current lower limit and is given a handler
                // built from the dialog.
                val bound = a.lowerLimit
                a.showPicker(bound, a.context.getString(R.string.start_time), DelegateHandler(a))
            }
            1 -> {
                val a = target as ExportDialogSettings
                a.dismiss()
            }
            else -> {
                val a = target as BaseAppSettingActivity
                val controls = a.binding as ActivityAppSettingBinding
                // Checked means m and unchecked means ft; the user update carries only that unit
                // and is skipped when logged out.
                val value = if (controls.elevationUnitSwitch.isChecked) "m" else "ft"
                a.appViewModel.updateElevationUnit(value)
                if (a.appViewModel.isLoggedIn()) {
                    (a.viewModel as AppSettingViewModel).updateUser(
                        User(elevationUnit = value),
                    )
                }
            }
        }
    }
}
