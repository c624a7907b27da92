package calc

import kotlin.math.pow

/**
 * Altitude from air pressure (barometric formula): k × (c − (p / p0)^exponent), called with
 * p0 = pressureAtSeaLevel = 1013.25 hPa, exponent = temperatureCoefficient = 0.1902587519025875,
 * c = 1 and k = 44300 m; 1013.25 hPa gives 0 m.
 */
object AltitudeCalculator {
    /**
     * Pressure above p0 gives a negative altitude, and p0 = 0 gives no finite result. With the
     * values above, 900 hPa gives 44300 × (1 − 0.88823^0.19026) ≈ 988 m.
     */
    fun altitude(pressure: Number, pressureAtSeaLevel: Number, temperatureCoefficient: Number, c: Number, k: Number): Double =
        k.toDouble() * (c.toDouble() - (pressure.toDouble() / pressureAtSeaLevel.toDouble()).pow(temperatureCoefficient.toDouble()))
}
