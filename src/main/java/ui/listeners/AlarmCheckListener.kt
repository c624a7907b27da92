/*
 * One check-change listener serves three screens, and the constructor used fixes which behaviour
 * runs: the gateway screen sets its device's alarm flag and enables saving, the app settings
 * screen publishes and stores the alarm flag, and the share screen selects or clears every device
 * in both of its lists.
 */
package ui.listeners

import android.widget.CompoundButton
import com.fentenia.smart.ui.device.config.gateway.ConfigGatewayActivity
import com.fentenia.smart.ui.settings.BaseAppSettingActivity
import com.fentenia.smart.ui.settings.shard.ShareDeviceActivity
import device.SettingsStore

/**
 * The private constructor keeps kind and owner paired, so the casts in onCheckedChanged match the
 * owner's real type.
 */
class AlarmCheckListener private constructor(
    val kind: Int,
    val owner: Any,
) : CompoundButton.OnCheckedChangeListener {
    constructor(activity: ConfigGatewayActivity) : this(0, activity)
    constructor(activity: BaseAppSettingActivity) : this(1, activity)
    constructor(activity: ShareDeviceActivity) : this(2, activity)

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                (owner as ConfigGatewayActivity).mGatewayDevice.alarm = isChecked
                // Any toggle enables saving, even one back to the earlier value.
                owner.binding.saveBt.isEnabled = true
            }
            1 -> {
                (owner as BaseAppSettingActivity).appViewModel.alarmEnabled.postValue(isChecked)
                // postValue lets this run off the main thread, and the flag is also written under
                // key "o2" when the settings store is non-null.
                SettingsStore.mmkv?.encode("o2", isChecked)
            }
            else -> {
                val activity = owner as ShareDeviceActivity
                activity.mShardDeviceAdapter.selectedDevices.apply {
                    // Clearing first means unchecking empties the selection, while checking
                    // replaces it with all share devices rather than adding to earlier picks.
                    clear()
                    if (isChecked) addAll(activity.mShardDeviceAdapter.mShareDevices)
                }.also { activity.mShardDeviceAdapter.notifyDataSetChanged() }
                activity.mShardGatewayAdapter.selectedDevices.apply {
                    clear()
                    if (isChecked) addAll(activity.mShardGatewayAdapter.mShareDevices)
                }.also { activity.mShardGatewayAdapter.notifyDataSetChanged() }
            }
        }
    }
}
