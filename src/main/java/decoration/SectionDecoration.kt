/*
 * getItemOffsets reserves headerHeight above each position that has a key in the map. onDraw then
 * fills that gap above the child with a band and its label.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fentenia.smart.google.R

/**
 * Draws a section header (e.g. "A", "#", "Gateway") above each list position found in [sections];
 * the map is read on every draw, so its owner may refill it in place.
 */
class SectionDecoration(context: Context, private val sections: MutableMap<Int, String>) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * 24 dp converted to whole pixels, truncated. At density 2 this is 48 px.
     */
    private val headerHeight = (24 * density).toInt()
    private val background = Paint().apply { color = ContextCompat.getColor(context, R.color.divider) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.text_secondary)
        textSize = 14 * density
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A position with no key, including a view no longer bound to the adapter, gets no extra
        // space.
        if (sections.containsKey(parent.getChildAdapterPosition(view))) outRect.top = headerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val label = sections[parent.getChildAdapterPosition(child)] ?: continue
            val bottom = child.top.toFloat()
            // The band runs between the list's paddings, from the child's top up by headerHeight,
            // which is exactly the space getItemOffsets reserved.
            c.drawRect(parent.paddingLeft.toFloat(), bottom - headerHeight, (parent.width - parent.paddingRight).toFloat(), bottom, background)
            // The baseline centres the text size in the band, lifted by the descent. Example: at
            // density 2, a 48 px band and 28 px text put the baseline 10 px plus the descent above
            // the child's top.
            c.drawText(label, parent.paddingLeft + 16 * density, bottom - (headerHeight - text.textSize) / 2 - text.descent(), text)
        }
    }
}
