/*
 * Mirrors an elevation switch into the settings view model and saves the state under "elevation";
 * the save is skipped when mmkv is null.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.fentenia.smart.ui.settings.BaseAppSettingActivity
import device.SettingsStore

class ElevationSwitchListener constructor(val activity: BaseAppSettingActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.appViewModel.elevationEnabled.postValue(isChecked)
        SettingsStore.mmkv?.encode("elevation", isChecked)
    }

}
