/*
 * Draws one bar per entry of values, scaled to the largest entry, plus an alarm-coloured vertical
 * line at axisX and the min and max labels. The drawing area comes from onSizeChanged: drawWidth
 * leaves out sidePadding on both sides, and drawHeight leaves a strip at the bottom for the
 * labels. None of the public fields redraw when set, so callers must invalidate after changing
 * them. axisX is taken in view pixels as it stands, with no sidePadding added.
 */
package com.fentenia.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.fentenia.smart.google.R

/**
 * Distribution of the values shown in a wave chart: one bar per entry of [values] across the
 * drawing width, the lowest and highest value written under the ends, and a vertical line at the
 * x position [axisX].
 */
class DistributionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var values: MutableList<Int?> = mutableListOf()
    var minValue = 0f
    var maxValue = 0f
    var axisX = 0f
    var drawWidth = 0
    var drawHeight = 0
    val sidePadding = dp(8f)

    /**
     * Height of the label strip under the bars, in pixels converted from dp with the display
     * density.
     */
    private val labelStrip = dp(14f)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = dp(10f) }

    private fun dp(v: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawWidth = (w - sidePadding * 2f).toInt()
        drawHeight = (h - labelStrip).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawWidth <= 0 || drawHeight <= 0) return
        // Null entries count as 0 for the maximum. If every entry is null or not positive, top is
        // 0 and no bars are drawn, which also keeps the division below from being by zero.
        val top = values.maxOfOrNull { it ?: 0 } ?: 0
        if (values.isNotEmpty() && top > 0) {
            barPaint.color = ContextCompat.getColor(context, R.color.state_normal)
            // Each entry gets an equal slot, and its bar fills the middle 80% of that slot. With
            // drawWidth 200 and 10 values the step is 20, so bar 3 spans sidePadding+62 to
            // sidePadding+78.
            val step = drawWidth.toFloat() / values.size
            values.forEachIndexed { i, v ->
                if (v == null || v <= 0) return@forEachIndexed
                val left = sidePadding + i * step
                // Bar height is proportional to v/top. The largest value reaches y 0, and a value
                // half of top reaches drawHeight/2.
                val barTop = drawHeight - drawHeight * v.toFloat() / top
                canvas.drawRect(left + step * 0.1f, barTop, left + step * 0.9f, drawHeight.toFloat(), barPaint)
            }
        }
        barPaint.color = ContextCompat.getColor(context, R.color.state_alarm)
        canvas.drawLine(axisX, 0f, axisX, drawHeight.toFloat(), barPaint)
        textPaint.color = ContextCompat.getColor(context, R.color.text_secondary)
        // The baseline is raised by the descent so descenders stay inside the view, in the strip
        // below drawHeight.
        val baseline = height - textPaint.descent()
        textPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(minValue.toString(), sidePadding, baseline, textPaint)
        textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(maxValue.toString(), width - sidePadding, baseline, textPaint)
    }
}
