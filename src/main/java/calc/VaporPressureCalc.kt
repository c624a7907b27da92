package calc

import kotlin.math.pow

/**
 * Saturation vapour pressure (Tetens): t × bt^(a / b), called with a = 17.27 × T, b = T + 237.3,
 * bt = e and t = 0.61078 kPa; 25 °C gives about 3.17 kPa.
 */
object VaporPressureCalc {
    /**
     * b = 0 (T = −237.3 °C) divides by zero and gives no finite result.
     */
    fun saturationVaporPressure(a: Number, b: Number, bt: Number, t: Number): Double =
        t.toDouble() * bt.toDouble().pow(a.toDouble() / b.toDouble())
}
