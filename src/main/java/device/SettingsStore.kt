package device

import com.tencent.mmkv.MMKV

/**
 * The app's settings in MMKV (MMKV.initialize must have run first; the Application does it at
 * start-up). Keys and defaults as the screens write and read them: "celsius" (true),
 * "vpd"/"dew_point"/"o2" (false), "elevation" (true), "calibration" (true), "pressure_unit"
 * ("hPa", else "inHg"), "elevation_unit" ("m", else "ft"); also "first", "token", "account",
 * "time" and "save_cycle", read and written through [mmkv].
 */
object SettingsStore {

    /**
     * Looked up on each access; a null result makes every getter return its default.
     */
    val mmkv: MMKV?
        get() = MMKV.defaultMMKV()

    fun isCelsius(): Boolean = mmkv?.decodeBool("celsius", true) ?: true

    fun isVpdEnabled(): Boolean = mmkv?.decodeBool("vpd", false) ?: false

    fun isDewPointEnabled(): Boolean = mmkv?.decodeBool("dew_point", false) ?: false

    fun isO2Enabled(): Boolean = mmkv?.decodeBool("o2", false) ?: false

    fun isElevationEnabled(): Boolean = mmkv?.decodeBool("elevation", true) ?: true

    fun isCalibrationEnabled(): Boolean = mmkv?.decodeBool("calibration", true) ?: true

    /**
     * Without a stored value decodeString returns null, which gives "hPa".
     */
    fun pressureUnit(): String = mmkv?.decodeString("pressure_unit") ?: "hPa"

    fun elevationUnit(): String = mmkv?.decodeString("elevation_unit") ?: "m"
}
