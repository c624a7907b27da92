package math

import java.math.BigDecimal

/**
 * Adds a step to a float in decimal, so that repeated steps land on exact values (0.025 forty
 * times gives exactly 1.0, and 0.1 + 0.2 gives 0.3) where float addition would drift.
 */
object FloatStepper {
    /**
     * toString gives each float's shortest decimal (0.1f as "0.1"), so the sum is built from those
     * decimals.
     */
    fun add(value: Float, step: Float): Float =
        BigDecimal(value.toString()).add(BigDecimal(step.toString())).toFloat()
}
