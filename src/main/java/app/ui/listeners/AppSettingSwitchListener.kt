/*
 * Handles one switch on either of two screens, picked by the constructor used: on the settings
 * screen it pushes the state to a view-model flag and saves it under "dew_point"; on the disturb
 * screen it updates the current user, redraws and enables saving.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.fentenia.smart.databinding.ActivityDisturbBinding
import com.fentenia.smart.ui.settings.BaseAppSettingActivity
import com.fentenia.smart.ui.settings.disturb.DisturbActivity
import device.SettingsStore

//type 0: 露点开关; type 1: 免打扰开关
class AppSettingSwitchListener private constructor(val type: Int, val target: Any) :
    CompoundButton.OnCheckedChangeListener {

    constructor(activity: BaseAppSettingActivity) : this(0, activity)

    constructor(activity: DisturbActivity) : this(1, activity)

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val activity = target as BaseAppSettingActivity
                activity.appViewModel.dewPointEnabled.postValue(isChecked)
                SettingsStore.mmkv?.encode("dew_point", isChecked)
            }
            else -> {
                val activity = target as DisturbActivity
                // With no current user the flag is dropped, yet the views still refresh and saving
                // is enabled.
                activity.currentUser?.doNotDisturb = isChecked
                activity.refreshViews()
                (activity.binding as ActivityDisturbBinding).saveBt.isEnabled = true
            }
        }
    }
}
