package calc

import kotlin.math.pow

/**
 * Saturation vapour pressure (Tetens): c × base^(a / b), called with a = 17.27 × T, b = T + 237.3,
 * base = e and c = 0.61078 kPa; 25 °C gives about 3.17 kPa.
 */
object VaporPressureCalc {
    fun saturationVaporPressure(a: Number, b: Number, base: Number, c: Number): Double =
        c.toDouble() * base.toDouble().pow(a.toDouble() / b.toDouble())
}
