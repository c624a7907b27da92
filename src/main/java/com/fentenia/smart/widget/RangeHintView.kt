/*
 * Maps values of the scale [lower, upper] to x positions with xOf and draws three layers: a
 * full-width rounded track, a band from min to max, and a circle at value. setRange stores all
 * five numbers and redraws. onSizeChanged supplies the size, with radius half the height so the
 * ends and the marker are round. Nothing is drawn until a non-zero size has arrived.
 */
package com.fentenia.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fentenia.smart.google.R

/**
 * Horizontal range bar of a card row: the whole scale [lower, upper], the alarm band [min, max]
 * inside it and a marker at the current value (red when the value is outside the band).
 */
class RangeHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var viewWidth = 0
    var viewHeight = 0
    var radius = 0f

    private var lower = 0f
    private var upper = 100f
    private var min = 0f
    private var max = 100f
    private var value = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setRange(lower: Float, upper: Float, min: Float, max: Float, value: Float) {
        this.lower = lower
        this.upper = upper
        this.min = min
        this.max = max
        this.value = value
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        radius = h / 2f
    }

    private fun xOf(v: Float): Float {
        val span = upper - lower
        val f = if (span > 0f) ((v - lower) / span).coerceIn(0f, 1f) else 0f
        // Positions run from radius to width minus radius, so a circle centred there stays inside
        // the view. With width 200, height 20, scale 0..50 and v 25: f is 0.5 and x = 10 + 0.5*180
        // = 100. Values outside the scale clamp to the ends, and a span of zero or less puts every
        // value at the left end.
        return radius + f * (viewWidth - 2 * radius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewWidth == 0 || viewHeight == 0) return
        paint.color = ContextCompat.getColor(context, R.color.range_track)
        rect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = ContextCompat.getColor(context, R.color.range_band)
        // Extending the band by radius on each side lets its rounded ends enclose a marker sitting
        // at min or max.
        rect.set(xOf(min) - radius, 0f, xOf(max) + radius, viewHeight.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        // The colour is chosen from the raw value against min and max, not from the clamped
        // position. So a value beyond upper is drawn at the right end, red whenever it is also
        // above max.
        paint.color = ContextCompat.getColor(
            context,
            if (value < min || value > max) R.color.state_alarm else R.color.state_normal,
        )
        canvas.drawCircle(xOf(value), radius, radius, paint)
    }
}
