package render;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.Locale;

import chartutil.ChartUtils;
import chartutil.ViewPort;
import entry.ChartEntry;

/**
 * The paints and buffers LineChart draws its line, crosshair and captions with.
 */
public class LineRenderer {

    /** Index range of the entries in the visible X range. */
    public static class VisibleRange {
        public int min;
        public int max;
        public int range;
    }

    public final LineChart chart;
    public final ViewPort viewPort;
    /**
     * The style stays at its default here, so whatever draws with renderPaint sets it.
     */
    public final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final VisibleRange visibleRange = new VisibleRange();
    public float[] lineBuffer = new float[4];
    /** Every step-th entry is drawn; set so that about maxPointCount points are drawn. */
    public int step = 1;
    /**
     * Example: 1000 entries in view with maxPointCount 200 give step 5, so every fifth entry is
     * drawn.
     */
    public int maxPointCount = 200;
    public ChartEntry previousEntry;
    /** The band's two rows (y at [1] and [3]) and the rectangle between them. */
    public final float[] limitBuffer = new float[4];
    public final RectF limitRect = new RectF();
    /** The crosshair label. */
    public final StringBuilder labelBuilder = new StringBuilder();
    /**
     * One shared SimpleDateFormat, so it must only be used from one thread. The locale is read
     * once, here, so a later locale change does not reach it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF labelRect = new RectF();
    /**
     * Converted from dp once, at construction.
     */
    public final float padding = ChartUtils.convertDpToPixel(6f);
    public final Path highlightPath = new Path();
    /** The average line and the average/maximum/minimum captions. */
    public final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineRenderer(LineChart chart, ValueAnimator animator, ViewPort viewPort) {
        this.chart = chart;
        this.viewPort = viewPort;
        // Stroke style, so paths are drawn as lines rather than filled areas.
        renderPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStyle(Paint.Style.STROKE);
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextSize(ChartUtils.convertDpToPixel(12f));
        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        infoPaint.setColor(Color.DKGRAY);
        infoPaint.setTextSize(ChartUtils.convertDpToPixel(12f));
        infoPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
        // Dashes 6 dp long with 4 dp gaps, starting at phase 0.
        infoPaint.setPathEffect(new DashPathEffect(new float[]{
                ChartUtils.convertDpToPixel(6f), ChartUtils.convertDpToPixel(4f)}, 0f));
    }
}
