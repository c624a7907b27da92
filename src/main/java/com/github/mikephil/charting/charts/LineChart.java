/*
 * Draws a single-series time line chart with one left Y axis, and handles its layout, axis
 * scaling, drawing and fling scrolling in one view. notifyDataSetChanged computes the X and Y axis
 * ranges from the data and then calls calculateOffsets, which sizes the content rectangle and
 * rebuilds the value-to-pixel matrices of leftAxisTransformer. onDraw then runs a fixed sequence
 * each frame: optional Y rescaling to the visible entries, axis lines, grids, the line split into
 * two colors inside and outside a value band, the highlight crosshair with its label, summary
 * texts, axis labels and finally the time-change callback. The chart, its LineRenderer, the axis
 * painters and the touch listener all read and write the same viewPortHandler, transformer and
 * LineData fields. Axis ranges must therefore be settled before calculateOffsets runs, and offsets
 * before any pixel conversion.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.TimeChangeListener;

import chartbase.BaseChart;

import chartutil.ChartUtils;
import chartutil.DoublePoint;
import chartutil.FloatPoint;
import chartutil.ValueTransformer;
import chartutil.ViewPort;

import entry.ChartEntry;

import highlight.HighlightPoint;
import highlight.LineHighlighter;

import jobs.MoveJob;
import jobs.ViewJob;

import render.LineRenderer;
import render.XAxisPainter;
import render.YAxisPainter;

public class LineChart extends BaseChart {

    /**
     * The only Y axis. Its range comes from axisLeft.calculate in notifyDataSetChanged, and again
     * in onDraw when autoScaleMinMaxEnabled is set; calculateOffsets uses its axisMinimum and
     * axisRange for the vertical scale.
     */
    public YAxis axisLeft;


    // 网格背景画笔
    public Paint gridBackgroundPaint;
    public Paint borderPaint;

    // Y轴网格背景
    public boolean drawGridBackground = true;
    // 自动设置Y轴最大值，最小值
    public boolean autoScaleMinMaxEnabled = true;

    // 内容区域四周的最小偏移量（dp）
    public float minOffset = 15f;

    // 限制每次最大展示多少个点
    public int maxVisibleCount = 100;

    // 计算可视区域内最大X值时使用的缓存点
    public DoublePoint posForHighestVisibleX = DoublePoint.getInstance(0, 0);
    // 计算可视区域内最小X值时使用的缓存点
    public DoublePoint posForLowestVisibleX = DoublePoint.getInstance(0, 0);

    /**
     * Two-float scratch array that onSizeChanged zeroes before the base class handles the new
     * size.
     */
    public float positionBuffer[] = new float[2];

    // 是否可拖拽
    public boolean dragXEnabled = true;
    // Y轴是否可拖拽
    public boolean dragYEnabled = false;

    // 是否可设置X轴缩放
    public boolean scaleXEnabled = true;
    // 是否可设置Y轴缩放
    public boolean scaleYEnabled = false;

    // 开启双击放大功能
    public boolean doubleTapToZoomEnabled = false;

    // 是否限制X轴的时间范围并绘制平均值线
    public boolean show = true;


    /**
     * Computes the Y tick entries; onDraw reads its paints, paths and buffers directly to draw the
     * Y axis line, grid, zero line and labels.
     */
    public YAxisPainter axisRendererLeft;

    /**
     * Shared by both axis painters, the renderer and the visible-range queries, so rebuilding its
     * matrices in calculateOffsets changes every later value-to-pixel conversion in the frame.
     */
    public ValueTransformer leftAxisTransformer;

    /**
     * the renderer for the x-axis
     */
    public XAxisPainter xAxisRenderer;

    public Matrix zoomMatrixBuffer = new Matrix();

    /**
     * Scratch rectangle reused by onDraw for the line and highlight clip regions, so no rectangle
     * is allocated per frame.
     */
    public RectF clipBounds = new RectF();

    // 内容区域的额外偏移量
    public RectF offsetsBuffer = new RectF();

    /**
     * Called at the end of every onDraw with the visible X range truncated to long, plus data.j(),
     * data.k(), data.r and data.w.
     */
    public TimeChangeListener onTimeChangeListener;

    // 用于计算绘制图形的时间
    public long totalTime = 0;
    /**
     * Updated together with totalTime, and only when logEnabled is set. Their quotient is the
     * average draw time written to the log, in whole milliseconds because both are longs.
     */
    public long drawCycles = 0;

    // X轴至少显示的时间范围（秒）
    public float maxTimeRange = 2592000f;

    public LineChart(Context context) {
        super(context);
    }



    /**
     * Rebuilds the content rectangle and both matrices of leftAxisTransformer. It must run after
     * the axis ranges change and once the view size is known, because both the insets and the
     * scales depend on them.
     */
    @Override
    public void calculateOffsets() {

        // Starts from offsetsBuffer, so any extra insets stored there are added to the label space
        // computed below.
        RectF vRect = offsetsBuffer;
        float left = vRect.left + 0;
        float top = vRect.top + 0;
        float right = vRect.right + 0;
        float bottom = vRect.bottom + 0;
        // YAxisLabelPosition.OUTSIDE_CHART
        if (axisLeft.enabled && axisLeft.drawLabels &&
                axisLeft.G == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            // Reserves room left of the content for Y labels drawn outside the chart: the widest
            // label, truncated to whole pixels, plus xOffset on each side. When axisLeft.H is
            // positive and finite it is converted from dp and caps that width. For example, a 40
            // px label with xOffset 5 needs 50 px, and a 30 px cap limits the inset to 30.
            Paint _p = axisRendererLeft.labelPaint;
            _p.setTextSize(axisLeft.textSize);

            String maxLabel = axisLeft.getLongestLabel();

            float xLeft = (float) (int) _p.measureText(maxLabel);
            float leftAxisWidth = xLeft + axisLeft.xOffset * 2f;
            float maxWidth = axisLeft.H;
            if (maxWidth > 0f && maxWidth != Float.POSITIVE_INFINITY) {
                maxWidth = ChartUtils.convertDpToPixel(maxWidth);
            }
            left += Math.max(0f,
                    Math.min(leftAxisWidth,
                            maxWidth > 0.0
                                    ? maxWidth
                                    : leftAxisWidth));
        }

        // X轴是否需要绘制
        if (this.xAxis.enabled && this.xAxis.drawLabels) {
            // Adds xAxis.C plus yOffset below the content for BOTTOM and BOTH_SIDED, and above it
            // for TOP. The inside positions add no inset.
            float xlabelwidth = this.xAxis.C + this.xAxis.yOffset;
            XAxis.XAxisPosition _p = this.xAxis.E;
            if (_p == XAxis.XAxisPosition.BOTTOM) {
                bottom += xlabelwidth;
            } else if (_p == XAxis.XAxisPosition.TOP) {
                top += xlabelwidth;
            } else if (_p == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += xlabelwidth;
            }
        }

        // offset for minimum top and bottom
        bottom += this.getExtraBottomOffset();
        right += this.getExtraRightOffset();
        top += this.getExtraTopOffset();
        left += this.getExtraLeftOffset();

        // Every side gets at least minOffset dp. At a density of 3 the default 15 dp gives 45 px,
        // so on a 1080 px wide view with no right inset the content ends at x = 1035.
        float minOffset = ChartUtils.convertDpToPixel(this.minOffset);

        ViewPort p = viewPortHandler;
        p.contentRect.set(
                Math.max(minOffset, left),
                Math.max(minOffset, top),
                p.chartWidth - Math.max(minOffset, right),
                p.chartHeight - Math.max(minOffset, bottom));

        if (logEnabled) {
            Log.i("MPAndroidChart", "offsetLeft: " + left +
                    ", offsetTop: " + top +
                    ", offsetRight: " + right +
                    ", offsetBottom: " + bottom);
            Log.i("MPAndroidChart", "Content: " + viewPortHandler.contentRect.toString());
        }

        ValueTransformer vtmp = leftAxisTransformer;
        // The offset matrix moves the origin to the content's bottom-left corner: content left
        // horizontally, and chartHeight minus the bottom offset vertically.
        vtmp.offsetMatrix.reset();
        vtmp.offsetMatrix.postTranslate(vtmp.viewPort.contentRect.left,
                vtmp.viewPort.chartHeight - vtmp.viewPort.offsetBottom());

        if (logEnabled)
            Log.i("MPAndroidChart", "Preparing Value-Px Matrix, xmin: " + this.xAxis.axisMinimum + ", xmax: "
                    + this.xAxis.axisMaximum + ", xdelta: " + this.xAxis.axisRange);

        ValueTransformer vtmp2 = leftAxisTransformer;
        float xMin = this.xAxis.axisMinimum;
        float xRange = this.xAxis.axisRange;
        float yRange = axisLeft.axisRange;
        float yMin = axisLeft.axisMinimum;

        // Pixels per value unit on each axis. A zero range with a non-zero content size divides to
        // infinity, and that case is turned into a scale of 0 so the matrix never holds an
        // infinite factor.
        float scaleX = vtmp2.viewPort.contentWidth() / xRange;
        float scaleY =  vtmp2.viewPort.contentRect.height()  / yRange;

        if ( Float.isInfinite( scaleX ) )
            scaleX = 0;

        if ( Float.isInfinite( scaleY ) )
            scaleY = 0;

        // Subtracts the axis minimums, then scales and flips Y so larger values move upward from
        // the bottom origin. With yMin 0, yRange 100 and 500 px of content height, scaleY is 5 and
        // y = 20 becomes -100, which is 100 px above the content bottom once the offset
        // translation is added.
        vtmp2.valueMatrix.reset();
        vtmp2.valueMatrix.postTranslate(-xMin, -yMin);
        vtmp2.valueMatrix.postScale(scaleX, -scaleY);
    }

    /**
     * Relies on viewPortHandler, animator and xAxis set up by super.init(). Objects are built in
     * dependency order: the transformer exists before both painters receive it, and the touch
     * listener is bound to viewPortHandler.touchMatrix.
     */
    @Override
    public void init() {
        super.init();

        renderer = new LineRenderer(this, animator, viewPortHandler);

        axisLeft = new YAxis();

        leftAxisTransformer = new ValueTransformer(viewPortHandler);

        axisRendererLeft = new YAxisPainter(viewPortHandler, axisLeft, leftAxisTransformer);

        xAxisRenderer = new XAxisPainter(viewPortHandler, xAxis, leftAxisTransformer);

        setHighlighter(new LineHighlighter(this));

        touchListener = new com.github.mikephil.charting.listener.BarLineChartTouchListener(this, viewPortHandler.touchMatrix, 3f);

        // Fills the content rectangle in onDraw when drawGridBackground is set.
        gridBackgroundPaint = new Paint();
        gridBackgroundPaint.setStyle(Paint.Style.FILL);
        gridBackgroundPaint.setColor(Color.rgb(255, 255, 255));

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#cc555555"));
        // The width is converted from 1 dp so the stroke keeps the same physical thickness on
        // every screen density.
        borderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(1f));
    }

    @Override
    public void notifyDataSetChanged() {

        // With no data the method only logs and returns, leaving the previous axes and offsets
        // untouched.
        if (data == null) {
            if (logEnabled)
                Log.i("MPAndroidChart", "Preparing... DATA NOT SET.");
            return;
        } else {
            if (logEnabled)
                Log.i("MPAndroidChart", "Preparing...");
        }

        // 数据的时间跨度不足时，X轴至少显示maxTimeRange范围内的数据
        if(show){
            // When show is set, the X axis spans at least maxTimeRange ending at data.i. With
            // data.i = 1000, data.j = 900 and maxTimeRange 500, the span of 100 is too short, so
            // the axis is computed from 500 to 1000. With data.j = 200 the span of 800 is kept and
            // the axis starts at 200.
            float mm = data.i - data.j < maxTimeRange ? data.i - maxTimeRange : data.j;
            this.xAxis.calculate(mm, data.i);
        }else{
            this.xAxis.calculate(data.j, data.i);
        }

        // Ticks are computed only after both calculate calls. calculateOffsets comes last so the
        // matrices use the new minimums and ranges.
        axisLeft.calculate(data.k(), data.j());

        axisRendererLeft.computeAxis(this.axisLeft.axisMinimum, this.axisLeft.axisMaximum, false);

        xAxisRenderer.computeAxis(this.xAxis.axisMinimum, this.xAxis.axisMaximum, false);

        calculateOffsets();
    }

    @Override
    public void clearAnimation() {
        // touchListener is cast to BarLineChartTouchListener here and in other methods. init
        // installs that type, and a listener of any other type would make these casts throw
        // ClassCastException.
        super.clearAnimation();
        ((com.github.mikephil.charting.listener.BarLineChartTouchListener) touchListener).f();
    }

    /**
     * Depends on calculateOffsets having run. When autoscaling is on it is re-run mid-frame, so
     * the grid background drawn first uses the previous content rectangle while all later drawing
     * uses the rescaled Y axis.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null) {
            return;
        }

        long startime = System.currentTimeMillis();
        /*
           网格背景色填充
         */
        if (drawGridBackground)
            canvas.drawRect(viewPortHandler.contentRect, gridBackgroundPaint);

        /*
           Y轴自动设置最大值、最小值
         */
        if (autoScaleMinMaxEnabled) {
            // Rescales Y to the visible X window. data.g and data.h are first set to sentinels.
            // The scan then runs from the DOWN-rounded index at the left edge to the UP-rounded
            // index at the right edge, keeps the largest y in g and the smallest in h, and skips
            // entries whose valid flag is false.
            float xLeftPx = getLowestVisibleX();
            float xRightPx = getHighestVisibleX();

            LineData tdata = data;

            final List<ChartEntry> values = tdata.f;

            if (values != null && !values.isEmpty()) {
                tdata.g = -Float.MAX_VALUE;
                tdata.h = Float.MAX_VALUE;

                int from = tdata.i(xLeftPx, Float.NaN, LineData.Rounding.DOWN);
                int to = tdata.i(xRightPx, Float.NaN, LineData.Rounding.UP);

                if (to >= from) {
                    for (int i = from; i <= to; i++) {

                        ChartEntry e = values.get(i);

                        if (!e.valid)
                            continue;

                        if (e.y < tdata.h)
                            tdata.h = e.y;

                        if (e.y > tdata.g)
                            tdata.g = e.y;
                    }
                    // If every entry in the window was invalid, the sentinels are still in place,
                    // and g = 1, h = -1 are substituted so the axis gets a finite range.
                    if (tdata.g == -Float.MAX_VALUE) {
                        tdata.g = 1f;
                    }
                    if (tdata.h == Float.MAX_VALUE) {
                        tdata.h = -1f;
                    }
                }
            }

            // Uses the same data.k() and data.j() calls as notifyDataSetChanged. calculateOffsets
            // follows so the value matrix picks up the new Y scale before anything is drawn
            // through it.
            axisLeft.calculate(data.k(), data.j());

            calculateOffsets();
        }

        /*
           计算Y轴、X轴的刻度
         */
        if (axisLeft.enabled) {
            // Tick entries are recomputed every frame so they follow any axis bounds changed by
            // the autoscaling above.
            axisRendererLeft.computeAxis(axisLeft.axisMinimum, axisLeft.axisMaximum, false);
        }

        if (this.xAxis.enabled) {
            xAxisRenderer.computeAxis(this.xAxis.axisMinimum, this.xAxis.axisMaximum, false);
        }

        // X轴的轴线
        XAxisPainter xLineRenderer = xAxisRenderer;
        // BOTH_SIDED matches both conditions, so it gets a line on the top and on the bottom edge
        // of the content. The path effect is cleared so a dash effect set on the shared paint
        // elsewhere does not apply to the axis line.
        if (xLineRenderer.xAxis.drawAxisLine && xLineRenderer.xAxis.enabled) {
            xLineRenderer.axisLinePaint.setColor(xLineRenderer.xAxis.axisLineColor);
            xLineRenderer.axisLinePaint.setStrokeWidth(xLineRenderer.xAxis.axisLineWidth);
            xLineRenderer.axisLinePaint.setPathEffect(null);
            XAxis.XAxisPosition position = xLineRenderer.xAxis.E;
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE
                    || position == XAxis.XAxisPosition.BOTH_SIDED) {
                RectF content = xLineRenderer.viewPort.contentRect;
                canvas.drawLine(content.left, content.top, content.right, content.top,
                        xLineRenderer.axisLinePaint);
            }
            XAxis.XAxisPosition position1 = xLineRenderer.xAxis.E;
            if (position1 == XAxis.XAxisPosition.BOTTOM || position1 == XAxis.XAxisPosition.BOTTOM_INSIDE
                    || position1 == XAxis.XAxisPosition.BOTH_SIDED) {
                RectF content = xLineRenderer.viewPort.contentRect;
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom,
                        xLineRenderer.axisLinePaint);
            }
        }

        // Y轴的轴线
        YAxisPainter yLineRenderer = axisRendererLeft;
        // The Y axis line is drawn on the left content edge whatever the label position.
        if (yLineRenderer.yAxis.enabled && yLineRenderer.yAxis.drawAxisLine) {
            yLineRenderer.axisLinePaint.setColor(yLineRenderer.yAxis.axisLineColor);
            yLineRenderer.axisLinePaint.setStrokeWidth(yLineRenderer.yAxis.axisLineWidth);
            RectF content = yLineRenderer.viewPort.contentRect;
            canvas.drawLine(content.left, content.top, content.left, content.bottom,
                    yLineRenderer.axisLinePaint);
        }

        // X轴的网格区域
        if (this.xAxis.drawGridLinesBehindData) {
            // The clip is widened by the grid line width on each side so lines on the content
            // edges are not cut in half. gridBuffer is filled with each tick value twice and
            // converted to pixels; only the even slots are then read as x positions.
            XAxisPainter xGridRenderer = xAxisRenderer;
            if (xGridRenderer.xAxis.drawGridLines && xGridRenderer.xAxis.enabled) {
                int save = canvas.save();
                xGridRenderer.gridClipRect.set(xGridRenderer.viewPort.contentRect);
                xGridRenderer.gridClipRect.inset(-xGridRenderer.axis.gridLineWidth, 0f);
                canvas.clipRect(xGridRenderer.gridClipRect);
                if (xGridRenderer.gridBuffer.length != xGridRenderer.axis.entryCount * 2) {
                    xGridRenderer.gridBuffer = new float[xGridRenderer.xAxis.entryCount * 2];
                }
                float[] positions = xGridRenderer.gridBuffer;
                for (int i = 0; i < positions.length; i += 2) {
                    float[] entries = xGridRenderer.xAxis.entries;
                    positions[i] = entries[i / 2];
                    positions[i + 1] = entries[i / 2];
                }
                xGridRenderer.transformer.pointValuesToPixel(positions);
                xGridRenderer.gridPaint.setColor(xGridRenderer.xAxis.gridColor);
                xGridRenderer.gridPaint.setStrokeWidth(xGridRenderer.xAxis.gridLineWidth);
                xGridRenderer.gridPaint.setPathEffect(xGridRenderer.xAxis.gridDashPathEffect);
                Path gridPath = xGridRenderer.gridPath;
                gridPath.reset();
                // Each vertical line is its own path, drawn and then reset, so separate lines are
                // never joined into one stroke.
                for (int i = 0; i < positions.length; i += 2) {
                    float x = positions[i];
                    gridPath.moveTo(x, xGridRenderer.viewPort.contentRect.bottom);
                    gridPath.lineTo(x, xGridRenderer.viewPort.contentRect.top);
                    canvas.drawPath(gridPath, xGridRenderer.gridPaint);
                    gridPath.reset();
                }
                canvas.restoreToCount(save);
            }
        }

        // Y轴的网格区域
        if (axisLeft.drawGridLinesBehindData) {
            // Horizontal grid lines use the odd slots of getTransformedPositions as pixel y. The
            // clip is widened vertically by the line width for the same reason as the X grid.
            YAxisPainter yGridRenderer = axisRendererLeft;
            if (yGridRenderer.yAxis.enabled) {
                if (yGridRenderer.yAxis.drawGridLines) {
                    int save = canvas.save();
                    yGridRenderer.gridClipRect.set(yGridRenderer.viewPort.contentRect);
                    yGridRenderer.gridClipRect.inset(0f, -yGridRenderer.axis.gridLineWidth);
                    canvas.clipRect(yGridRenderer.gridClipRect);
                    float[] positions = yGridRenderer.getTransformedPositions();
                    yGridRenderer.gridPaint.setColor(yGridRenderer.yAxis.gridColor);
                    yGridRenderer.gridPaint.setStrokeWidth(yGridRenderer.yAxis.gridLineWidth);
                    yGridRenderer.gridPaint.setPathEffect(yGridRenderer.yAxis.gridDashPathEffect);
                    Path gridPath = yGridRenderer.gridPath;
                    gridPath.reset();
                    for (int i = 0; i < positions.length; i += 2) {
                        gridPath.moveTo(yGridRenderer.viewPort.contentRect.left, positions[i + 1]);
                        gridPath.lineTo(yGridRenderer.viewPort.contentRect.right, positions[i + 1]);
                        canvas.drawPath(gridPath, yGridRenderer.gridPaint);
                        gridPath.reset();
                    }
                    canvas.restoreToCount(save);
                }
                // Y轴的零值线
                if (yGridRenderer.yAxis.D) {
                    // Runs when axisLeft.D is set, independent of drawGridLines. It draws across
                    // the content at the pixel y of value 0, with color axisLeft.E and width
                    // axisLeft.F, and widens the clip by that width.
                    int save = canvas.save();
                    yGridRenderer.zeroLineClipRect.set(yGridRenderer.viewPort.contentRect);
                    yGridRenderer.zeroLineClipRect.inset(0f, -yGridRenderer.yAxis.F);
                    canvas.clipRect(yGridRenderer.zeroLineClipRect);
                    DoublePoint zeroPos = yGridRenderer.transformer.getPixelForValues(0f, 0f);
                    yGridRenderer.zeroLinePaint.setColor(yGridRenderer.yAxis.E);
                    yGridRenderer.zeroLinePaint.setStrokeWidth(yGridRenderer.yAxis.F);
                    Path zeroLinePath = yGridRenderer.zeroLinePath;
                    zeroLinePath.reset();
                    zeroLinePath.moveTo(yGridRenderer.viewPort.contentRect.left, (float) zeroPos.y);
                    zeroLinePath.lineTo(yGridRenderer.viewPort.contentRect.right, (float) zeroPos.y);
                    canvas.drawPath(zeroLinePath, yGridRenderer.zeroLinePaint);
                    canvas.restoreToCount(save);
                }
            }
        }

        /*
           绘制折线
         */
        int clipRestoreCount = canvas.save();
        // The line is clipped to the content plus one pixel above and below, so a stroke lying
        // exactly on the top or bottom edge is not cut off.
        RectF contentRect = viewPortHandler.contentRect;
        clipBounds.set(contentRect);
        canvas.clipRect(contentRect.left, contentRect.top - 1, contentRect.right, contentRect.bottom + 1);


        LineRenderer vRenderer = renderer;
        LineData tdata = vRenderer.chart.getLineData();
        // step is reset to 1 on each frame and raised below only when show is set.
        vRenderer.step = 1;

        // 计算可视区域内的数据下标范围
        LineRenderer.VisibleRange bounds = vRenderer.visibleRange;
        LineChart boundsChart = vRenderer.chart;
        // 1 clamped to [0, 1] is 1, so range is simply max minus min.
        float phaseX = Math.max(0f, Math.min(1f, 1f));
        float lowestVisibleX = boundsChart.getLowestVisibleX();
        float highestVisibleX = boundsChart.getHighestVisibleX();
        // Finds the entries nearest the visible edges, rounding outward, and turns them into list
        // indices; a missing entry gives index 0. For example, visible entries at indices 13 to
        // 512 give min 13, max 512 and range 499.
        ChartEntry entryLow = tdata.h(lowestVisibleX, Float.NaN, LineData.Rounding.DOWN);
        ChartEntry entryHigh = tdata.h(highestVisibleX, Float.NaN, LineData.Rounding.UP);
        bounds.min = entryLow == null ? 0 : tdata.f.indexOf(entryLow);
        int maxIndex;
        if (entryHigh == null) {
            maxIndex = 0;
        } else {
            maxIndex = tdata.f.indexOf(entryHigh);
        }
        bounds.max = maxIndex;
        bounds.range = (int) ((maxIndex - bounds.min) * phaseX);

        int range = vRenderer.visibleRange.range;
        int count = range + 0;
        // Nothing is drawn when the range is 0, for example when both edges resolve to the same
        // entry.
        if (range > 0) {
            if (vRenderer.chart.show) {
                // Thins the line to about maxPointCount points by skipping entries. A range of 500
                // with maxPointCount 100 gives step 5, while any range below 200 keeps step 1
                // because of the max with 1.
                vRenderer.step = Math.max(count / vRenderer.maxPointCount, 1);
            }
            vRenderer.renderPaint.setStrokeWidth(tdata.b);
            vRenderer.renderPaint.setStyle(Paint.Style.STROKE);
            // Here previousEntry only checks that the entry at min exists. Inside the loop it is
            // reassigned to the entry step positions back.
            if ((vRenderer.previousEntry = tdata.f(vRenderer.visibleRange.min)) != null) {
                LineRenderer.VisibleRange visible = vRenderer.visibleRange;
                int index = visible.min;
                int step = vRenderer.step;
                // 起点对齐到步长的整数倍
                if (step > 1) {
                    // Example: min 13 with step 5 leaves remainder 3, so drawing starts at index
                    // 10 and range grows by 3. The sampled indices stay multiples of 5, and the
                    // same entries are picked wherever the view is scrolled.
                    int remainder = index % step;
                    if (remainder != 0) {
                        index -= remainder;
                        visible.range += remainder;
                    }
                }
                // Four floats per segment (x0, y0, x1, y1). The loop writes at most one segment
                // per pass, and there are at most range + 1 passes, so this size is enough.
                vRenderer.lineBuffer = new float[(visible.range + 1) * 4];
                double sum = 0.0;
                tdata.w.clear();
                int pointCount = 0;
                // Each pass joins the entry step positions back to the current one; at index 0
                // both ends are the same entry. A segment is written only when both ends exist and
                // are valid, so invalid entries leave gaps. Both y values are shifted by data.m,
                // and each segment's end y is summed and appended to data.w.
                for (; index <= vRenderer.visibleRange.max && index < tdata.e(); index += vRenderer.step) {
                    vRenderer.previousEntry = tdata.f(index == 0 ? 0 : index - vRenderer.step);
                    ChartEntry e = tdata.f(index);
                    ChartEntry previous = vRenderer.previousEntry;
                    if (previous != null) {
                        boolean previousValid = previous.valid;
                        if (previousValid && e != null && e.valid) {
                            float currentY = e.y;
                            float previousY = previous.y;
                            if (previousValid) {
                                float[] buffer = vRenderer.lineBuffer;
                                buffer[pointCount++] = previous.x;
                                float offset = tdata.m;
                                buffer[pointCount++] = (previousY + offset) * 1;
                                buffer[pointCount++] = e.x;
                                float y = (currentY + offset) * 1;
                                buffer[pointCount++] = y;
                                sum += (double) y;
                                tdata.w.add(Float.valueOf(y));
                            }
                        }
                    }
                }
                // data.r becomes the mean of the stored end values; shifted values 10, 20 and 30
                // give 20. When no segment was written, r keeps its previous value.
                if (tdata.w.size() > 0) {
                    tdata.r = (float) (sum / tdata.w.size());
                }
                // Only slots 1 and 3 are set, from data.p and data.q. After conversion they are
                // the pixel y bounds of limitRect, a horizontal band across the content width; the
                // x slots are not read.
                float[] limits = vRenderer.limitBuffer;
                limits[1] = tdata.p * 1;
                limits[3] = tdata.q * 1;
                vRenderer.chart.getTransformer().pointValuesToPixel(vRenderer.limitBuffer);
                RectF limitRect = vRenderer.limitRect;
                RectF rendererContent = vRenderer.viewPort.contentRect;
                limitRect.set(rendererContent.left, vRenderer.limitBuffer[1], rendererContent.right,
                        vRenderer.limitBuffer[3]);
                // The line buffer is converted to pixels in place. pointCount still counts floats,
                // which is the count drawLines expects.
                vRenderer.chart.getTransformer().pointValuesToPixel(vRenderer.lineBuffer);
                // 限值区域外的线段
                if (Build.VERSION.SDK_INT > 26) {
                    // Segments outside the band are drawn in color data.l. On API levels above 26,
                    // clipOutRect removes the band so they appear only outside it. On lower levels
                    // the whole line is drawn in that color, and the band part is painted over by
                    // the next step.
                    vRenderer.renderPaint.setColor(tdata.l.intValue());
                    canvas.save();
                    canvas.clipOutRect(vRenderer.limitRect);
                    canvas.drawLines(vRenderer.lineBuffer, 0, pointCount, vRenderer.renderPaint);
                    canvas.restore();
                } else {
                    vRenderer.renderPaint.setColor(tdata.l.intValue());
                    canvas.drawLines(vRenderer.lineBuffer, 0, pointCount, vRenderer.renderPaint);
                }
                // 限值区域内的线段
                vRenderer.renderPaint.setColor(tdata.c());
                // The band part is redrawn in data.c(), clipped to limitRect, so a segment
                // crossing the band edge changes color exactly at the edge.
                canvas.save();
                canvas.clipRect(vRenderer.limitRect);
                canvas.drawLines(vRenderer.lineBuffer, 0, pointCount, vRenderer.renderPaint);
                canvas.restore();
            }
            vRenderer.renderPaint.setPathEffect(null);
        }

        // Removes clipping rectangle
        canvas.restoreToCount(clipRestoreCount);

        /*
           绘制十字线
         */
        int clipRestoreCount2 = canvas.save();
        // The clip spans the content horizontally but starts at the top of the view, so the label
        // box drawn from y = 0, above the content, stays visible.
        RectF highlightContent = viewPortHandler.contentRect;
        clipBounds.set(highlightContent.left, 0 - 0, highlightContent.right,
                highlightContent.bottom + 0);

        canvas.clipRect(clipBounds);

        HighlightPoint h = highlight;
        if (h != null ) {
            LineRenderer vRenderer2 = renderer;
            LineData tdata2 = vRenderer2.chart.getLineData();

            boolean invalid;
            if (tdata2 != null) {

                // The highlight is kept only if data.g finds an entry for it, that entry's index
                // is below data.e(), and its pixel x lies within the content. Otherwise it is
                // marked invalid and cleared below.
                ChartEntry e = tdata2.g(h.x, h.y);
                boolean inRange;
                if (e != null) {
                    float index = tdata2.f.indexOf(e);
                    float entryCount = tdata2.e();
                    inRange = !(index >= entryCount * 1);
                } else {
                    inRange = false;
                }

                if (inRange) {
                    ValueTransformer transformer = vRenderer2.chart.getTransformer();
                    // 将数据源刻度转换成坐标
                    double transfermed = transformer.getPixelForValues(e.x, e.y * 1).x;
                    RectF content = vRenderer2.viewPort.contentRect;
                    if (!(transfermed < content.left) && !(transfermed > content.right)) {
                        float x = (float) transfermed;
                        long timeSpan = tdata2.v;
                        vRenderer2.highlightPaint.setColor(tdata2.e);
                        vRenderer2.highlightPaint.setStrokeWidth(tdata2.d);
                        vRenderer2.highlightPaint.setPathEffect(null);
                        // When data.c is false nothing is drawn, yet the highlight still counts as
                        // valid and is kept.
                        if (tdata2.c) {
                            vRenderer2.labelBuilder.setLength(0);
                            // The label reads "No Data" when the entry data.g returns for h.x with
                            // y 0 is invalid. Otherwise it is h.y shifted by data.m with data.o
                            // decimals and the suffix data.n, followed by the date of h.x plus
                            // data.v, read as seconds since the epoch.
                            if (!tdata2.g(h.x, 0).valid) {
                                vRenderer2.labelBuilder.append("No Data");
                            } else {

                                String ystr = String.format("%." + tdata2.o + "f%s ", h.y + tdata2.m,
                                        tdata2.n);

                                vRenderer2.labelBuilder.append(ystr);

                                vRenderer2.labelBuilder.append(vRenderer2.dateFormat.format(
                                        new Date(TimeUnit.SECONDS.toMillis((long) (h.x) + timeSpan))));
                            }
                            float w = vRenderer2.labelTextPaint.measureText(vRenderer2.labelBuilder.toString());
                            float d = Math.abs(vRenderer2.labelTextPaint.ascent());
                            // The box is centered on x and pushed back inside the content when it
                            // would overflow. With content starting at 0, x = 10, text width 60
                            // and padding 8, left would be -28, so the box spans 0 to 76 instead.
                            float left = x - w / 2 - vRenderer2.padding;
                            float right = x + w / 2 + vRenderer2.padding;
                            RectF labelContent = vRenderer2.viewPort.contentRect;
                            if (left < labelContent.left) {
                                vRenderer2.labelRect.left = labelContent.left;
                                vRenderer2.labelRect.right = labelContent.left + w + vRenderer2.padding * 2;
                            } else if (right > labelContent.right) {
                                vRenderer2.labelRect.left = labelContent.right - w - vRenderer2.padding * 2;
                                vRenderer2.labelRect.right = labelContent.right;
                            } else {
                                vRenderer2.labelRect.left = left;
                                vRenderer2.labelRect.right = right;
                            }
                            // The box starts at the top of the view and is as tall as the text
                            // ascent plus one padding.
                            vRenderer2.labelRect.top = 0;
                            vRenderer2.labelRect.bottom = d + vRenderer2.padding;
                            // The band color is used only when h.y + tdata2.m lies within
                            // [tdata2.q, tdata2.p] and the entry at h.x is valid. Otherwise the
                            // color is tdata2.l, matching the line outside the band.
                            if (!(h.y + tdata2.m < tdata2.q) && !(h.y + tdata2.m > tdata2.p)
                                    && tdata2.g(h.x, 0).valid) {

                                vRenderer2.labelBackgroundPaint.setColor(tdata2.c());
                                vRenderer2.highlightPaint.setColor(tdata2.c());
                            } else {

                                vRenderer2.labelBackgroundPaint.setColor(tdata2.l.intValue());
                                vRenderer2.highlightPaint.setColor(tdata2.l.intValue());
                            }
                            // Corner radius is half the padding, and the text baseline sits
                            // padding/1.5 above the box bottom. The vertical line then runs from
                            // the box bottom to the content bottom, so it never crosses the label.
                            canvas.drawRoundRect(vRenderer2.labelRect, vRenderer2.padding / 2,
                                    vRenderer2.padding / 2, vRenderer2.labelBackgroundPaint);

                            canvas.drawText(vRenderer2.labelBuilder.toString(), vRenderer2.labelRect.left
                                    + vRenderer2.padding, vRenderer2.labelRect.bottom - vRenderer2.padding / 1.5f,
                                    vRenderer2.labelTextPaint);
                            vRenderer2.highlightPath.reset();
                            vRenderer2.highlightPath.moveTo(x, d + vRenderer2.padding);
                            vRenderer2.highlightPath.lineTo(x, vRenderer2.viewPort.contentRect.bottom);
                            canvas.drawPath(vRenderer2.highlightPath, vRenderer2.highlightPaint);
                        }
                        invalid = false;
                    } else {
                        invalid = true;
                    }
                } else {
                    invalid = true;
                }
            } else {
                invalid = true;
            }
            // Clearing highlight together with touchListener.c stops the crosshair from being
            // drawn until a new highlight is set.
            if (invalid) {
                highlight = null;
                touchListener.c = null;
            }
        }

        canvas.restoreToCount(clipRestoreCount2);

        // 绘制最大值和平均值
        LineRenderer vRenderer3 = renderer;
        // With show set, a horizontal line marks data.r, the mean computed during the line pass,
        // labelled with data.s. Texts built from data.t with data.j() and from data.u with
        // data.k() are placed 30 dp from the top and just above the content bottom. Every number
        // uses data.o decimals and the suffix data.n.
        LineData tdata3 = data;
        LineChart chart3 = vRenderer3.chart;
        if (chart3.show) {
            // Only the y of this point is used after conversion to pixels.
            float[] ptsRegular = new float[]{0, tdata3.r};

            chart3.getTransformer().pointValuesToPixel(ptsRegular);
            vRenderer3.infoPaint.setStyle(Paint.Style.STROKE);
            RectF infoContent = vRenderer3.viewPort.contentRect;
            canvas.drawLine(infoContent.left, ptsRegular[1], infoContent.right,
                    ptsRegular[1], vRenderer3.infoPaint);
            vRenderer3.infoPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(
                    String.format("%s %." + tdata3.o + "f%s", tdata3.s,
                            tdata3.r, tdata3.n),
                    vRenderer3.viewPort.contentRect.left, ptsRegular[1] - vRenderer3.padding / 2,
                    vRenderer3.infoPaint);
            canvas.drawText(
                    String.format("%s %." + tdata3.o + "f%s", tdata3.t,
                            tdata3.j(), tdata3.n),
                    vRenderer3.viewPort.contentRect.left, ChartUtils.convertDpToPixel(30),
                    vRenderer3.infoPaint);
            String s = String.format("%s %." + tdata3.o + "f%s", tdata3.u,
                    tdata3.k(), tdata3.n);
            canvas.drawText(s,
                    vRenderer3.viewPort.contentRect.left, vRenderer3.viewPort.contentRect.bottom
                            - vRenderer3.padding / 2, vRenderer3.infoPaint);
        } else {
            // Without show, the two texts are drawn at 45 dp in black with the suffix in
            // parentheses, and the second is placed 45 dp below the content bottom. This size and
            // color remain set on infoPaint afterwards, since the show branch does not set them.
            vRenderer3.infoPaint.setTextSize(ChartUtils.convertDpToPixel(45));
            vRenderer3.infoPaint.setColor(Color.BLACK);
            canvas.drawText(
                    String.format("%s %." + tdata3.o + "f(%s)", tdata3.t,
                            tdata3.j(), tdata3.n),
                    vRenderer3.viewPort.contentRect.left, ChartUtils.convertDpToPixel(45), vRenderer3.infoPaint);
            String s = String.format("%s %." + tdata3.o + "f(%s)", tdata3.u,
                    tdata3.k(), tdata3.n);
            canvas.drawText(s,
                    vRenderer3.viewPort.contentRect.left,
                    ChartUtils.convertDpToPixel(45) + vRenderer3.viewPort.contentRect.bottom,
                    vRenderer3.infoPaint);
        }

        // X轴的刻度ラベル
        XAxisPainter xLabelRenderer = xAxisRenderer;
        // For positions outside the content, the y given to drawLabels is yOffset beyond the
        // content edge. For inside positions it is moved inward by yOffset plus xAxis.C. The
        // anchor has x 0.5, with y 0 for the bottom positions and y 1 for the top ones. BOTH_SIDED
        // draws only the bottom row.
        if (xLabelRenderer.xAxis.enabled && xLabelRenderer.xAxis.drawLabels) {

            float xoffset = xLabelRenderer.xAxis.yOffset;

            xLabelRenderer.labelPaint.setTypeface(null);
            xLabelRenderer.labelPaint.setTextSize(xLabelRenderer.xAxis.textSize);
            xLabelRenderer.labelPaint.setColor(xLabelRenderer.xAxis.textColor);

            FloatPoint pointF = FloatPoint.getInstance(0, 0);

            XAxis _p = xLabelRenderer.xAxis;
            if (_p.E == XAxis.XAxisPosition.BOTH_SIDED) {
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                xLabelRenderer.drawLabels(canvas, xLabelRenderer.viewPort.contentRect.bottom + xoffset, pointF);
            } else if (_p.E == XAxis.XAxisPosition.TOP) {
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                xLabelRenderer.drawLabels(canvas, xLabelRenderer.viewPort.contentRect.top - xoffset, pointF);
            } else if (_p.E == XAxis.XAxisPosition.TOP_INSIDE) {
                pointF.x = 0.5f;
                pointF.y = 1.0f;
                xLabelRenderer.drawLabels(canvas, xLabelRenderer.viewPort.contentRect.top + xoffset
                        + _p.C, pointF);
            } else if (_p.E == XAxis.XAxisPosition.BOTTOM) {
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                xLabelRenderer.drawLabels(canvas, xLabelRenderer.viewPort.contentRect.bottom + xoffset, pointF);
            } else if (_p.E == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                pointF.x = 0.5f;
                pointF.y = 0.0f;
                xLabelRenderer.drawLabels(canvas, xLabelRenderer.viewPort.contentRect.bottom - xoffset
                        - _p.C, pointF);
            }
            // The anchor was taken from the FloatPoint pool and is returned to it once the labels
            // are drawn.
            FloatPoint.pool.recycle(pointF);
        }

        // Y轴的刻度ラベル
        YAxisPainter yLabelRenderer = axisRendererLeft;
        if (yLabelRenderer.yAxis.enabled && yLabelRenderer.yAxis.drawLabels) {
            float[] positions = yLabelRenderer.getTransformedPositions();
            yLabelRenderer.labelPaint.setTypeface(null);
            yLabelRenderer.labelPaint.setTextSize(yLabelRenderer.yAxis.textSize);
            yLabelRenderer.labelPaint.setColor(yLabelRenderer.yAxis.textColor);
            float xoffset = yLabelRenderer.yAxis.xOffset;
            Rect textBounds = ChartUtils.textHeightRect;
            textBounds.set(0, 0, 0, 0);
            yLabelRenderer.labelPaint.getTextBounds("A", 0, 1, textBounds);
            // Labels are shifted down by the height of "A" divided by 2.5, plus yOffset, which
            // places the text roughly centered on each grid line's pixel y.
            float yoffset = textBounds.height() / 2.5f + yLabelRenderer.yAxis.yOffset;
            float xPos;
            // Outside labels are right-aligned just left of the content; inside labels are
            // left-aligned just right of the content's left edge.
            if (yLabelRenderer.yAxis.G == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                yLabelRenderer.labelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = yLabelRenderer.viewPort.contentRect.left - xoffset;
            } else {
                yLabelRenderer.labelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = yLabelRenderer.viewPort.contentRect.left + xoffset;
            }
            // Index 0 is skipped unless axisLeft.C is set, and the loop stops before entryCount -
            // 1, so the last entry is never labelled. With 6 entries and C unset, labels 1 to 4
            // appear.
            int from = !yLabelRenderer.yAxis.C ? 1 : 0;
            int to = yLabelRenderer.yAxis.entryCount - 1;
            for (int i = from; i < to; i++) {
                canvas.drawText(yLabelRenderer.yAxis.getFormattedLabel(i), xPos, positions[i * 2 + 1] + yoffset,
                        yLabelRenderer.labelPaint);
            }
        }

        // Runs on every draw, so the listener receives the mean and the y list refreshed by this
        // frame's line pass.
        if (onTimeChangeListener != null) {
            onTimeChangeListener.onTimeChange((long) getLowestVisibleX(), (long) getHighestVisibleX(),
                    data.j(),
                    data.k(), data.r, data.w);
        }

        if (logEnabled) {
            long now = System.currentTimeMillis() - startime;
            totalTime += now;
            drawCycles++;

            Log.i("MPAndroidChart", "Drawtime: " + now + " ms, " + "average: " + totalTime / drawCycles
                    + " ms, cycles: " + drawCycles);
        }


    }

    /**
     * The viewport is refreshed with its own touchMatrix after the base class handles the new
     * size, so the current matrix is applied to the new dimensions.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        positionBuffer[1] = positionBuffer[0] = 0;
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.refresh(viewPortHandler.touchMatrix, this, true);
    }

    /**
     * The base handler runs first. The event is forwarded to the touch listener only when a
     * listener and data exist and the chart is enabled; otherwise false is returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        super.onTouchEvent(event);

        if (touchListener == null || data == null)
            return false;

        if (!enabled)
            return false;

        // Let the touchListener handle the event
        return ((com.github.mikephil.charting.listener.BarLineChartTouchListener) touchListener).onTouch(this, event);
    }

    /**
     * Advances a fling by one frame per call. The listener's q is multiplied by the friction
     * coefficient and then by the seconds since o, and the result is added to p. For example, q.x
     * = 1000 with a coefficient of 0.9 and 16 ms since the last frame moves p.x by 14.4 px.
     */
    @Override
    public void computeScroll() {
        ChartTouchListener listener = this.touchListener;
        if (listener instanceof com.github.mikephil.charting.listener.BarLineChartTouchListener) {
            com.github.mikephil.charting.listener.BarLineChartTouchListener vListener =
                    (com.github.mikephil.charting.listener.BarLineChartTouchListener) listener;
            FloatPoint velocity = vListener.q;
            // 惯性滚动
            if (velocity.x != 0f || velocity.y != 0f) {
                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                vListener.q.x = vListener.e.getDragDecelerationFrictionCoef() * vListener.q.x;
                vListener.q.y = vListener.e.getDragDecelerationFrictionCoef() * vListener.q.y;
                float timeInterval = (currentTime - vListener.o) / 1000f;
                float distanceX = vListener.q.x * timeInterval;
                float distanceY = vListener.q.y * timeInterval;
                FloatPoint current = vListener.p;
                current.x += distanceX;
                current.y += distanceY;
                // A synthetic ACTION_MOVE at p is passed to c together with the offset of p from
                // h. The offset is zeroed on any axis whose dragging is disabled, and the event is
                // recycled right after.
                MotionEvent event = MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_MOVE,
                        current.x, current.y, 0);
                LineChart chart = vListener.e;
                vListener.c(event, chart.dragXEnabled ? vListener.p.x - vListener.h.x : 0f,
                        chart.dragYEnabled ? vListener.p.y - vListener.h.y : 0f);
                event.recycle();
                // The viewport is refreshed with matrix f, and o is set to the current time so the
                // next frame measures its interval from this one.
                ViewPort viewPort = vListener.e.getViewPortHandler();
                Matrix matrix = vListener.f;
                viewPort.refresh(matrix, vListener.e, false);
                vListener.f = matrix;
                vListener.o = currentTime;
                // No further frame is requested once the view is GONE or both components of q are
                // below 0.01; offsets are then recomputed, a redraw is posted and f is called.
                // Otherwise postInvalidateOnAnimation schedules another draw, during which the
                // view calls computeScroll again.
                if (vListener.e.getVisibility() == GONE) {
                    vListener.e.calculateOffsets();
                    vListener.e.postInvalidate();
                    vListener.f();
                } else if (!(Math.abs(vListener.q.x) >= 0.01) && !(Math.abs(vListener.q.y) >= 0.01)) {
                    vListener.e.calculateOffsets();
                    vListener.e.postInvalidate();
                    vListener.f();
                } else {
                    vListener.e.postInvalidateOnAnimation();
                }
            }
        }
    }

    public void setLineChartOnTimeChangeListener(TimeChangeListener callBack) {
        onTimeChangeListener = callBack;
    }

    /*
       是否显示网格背景区域，默认是true
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * 是否在载入或者更新数据时自动设置Y轴最小值和最大值
     */
    @SuppressWarnings("unused")
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    @SuppressWarnings("unused")
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    // 可拖拽（平移）
    public void setDragEnabled(boolean enabled) {
        // Sets both drag flags; computeScroll reads them to decide which axes follow a fling.
        dragXEnabled = enabled;
        dragYEnabled = enabled;
    }

    // 可缩放
    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    @SuppressWarnings("unused")
    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    @SuppressWarnings("unused")
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * 是否开启双击放大缩小功能
     */
    @SuppressWarnings("unused")
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /**
     * show controls the minimum X span, whether the line is thinned to maxPointCount, and how the
     * summary texts are drawn. The X span part takes effect only at the next notifyDataSetChanged.
     */
    public void setShow(boolean isShow){
        show = isShow;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 图表隐藏的时候停止惯性滚动
        ((com.github.mikephil.charting.listener.BarLineChartTouchListener) touchListener).f();
    }

    /**
     * The limit is applied as a minimum X zoom. An axis range of 1000 with maxXRange 250 gives
     * minScaleX 4, so zooming out stops once 250 units are visible. A ratio below 1 is raised to
     * 1. The X axis range must already be computed, so this belongs after the data is set.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        float xScale = xAxis.axisRange / (maxXRange);
        ViewPort p = viewPortHandler;
        p.minScaleX = xScale < 1 ? 1 : xScale;
        p.limitTransAndScale(p.touchMatrix, p.contentRect);
    }

    /**
     * The minimum visible range becomes a maximum X zoom: range 1000 with minXRange 10 gives
     * maxScaleX 100. A zero ratio, as when the axis range is still 0, removes the limit by using
     * Float.MAX_VALUE.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
        float xScale = xAxis.axisRange / (minXRange);
        ViewPort p = viewPortHandler;
        p.maxScaleX = xScale == 0 ? Float.MAX_VALUE : xScale;
        p.limitTransAndScale(p.touchMatrix, p.contentRect);
    }

    public YAxis getAxis() {
        return axisLeft;
    }

    /**
     * returns the left y-axis object
     */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * 返回可视区域内最小的X值
     */
    public float getLowestVisibleX() {
        // Converts the content's bottom-left pixel back to values and clamps x to axisMinimum. The
        // result is written into the shared posForLowestVisibleX, so each call overwrites the
        // previous one.
        ValueTransformer vt = getTransformer();
        RectF content = viewPortHandler.contentRect;
        vt.getValuesByTouchPoint(content.left, content.bottom, posForLowestVisibleX);

        float result = (float) Math.max(xAxis.axisMinimum, posForLowestVisibleX.x);
        return result;
    }

    /**
     * 返回可视区域内最大的X值
     */
    public float getHighestVisibleX() {
        // Does the same for the bottom-right pixel, clamped to axisMaximum, writing into
        // posForHighestVisibleX.
        ValueTransformer vt = getTransformer();
        RectF content = viewPortHandler.contentRect;
        vt.getValuesByTouchPoint(content.right, content.bottom, posForHighestVisibleX);

        float result = (float) Math.min(xAxis.axisMaximum, posForHighestVisibleX.x);
        return result;
    }

    /**
     * Width of the visible window in value units; abs keeps it non-negative.
     */
    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    /**
     * returns the maximum value along the y-axis
     */
    public float getYChartMax() {
        return axisLeft.axisMaximum;
    }

    /**
     * returns the minimum value along the y-axis
     */
    public float getYChartMin() {
        return axisLeft.axisMinimum;
    }

    public LineData getLineData() {
        return data;
    }

    @Override
    public LineRenderer getRenderer() {
        return renderer;
    }


    /**
     * Queues a pooled MoveJob that scrolls the viewport to value v, with y 0, through the shared
     * transformer. The job holds the chart through a WeakReference, so a pending job does not keep
     * the view from being garbage-collected.
     */
    public void moveViewToX(float v) {

        ViewPort p = this.viewPortHandler;
        ValueTransformer transformer = getTransformer();
        ViewJob zoomJob =
                (MoveJob) MoveJob.pool.get();
        zoomJob.viewPort = p;
        zoomJob.xValue = v;
        zoomJob.yValue = 0;
        zoomJob.transformer = transformer;
        zoomJob.view = new WeakReference<>(this);

        ViewPort p2 = this.viewPortHandler;
        // 视图尺寸已确定时立即执行，否则等待布局完成
        if (p2.chartHeight > 0.f && p2.chartWidth > 0.f)
            post(zoomJob);
        else
            pendingJobs.add(zoomJob);
    }

    /**
     * Every value-to-pixel conversion in the chart goes through this single transformer, including
     * the renderer's.
     */
    public ValueTransformer getTransformer() {
        return leftAxisTransformer;
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
