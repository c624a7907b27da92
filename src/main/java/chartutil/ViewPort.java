package chartutil;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The chart's drawing area: the view size, the content rectangle inside the offsets and the touch
 * matrix (zoom and pan) with its limits. The touch matrix works in content coordinates: x from the
 * content's left edge, y from its bottom edge (upwards negative).
 */
public class ViewPort {

    public final RectF contentRect = new RectF();
    public float chartWidth;
    public float chartHeight;
    public final Matrix touchMatrix = new Matrix();

    /** Smallest and largest X zoom. */
    public float minScaleX = 1f;
    /**
     * By default, zooming in has no limit.
     */
    public float maxScaleX = Float.MAX_VALUE;

    /**
     * Scratch space for getValues, shared by every method here, so they must not run concurrently.
     */
    private final float[] values = new float[9];

    public void setChartDimens(float width, float height) {
        // Each side's margin is read against the old size before the new size is taken, so the
        // margins stay the same. E.g. an old width of 1000 with contentRect.right 980 keeps a 20
        // px right margin; at a new width of 800, right becomes 780.
        float left = contentRect.left;
        float top = contentRect.top;
        float right = chartWidth - contentRect.right;
        float bottom = offsetBottom();
        chartWidth = width;
        chartHeight = height;
        contentRect.set(left, top, width - right, height - bottom);
    }

    public float offsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    /** Whether the whole X range is in view. */
    public boolean isFullyZoomedOutX() {
        touchMatrix.getValues(values);
        return values[Matrix.MSCALE_X] <= 1f && minScaleX <= 1f;
    }

    /** Whether the whole Y range is in view. */
    public boolean isFullyZoomedOutY() {
        touchMatrix.getValues(values);
        return values[Matrix.MSCALE_Y] <= 1f;
    }

    /** Takes newMatrix as the touch matrix within the limits and hands the limited one back. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // Limited in place on touchMatrix, then copied back, so the caller holds the values
        // actually applied.
        touchMatrix.set(newMatrix);
        limitTransAndScale(touchMatrix, contentRect);
        if (invalidate)
            chart.invalidate();
        newMatrix.set(touchMatrix);
        return newMatrix;
    }

    /** Keeps the zoom within [minScaleX, maxScaleX] (Y at least 1) and the content filled with data. */
    public void limitTransAndScale(Matrix matrix, RectF content) {
        matrix.getValues(values);
        // Clamped into range: with minScaleX 1, a pinch to 0.5 stays at 1.
        float scaleX = Math.min(Math.max(minScaleX, values[Matrix.MSCALE_X]), maxScaleX);
        float scaleY = Math.max(1f, values[Matrix.MSCALE_Y]);
        // At scale 2 on 500 px of content, x may pan from −500 to 0, so no blank space shows at
        // either edge.
        float maxTransX = -content.width() * (scaleX - 1f);
        // At scale 1.5 on 400 px of content, y may pan from 0 to 200.
        float maxTransY = content.height() * (scaleY - 1f);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_X] = Math.min(Math.max(values[Matrix.MTRANS_X], maxTransX), 0f);
        values[Matrix.MTRANS_Y] = Math.max(Math.min(values[Matrix.MTRANS_Y], maxTransY), 0f);
        matrix.setValues(values);
    }
}
