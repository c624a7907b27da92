package device

import com.fentenia.smart.data.objbox.SmartDevice

/**
 * Adds the device's temperature calibration (kept in °C) to a temperature already shown in the
 * chosen unit, scaled to that unit: the same as converting the calibrated °C value.
 */
object TemperatureConverter {
    /**
     * A Fahrenheit degree is 1/1.8 of a Celsius one, so a 2 °C offset adds 3.6 °F; the +32 applies
     * only to absolute values.
     */
    fun convert(device: SmartDevice, displayTemperature: Float): Float =
        displayTemperature + if (SettingsStore.isCelsius()) device.calibrationTemperature else device.calibrationTemperature * 1.8f
}
