package calc

import kotlin.math.pow

/**
 * Altitude from air pressure (barometric formula): k × (c − (p / p0)^exponent), called with
 * p0 = 1013.25 hPa, exponent 0.1902587519025875, c = 1 and k = 44300 m; 1013.25 hPa gives 0 m.
 */
object AltitudeCalculator {
    fun altitude(pressure: Number, seaLevelPressure: Number, exponent: Number, c: Number, k: Number): Double =
        k.toDouble() * (c.toDouble() - (pressure.toDouble() / seaLevelPressure.toDouble()).pow(exponent.toDouble()))
}
