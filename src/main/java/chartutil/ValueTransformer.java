package chartutil;

import android.graphics.Matrix;

/**
 * Turns values into pixels and back: value matrix (axis range to content size), then the touch
 * matrix (zoom and pan), then the offset matrix (content origin at its bottom-left corner).
 */
public class ValueTransformer {

    public final Matrix valueMatrix = new Matrix();
    public final Matrix offsetMatrix = new Matrix();
    public final ViewPort viewPort;

    private final Matrix valueToPixel = new Matrix();
    private final Matrix pixelToValue = new Matrix();
    private final float[] point = new float[2];

    public ValueTransformer(ViewPort viewPort) {
        this.viewPort = viewPort;
    }

    public void pointValuesToPixel(float[] pts) {
        // The order matters, because matrix products do not commute: first value scaling, then
        // zoom and pan, then the offset.
        valueMatrix.mapPoints(pts);
        viewPort.touchMatrix.mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }

    public DoublePoint getPixelForValues(float x, float y) {
        point[0] = x;
        // point is shared scratch space, so calls on two threads must not overlap.
        point[1] = y;
        pointValuesToPixel(point);
        // A new DoublePoint on each call.
        return DoublePoint.getInstance(point[0], point[1]);
    }

    /** Writes the values at pixel (x, y) into out. */
    public void getValuesByTouchPoint(float x, float y, DoublePoint out) {
        // Rebuilt on every call, so the zoom and pan since the last call are included.
        valueToPixel.set(valueMatrix);
        valueToPixel.postConcat(viewPort.touchMatrix);
        valueToPixel.postConcat(offsetMatrix);
        // If the matrix cannot be inverted (e.g. zero content size), invert returns false and
        // pixelToValue keeps its previous value.
        valueToPixel.invert(pixelToValue);
        point[0] = x;
        point[1] = y;
        pixelToValue.mapPoints(point);
        out.x = point[0];
        out.y = point[1];
    }
}
