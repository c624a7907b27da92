package math

import java.math.BigDecimal

/** Decimal steps on float values, taken through their decimal text so 0.1 + 0.2 gives 0.3. */
object FloatStepper {
    fun add(value: Float, step: Float): Float =
        BigDecimal(value.toString()).add(BigDecimal(step.toString())).toFloat()
}
