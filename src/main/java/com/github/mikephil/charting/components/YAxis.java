package com.github.mikephil.charting.components;

import android.graphics.Color;

import chartutil.ChartUtils;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    /** Labels left of the content (OUTSIDE_CHART) or inside it. */
    public YAxisLabelPosition G = YAxisLabelPosition.OUTSIDE_CHART;
    /** Widest the label column may be (dp); zero, negative or infinite means no limit. */
    public float H = Float.POSITIVE_INFINITY;
    /** Zero line: drawn or not, its colour and width (px). */
    public boolean D;
    public int E = Color.GRAY;
    public float F = ChartUtils.convertDpToPixel(1f);
    /** Whether the lowest label is drawn. */
    public boolean C = true;

    /** Room above and below the values, as a share of their range. */
    private static final float SPACE = 0.1f;

    public YAxis() {
        // the label's own height centres it on its row; no extra shift
        yOffset = 0f;
    }

    /** The range of the values with room above and below; a flat line gets ±1 around it. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        // A flat line would give a zero range and so no labels; widening it to ±1 turns 5..5 into
        // 4..6.
        if (dataMin == dataMax) {
            dataMin -= 1f;
            dataMax += 1f;
        }
        float range = Math.abs(dataMax - dataMin);
        // Ten percent of the range on each side: 4..6 becomes 3.8..6.2, and 0..50 becomes -5..55.
        super.calculate(dataMin - range * SPACE, dataMax + range * SPACE);
    }
}
