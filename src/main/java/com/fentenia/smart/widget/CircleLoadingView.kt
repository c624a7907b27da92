/*
 * Draws a round busy indicator from two inputs: the percentage passed to setProgress, which
 * redraws at once, and animValue, which only changes what the next draw shows, so whoever sets it
 * must also trigger a redraw. The animator field is only held here, and nothing in this class
 * starts it. Each onDraw fits a square of the smaller side into the centre of the view and draws
 * the track ring. It then draws either the icon, scaled by animValue around the centre, or a
 * quarter arc whose start angle follows animValue, and writes the percentage in the middle.
 */
package com.fentenia.smart.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fentenia.smart.google.R

/**
 * Round busy indicator of the loading dialog: a ring with a turning arc (or a pulsing [icon]) and
 * the progress in percent written in the middle. [animValue] is the animation position the
 * dialog's animator feeds: 0..100 for the arc, the scale for the icon.
 */
class CircleLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var animator: ValueAnimator? = null
    var icon: Drawable? = null
    var animValue = 0f

    private var progress = 0
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        // The stroke is a twelfth of the side, and the oval is inset by a full stroke so the ring
        // stays inside the square. For a 120 px square the stroke is 10 and the oval runs from 10
        // to 110 on both axes.
        val stroke = size / 12f
        ringPaint.strokeWidth = stroke
        oval.set(
            (width - size) / 2f + stroke, (height - size) / 2f + stroke,
            (width + size) / 2f - stroke, (height + size) / 2f - stroke,
        )
        ringPaint.color = ContextCompat.getColor(context, R.color.range_track)
        canvas.drawOval(oval, ringPaint)
        val drawable = icon
        if (drawable != null) {
            // The icon's half-size is a third of the oval width times animValue. With a 100 px
            // oval and animValue 1.5 the half-size is 50, so the icon fills the oval.
            val half = (oval.width() / 3f * animValue).toInt()
            drawable.setBounds(
                oval.centerX().toInt() - half, oval.centerY().toInt() - half,
                oval.centerX().toInt() + half, oval.centerY().toInt() + half,
            )
            drawable.draw(canvas)
        } else {
            ringPaint.color = ContextCompat.getColor(context, R.color.highlight)
            // animValue 0..100 maps to 0..360 degrees, and the minus 90 starts the arc at 12
            // o'clock because Canvas angles count clockwise from 3 o'clock. At 25 the arc starts
            // at 3 o'clock and sweeps a quarter turn.
            canvas.drawArc(oval, animValue * 3.6f - 90f, 90f, false, ringPaint)
        }
        textPaint.color = ContextCompat.getColor(context, R.color.text_primary)
        textPaint.textSize = size / 6f
        // Ascent is negative and descent positive, so subtracting their mean places the text's
        // vertical middle on the oval centre.
        canvas.drawText("$progress%", oval.centerX(), oval.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint)
    }
}
