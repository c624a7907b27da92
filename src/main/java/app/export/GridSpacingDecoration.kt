package app.export

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Even gaps between the cells of a grid list, e.g. the device chooser's two columns: each cell gets
 * half the gap on every side.
 */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * Converted once, at the density at creation; 4 dp on each side gives 8 dp between neighbours.
     */
    private val halfGap = SizeUtils.dp2px(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The outer edges of the grid get only the half gap, 4 dp.
        outRect.set(halfGap, halfGap, halfGap, halfGap)
    }
}
