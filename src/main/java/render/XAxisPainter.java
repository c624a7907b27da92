package render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;

import chartutil.DoublePoint;
import chartutil.FloatPoint;
import chartutil.ValueTransformer;
import chartutil.ViewPort;

public class XAxisPainter extends AxisPainter {

    public final XAxis xAxis;
    public float[] gridBuffer = new float[0];

    /**
     * Reused on every call, so no objects are created while the axis is drawn.
     */
    private final DoublePoint low = DoublePoint.getInstance(0, 0);
    private final DoublePoint high = DoublePoint.getInstance(0, 0);
    private final float[] position = new float[2];

    public XAxisPainter(ViewPort viewPort, XAxis xAxis, ValueTransformer transformer) {
        super(viewPort, xAxis, transformer);
        this.xAxis = xAxis;
    }

    /** Labels for the visible X range: [min, max] when all of it is in view. */
    public void computeAxis(float min, float max, boolean inverted) {
        // Only when zoomed in and the content is over 10 px wide. Then the values at the content's
        // left and right edges replace min and max. When inverted, the right edge gives the
        // minimum.
        if (viewPort.contentWidth() > 10 && !viewPort.isFullyZoomedOutX()) {
            transformer.getValuesByTouchPoint(viewPort.contentRect.left, viewPort.contentRect.top, low);
            transformer.getValuesByTouchPoint(viewPort.contentRect.right, viewPort.contentRect.top, high);
            min = (float) (inverted ? high.x : low.x);
            max = (float) (inverted ? low.x : high.x);
        }
        computeAxisValues(min, max);
        // height of the longest label once rotated, which the offsets leave room for
        labelPaint.setTextSize(xAxis.textSize);
        String longest = xAxis.getLongestLabel();
        float width = labelPaint.measureText(longest);
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        double angle = Math.toRadians(xAxis.D);
        // Height of the longest label's box turned by D. Example: a 60 px wide, 20 px tall label
        // gives 20 at 0° and 60 at 90°. An empty label gives 0.
        xAxis.C = longest.isEmpty() ? 0f
                : (float) (Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle)));
    }

    /**
     * Draws each label inside the content's width at y = pos. The anchor says which point of the
     * (rotated) label box sits there: x 0.5 centres it, y 0 hangs it below pos, y 1 stands it on pos.
     */
    public void drawLabels(Canvas canvas, float pos, FloatPoint anchor) {
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        double angle = Math.toRadians(xAxis.D);
        float sin = (float) Math.abs(Math.sin(angle));
        float cos = (float) Math.abs(Math.cos(angle));
        // Left-aligned, because x below is the label's left edge: centerX - width / 2.
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xAxis.entryCount; i++) {
            position[0] = xAxis.entries[i];
            position[1] = 0f;
            transformer.pointValuesToPixel(position);
            float x = position[0];
            // One pixel of slack, so a label lying exactly on an edge is not dropped by float
            // rounding.
            if (x < viewPort.contentRect.left - 1 || x > viewPort.contentRect.right + 1)
                continue;
            String label = xAxis.getFormattedLabel(i);
            float width = labelPaint.measureText(label);
            // Width and height of the label's rectangle once rotated.
            float boxWidth = width * cos + height * sin;
            float boxHeight = width * sin + height * cos;
            // Example: anchor.x 0.5 gives centerX = x. With 0 the box's left edge is at x, with 1
            // its right edge.
            float centerX = x - boxWidth * anchor.x + boxWidth / 2;
            float centerY = pos - boxHeight * anchor.y + boxHeight / 2;
            // Save and restore, so the rotation does not build up from one label to the next.
            canvas.save();
            canvas.rotate(xAxis.D, centerX, centerY);
            // The ascent is negative, so this baseline puts the text's vertical middle at centerY.
            canvas.drawText(label, centerX - width / 2, centerY - height / 2 - metrics.ascent, labelPaint);
            canvas.restore();
        }
    }
}
