package app.export

import com.fentenia.smart.data.objbox.SmartDevice

/**
 * The per-type helpers of DeviceTypeUtils.kt under the name the screens call them by
 * (DeviceDefaults.applyDefaultSettings(device), DeviceDefaults::isClimateDevice …).
 */
object DeviceDefaults {

    /**
     * These forward to the SmartDevice extensions, so Java callers and function references reach
     * them through one object.
     */
    fun applyDefaultSettings(device: SmartDevice) = device.applyDefaultSettings()

    fun isClimateDevice(device: SmartDevice) = device.isClimateDevice()

    fun isLegacyClimateDevice(device: SmartDevice) = device.isLegacyClimateDevice()
}
