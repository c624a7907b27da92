/*
 * Maps Y axis values to the labels' range and to pixel rows. computeAxis narrows the given range
 * to what the viewport shows before handing it to computeAxisValues. getTransformedPositions reads
 * the axis's entries and entryCount and converts them to pixels through the same transformer.
 */
package render;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;

import chartutil.DoublePoint;
import chartutil.ValueTransformer;
import chartutil.ViewPort;

public class YAxisPainter extends AxisPainter {

    public final YAxis yAxis;
    public final Paint zeroLinePaint = new Paint();
    public final Path zeroLinePath = new Path();
    public final RectF zeroLineClipRect = new RectF();

    private final DoublePoint low = DoublePoint.getInstance(0, 0);
    private final DoublePoint high = DoublePoint.getInstance(0, 0);

    public YAxisPainter(ViewPort viewPort, YAxis yAxis, ValueTransformer transformer) {
        super(viewPort, yAxis, transformer);
        this.yAxis = yAxis;
        zeroLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Labels for the visible Y range: [min, max] when all of it is in view. */
    public void computeAxis(float min, float max, boolean inverted) {
        // Only when zoomed in on Y, the data values under the content's bottom-left and top-left
        // corners replace min and max. They are swapped when the axis is inverted.
        if (viewPort.contentWidth() > 10 && !viewPort.isFullyZoomedOutY()) {
            transformer.getValuesByTouchPoint(viewPort.contentRect.left, viewPort.contentRect.bottom, low);
            transformer.getValuesByTouchPoint(viewPort.contentRect.left, viewPort.contentRect.top, high);
            min = (float) (inverted ? high.y : low.y);
            max = (float) (inverted ? low.y : high.y);
        }
        computeAxisValues(min, max);
    }

    /** Pixel positions of the labels: y at [2i + 1]. */
    public float[] getTransformedPositions() {
        // Each label gets two slots, with x left at 0. For example, three entries give six floats
        // with the values at 1, 3 and 5, converted in place.
        float[] positions = new float[yAxis.entryCount * 2];
        for (int i = 0; i < yAxis.entryCount; i++)
            positions[i * 2 + 1] = yAxis.entries[i];
        transformer.pointValuesToPixel(positions);
        return positions;
    }
}
