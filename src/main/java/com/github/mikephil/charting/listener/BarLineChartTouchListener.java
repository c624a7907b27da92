/*
 * Each event first goes to the velocity tracker, which is obtained lazily, and to the gesture
 * detector. A mode field then decides whether a move translates f or scales it. Drag and zoom
 * rebuild f from a snapshot taken when the gesture starts, so each move applies the whole offset
 * or ratio measured from that start. After every event, f goes through the viewport's refresh and
 * keeps the result. Taps reach the chart's highlighter through onSingleTapUp.
 */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.LineChart;

import chartutil.ChartUtils;
import chartutil.FloatPoint;
import highlight.HighlightPoint;

/**
 * LineChart's touch handling: one finger drags (and flings) the line, two fingers zoom, a tap puts
 * the crosshair on the nearest entry or takes it away. The chart's computeScroll carries the fling
 * on with the fields e, f, h, o, p and q.
 */
public class BarLineChartTouchListener extends ChartTouchListener {

    /**
     * POST_ZOOM follows any finger lifting while others stay down. In that mode, moves neither
     * drag nor zoom until every finger is up.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int POST_ZOOM = 3;

    /** The chart. */
    public final LineChart e;
    /** The touch matrix being changed. */
    public Matrix f;
    /** Where the current drag started. */
    public final FloatPoint h = FloatPoint.getInstance(0, 0);
    /** Fling: time of the last step, the moving point and its velocity (px/s). */
    public long o;
    public final FloatPoint p = FloatPoint.getInstance(0, 0);
    public final FloatPoint q = FloatPoint.getInstance(0, 0);

    /**
     * Snapshot of f taken at the first touch or when the second finger lands. Each move resets f
     * to it before translating or scaling, so changes never pile up.
     */
    private final Matrix savedMatrix = new Matrix();
    private final FloatPoint zoomCenter = FloatPoint.getInstance(0, 0);
    private final float dragTriggerDistance;
    /**
     * A finger spread below this many px neither starts a zoom nor serves as the base of a scale
     * ratio.
     */
    private final float minPointerDistance = ChartUtils.convertDpToPixel(3.5f);
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final GestureDetector gestureDetector;
    private VelocityTracker velocityTracker;
    private int mode = NONE;
    private float savedXDistance;
    private float savedYDistance;

    public BarLineChartTouchListener(LineChart chart, Matrix touchMatrix, float dragTriggerDistanceDp) {
        e = chart;
        f = touchMatrix;
        dragTriggerDistance = ChartUtils.convertDpToPixel(dragTriggerDistanceDp);
        ViewConfiguration configuration = ViewConfiguration.get(chart.getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        gestureDetector = new GestureDetector(chart.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                HighlightPoint point = e.highlighter.getHighlight(event.getX(), event.getY());
                // Tapping the entry that is already highlighted, with the same x and y, clears the
                // highlight, so a second tap toggles it off.
                if (point != null && c != null && point.x == c.x && point.y == c.y)
                    point = null;
                e.highlight = point;
                c = point;
                e.invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling before the snapshot and the start point are
                // taken.
                f();
                savedMatrix.set(f);
                h.x = event.getX();
                h.y = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && (e.scaleXEnabled || e.scaleYEnabled)) {
                    savedMatrix.set(f);
                    savedXDistance = Math.abs(event.getX(0) - event.getX(1));
                    savedYDistance = Math.abs(event.getY(0) - event.getY(1));
                    zoomCenter.x = (event.getX(0) + event.getX(1)) / 2f;
                    zoomCenter.y = (event.getY(0) + event.getY(1)) / 2f;
                    // Example with a 7 px minimum: fingers 100 px apart across and 3 px apart
                    // vertically start a zoom, and its y scale stays 1.
                    if (Math.max(savedXDistance, savedYDistance) > minPointerDistance) {
                        mode = ZOOM;
                        disallowParentIntercept();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The offset is measured from the start point h, not from the last move, and a
                    // disabled direction gets 0.
                    c(event, e.dragXEnabled ? event.getX() - h.x : 0f, e.dragYEnabled ? event.getY() - h.y : 0f);
                } else if (mode == ZOOM) {
                    zoom(event);
                } else if (mode == NONE && (e.dragXEnabled || e.dragYEnabled)
                        && Math.hypot(event.getX() - h.x, event.getY() - h.y) > dragTriggerDistance) {
                    mode = DRAG;
                    disallowParentIntercept();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocities are in px per second and capped at maxFlingVelocity. A fling is
                // stored only for a drag whose x or y speed exceeds the system minimum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity(event.getPointerId(0));
                float velocityY = velocityTracker.getYVelocity(event.getPointerId(0));
                if (mode == DRAG && (Math.abs(velocityX) > minFlingVelocity || Math.abs(velocityY) > minFlingVelocity)) {
                    f();
                    o = AnimationUtils.currentAnimationTimeMillis();
                    p.x = event.getX();
                    p.y = event.getY();
                    q.x = velocityX;
                    q.y = velocityY;
                    e.postInvalidateOnAnimation();
                }
                // Once a zoom gesture ends, the chart recomputes its offsets and redraws.
                if (mode == ZOOM || mode == POST_ZOOM) {
                    e.calculateOffsets();
                    e.postInvalidate();
                }
                mode = NONE;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = POST_ZOOM;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // This runs for every action, even one that changed nothing, and f takes the matrix that
        // refresh returns.
        f = e.getViewPortHandler().refresh(f, e, true);
        return true;
    }

    /** Moves the line by (dx, dy) from where the drag started. */
    public void c(MotionEvent event, float dx, float dy) {
        f.set(savedMatrix);
        f.postTranslate(dx, dy);
    }

    /** Stops a fling. */
    public void f() {
        q.x = 0f;
        q.y = 0f;
    }

    private void zoom(MotionEvent event) {
        // A move with a single pointer while in ZOOM leaves f unchanged.
        if (event.getPointerCount() < 2)
            return;
        // Each axis scales by its current spread over its saved spread: 200 px growing to 300 px
        // gives 1.5. A disabled axis, or a starting spread under the minimum, gives 1.
        float scaleX = e.scaleXEnabled && savedXDistance > minPointerDistance
                ? Math.abs(event.getX(0) - event.getX(1)) / savedXDistance : 1f;
        float scaleY = e.scaleYEnabled && savedYDistance > minPointerDistance
                ? Math.abs(event.getY(0) - event.getY(1)) / savedYDistance : 1f;
        // the touch matrix works from the content's bottom-left corner
        f.set(savedMatrix);
        // Example: a content left of 40, a bottom of 600 and a centre of (240, 400) give the pivot
        // (200, -200).
        f.postScale(scaleX, scaleY, zoomCenter.x - e.getViewPortHandler().contentRect.left,
                zoomCenter.y - e.getViewPortHandler().contentRect.bottom);
    }

    /**
     * Once a drag or zoom begins, a scrolling parent must not take the remaining events.
     */
    private void disallowParentIntercept() {
        ViewParent parent = e.getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
    }
}
