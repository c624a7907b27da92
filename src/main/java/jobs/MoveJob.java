/*
 * run converts the target value to pixels and shifts a copy of the touch matrix by that point's
 * distance from the content's left and top. It then hands the copy to refresh, drops the view and
 * returns itself to the pool.
 */
package jobs;

import android.graphics.Matrix;
import android.view.View;

import chartutil.ObjectPool;

/** Pans the chart so that (xValue, yValue) is at the content's left (and top) edge. */
public class MoveJob extends ViewJob {

    public static final ObjectPool<MoveJob> pool = new ObjectPool<>(MoveJob::new);

    private final float[] point = new float[2];
    private final Matrix matrix = new Matrix();

    @Override
    public void run() {
        View chart = view.get();
        if (chart != null) {
            point[0] = xValue;
            point[1] = yValue;
            transformer.pointValuesToPixel(point);
            matrix.set(viewPort.touchMatrix);
            // Example: the point at pixel (300, 120), with content left 40 and top 20, gives a
            // shift of (-260, -100).
            matrix.postTranslate(viewPort.contentRect.left - point[0], viewPort.contentRect.top - point[1]);
            viewPort.refresh(matrix, chart, true);
        }
        view = null;
        // After recycling, the pool may hand this object out again, so callers must not keep it.
        pool.recycle(this);
    }
}
