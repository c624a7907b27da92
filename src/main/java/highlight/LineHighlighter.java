package highlight;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import chartutil.DoublePoint;
import entry.ChartEntry;

/** Finds the entry nearest in X to a touch point. */
public class LineHighlighter {

    private final LineChart chart;
    private final DoublePoint value = DoublePoint.getInstance(0, 0);

    public LineHighlighter(LineChart chart) {
        this.chart = chart;
    }

    /** The entry nearest in X to pixel (x, y), or null without data. */
    public HighlightPoint getHighlight(float x, float y) {
        LineData data = chart.getLineData();
        if (data == null)
            return null;
        // The point is reused across calls; only its x, the touch's data x, is used.
        chart.getTransformer().getValuesByTouchPoint(x, y, value);
        // A NaN closestToY skips the y tie-break, so among entries sharing an x the search result
        // wins.
        ChartEntry entry = data.h((float) value.x, Float.NaN, LineData.Rounding.CLOSEST);
        return entry == null ? null : new HighlightPoint(entry.x, entry.y);
    }
}
