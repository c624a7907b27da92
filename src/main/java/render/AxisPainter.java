/*
 * computeAxisValues fills axis.entries, axis.entryCount and axis.decimals, which the painters
 * read. roundStep turns a raw interval into a round one. The array is reused whenever its length
 * already matches.
 */
package render;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;

import chartutil.ValueTransformer;
import chartutil.ViewPort;

/** What both axis painters share: paints, clip and path buffers, and the label values. */
public abstract class AxisPainter {

    public final ViewPort viewPort;
    public final AxisBase axis;
    public final ValueTransformer transformer;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint axisLinePaint = new Paint();
    public final Paint gridPaint = new Paint();
    public final Path gridPath = new Path();
    public final RectF gridClipRect = new RectF();

    protected AxisPainter(ViewPort viewPort, AxisBase axis, ValueTransformer transformer) {
        this.viewPort = viewPort;
        this.axis = axis;
        this.transformer = transformer;
        axisLinePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Label values for [min, max]: about labelCount of them on a round step (one significant digit
     * up to 5, else the next power of ten; at least the granularity when enabled), or exactly
     * labelCount evenly spaced ones when forceLabels.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = axis.labelCount;
        double range = Math.abs(max - min);
        // A zero, negative, infinite or NaN range, or no labels, leaves the axis with no labels.
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            axis.entries = new float[0];
            axis.entryCount = 0;
            return;
        }
        double interval;
        int count;
        double first;
        if (axis.forceLabels) {
            // Example: min 0, max 10 and 6 labels give an interval of 2 and the labels 0, 2, 4, 6,
            // 8, 10.
            interval = labelCount > 1 ? range / (labelCount - 1) : range;
            count = labelCount;
            first = min;
        } else {
            // Example: a range of 0 to 97 with 5 labels gives a raw interval of 19.4, which rounds
            // to 20. The labels run from ceil(0) to floor(97/20)*20 = 80, giving 0, 20, 40, 60,
            // 80.
            interval = roundStep(range / labelCount);
            if (axis.granularityEnabled && interval < axis.granularity)
                interval = axis.granularity;
            first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            // Rounding before the int cast absorbs floating error in (last - first) / interval.
            count = Math.max(0, (int) Math.round((last - first) / interval) + 1);
        }
        if (axis.entries.length != count)
            axis.entries = new float[count];
        for (int i = 0; i < count; i++) {
            double value = first + i * interval;
            // A value of -0.0 also equals 0.0, so it is stored as 0 and never shows as "-0".
            axis.entries[i] = value == 0.0 ? 0f : (float) value;
        }
        axis.entryCount = count;
        // Example: an interval of 0.2 gives ceil(0.699) = 1 decimal, and an interval of 0.05 gives
        // 2 decimals.
        axis.decimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        // Example: a raw value of 7.3 has a magnitude of 1 and a digit of 7, which is above 5, so
        // the step becomes 10.
        long digit = Math.round(raw / magnitude);
        return (digit > 5 ? 10 : digit) * magnitude;
    }
}
