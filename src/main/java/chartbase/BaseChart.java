package chartbase;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.ArrayList;
import java.util.List;

import chartutil.ChartUtils;
import chartutil.ViewPort;
import highlight.HighlightPoint;
import highlight.LineHighlighter;
import render.LineRenderer;

/**
 * What a chart view holds besides its drawing: the data, the X axis, the viewport, the renderer,
 * the touch listener and highlight, and the jobs that wait for the first layout.
 */
public abstract class BaseChart extends View {

    public LineData data;
    public XAxis xAxis;
    public ViewPort viewPortHandler;
    public LineRenderer renderer;
    /** No animation is run: the line is always drawn whole. */
    public ValueAnimator animator;
    public ChartTouchListener touchListener;
    public LineHighlighter highlighter;
    /** The entry under the crosshair, or null. */
    public HighlightPoint highlight;
    /** Viewport jobs asked for before the chart had a size; they run after the first layout. */
    public final List<Runnable> pendingJobs = new ArrayList<>();
    /** Whether touches are handled. */
    public boolean enabled = true;
    public boolean logEnabled = false;

    private float extraTopOffset;

    public BaseChart(Context context) {
        super(context);
        // init() runs from the constructor, before a subclass's field initializers, so an override
        // must not rely on its own fields.
        init();
    }

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        viewPortHandler = new ViewPort();
        xAxis = new XAxis();
    }

    public abstract void calculateOffsets();

    /** Recomputes axes and offsets after the data (or its limits) changed. */
    public abstract void notifyDataSetChanged();

    /** Same as notifyDataSetChanged(). */
    public void f() {
        notifyDataSetChanged();
    }

    public LineRenderer getRenderer() {
        return renderer;
    }

    public void setHighlighter(LineHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    public ViewPort getViewPortHandler() {
        return viewPortHandler;
    }

    /** Extra room above the content, in dp. */
    public void setExtraTopOffset(float offset) {
        // Converted at the system density when set; the getter returns pixels.
        extraTopOffset = ChartUtils.convertDpToPixel(offset);
    }

    public float getExtraTopOffset() {
        return extraTopOffset;
    }

    /**
     * Only the top offset can be set; the other three sides are always 0.
     */
    public float getExtraRightOffset() {
        return 0f;
    }

    public float getExtraBottomOffset() {
        return 0f;
    }

    public float getExtraLeftOffset() {
        return 0f;
    }

    /** Share of the fling speed kept from one frame to the next. */
    public float getDragDecelerationFrictionCoef() {
        // The fling keeps 90 % of its speed per frame: 1000 px/s becomes 900, then 810.
        return 0.9f;
    }

    /** Takes the new size, recomputes axes and offsets, then runs the jobs that waited for it. */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero width or height is ignored, so the pending jobs keep waiting for a real size.
        if (w > 0 && h > 0) {
            // The size goes in first, so notifyDataSetChanged computes the offsets for the new
            // dimensions.
            viewPortHandler.setChartDimens(w, h);
            notifyDataSetChanged();
            // Posted, not run here, so each job runs after the current layout pass.
            for (Runnable job : pendingJobs)
                post(job);
            // Cleared so that a later size change does not run the same jobs again.
            pendingJobs.clear();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
