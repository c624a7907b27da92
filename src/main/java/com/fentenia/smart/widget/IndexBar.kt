/*
 * Draws the navigators as equal-height cells stacked over the view height and maps each touch to a
 * cell by its y. The field selected holds the highlighted index. selectLetter sets it on touch
 * down and whenever a move enters a new cell. It returns to -1 on up or cancel, and when
 * setNavigators replaces the list. On down the listener gets onTouchingLetterChanged, then
 * onLetterSelected. Up or cancel clears the highlight before onTouchEnded receives the letter
 * under the finger at lift.
 */
package com.fentenia.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.fentenia.smart.google.R

/**
 * Vertical letter index (A–Z, "#" …) beside a list. Touching a letter reports it to the
 * listener: [OnTouchingLetterChangedListener.onTouchingLetterChanged] on touch down,
 * [OnTouchingLetterChangedListener.onLetterSelected] whenever the touched letter changes (the
 * first one included), [OnTouchingLetterChangedListener.onTouchEnded] when the finger lifts.
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
        fun onTouchEnded(s: String)
        fun onLetterSelected(s: String)
    }

    private var navigators: List<String> = emptyList()
    private var listener: OnTouchingLetterChangedListener? = null
    /**
     * -1 means no cell is highlighted. Any other value is an index into the current list, which is
     * why setNavigators resets it.
     */
    private var selected = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setNavigators(navigators: List<String>) {
        this.navigators = navigators
        selected = -1
        invalidate()
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (navigators.isEmpty()) return
        val cell = height.toFloat() / navigators.size
        // The text size is capped at 80% of both the cell height and the view width, so letters
        // fit a narrow bar as well as a short one.
        paint.textSize = minOf(cell * 0.8f, width * 0.8f)
        navigators.forEachIndexed { i, letter ->
            paint.color = ContextCompat.getColor(
                context,
                if (i == selected) R.color.highlight else R.color.text_secondary,
            )
            // Centres the letter in cell i: the cell top is cell*i, plus half a cell, shifted by
            // the mean of ascent and descent.
            val baseline = cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f
            canvas.drawText(letter, width / 2f, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (navigators.isEmpty()) return false
        // Converts y to an index: with 27 letters on a 540 px bar, y 100 gives 100/540*27 = 5.0,
        // which is index 5. During a drag, y above or below the view is clamped to the first or
        // last letter.
        val index = (event.y / height * navigators.size).toInt().coerceIn(0, navigators.size - 1)
        val letter = navigators[index]
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onTouchingLetterChanged(letter)
                selectLetter(index)
            }
            // A move within the same cell fires nothing, so onLetterSelected runs once per cell
            // entered.
            MotionEvent.ACTION_MOVE -> if (index != selected) selectLetter(index)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                invalidate()
                listener?.onTouchEnded(letter)
            }
        }
        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view. With an empty list the method returns false earlier and takes no part in the
        // gesture.
        return true
    }

    private fun selectLetter(index: Int) {
        selected = index
        invalidate()
        listener?.onLetterSelected(navigators[index])
    }
}
