package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import chartutil.ChartUtils;
import p1.DefaultAxisValueFormatter;
import p1.ValueFormatter;

/**
 * What both axes share: on/off switches, text and line looks, the range and the label values
 * (entries) computed for the visible part.
 */
public abstract class AxisBase {

    public boolean enabled = true;
    public boolean drawLabels = true;
    /**
     * Sizes are kept in pixels, converted from dp once when the axis is built.
     */
    public float xOffset = ChartUtils.convertDpToPixel(5f);
    public float yOffset = ChartUtils.convertDpToPixel(5f);
    public float textSize = ChartUtils.convertDpToPixel(10f);
    public int textColor = Color.BLACK;

    public boolean drawAxisLine = true;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = ChartUtils.convertDpToPixel(1f);
    public boolean drawGridLines = true;
    public boolean drawGridLinesBehindData = true;
    public int gridColor = Color.LTGRAY;
    public float gridLineWidth = ChartUtils.convertDpToPixel(1f);
    public DashPathEffect gridDashPathEffect;

    /** Label values and how many of them are in use. */
    public float[] entries = new float[0];
    public int entryCount;
    /** Decimals the default label formatter shows. */
    public int decimals;
    /** Wanted number of labels: at most, or exactly when forceLabels. */
    public int labelCount = 6;
    public boolean forceLabels;
    /** Smallest step between labels, when granularityEnabled. */
    public float granularity = 1f;
    public boolean granularityEnabled;
    /** Turns label values into text; the default shows them with `decimals` decimals. */
    public ValueFormatter valueFormatter;

    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;

    /**
     * The data bounds are taken as they are, with no padding. axisRange is never negative, even
     * when dataMin > dataMax.
     */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = dataMin;
        axisMaximum = dataMax;
        axisRange = Math.abs(dataMax - dataMin);
    }

    /**
     * Setting a granularity also enables it. To change the value alone, write the field.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public String getFormattedLabel(int index) {
        // An out-of-range index gives "" instead of throwing. entries may be longer than
        // entryCount.
        if (index < 0 || index >= entryCount)
            return "";
        // Without a formatter a new default is built on each call, so a change to decimals shows
        // at once.
        ValueFormatter formatter = valueFormatter != null ? valueFormatter : new DefaultAxisValueFormatter(decimals);
        return formatter.getFormattedValue(entries[index]);
    }

    /**
     * Returns "" when entryCount is 0. On equal lengths the first label wins.
     */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < entryCount; i++) {
            String label = getFormattedLabel(i);
            if (label.length() > longest.length())
                longest = label;
        }
        return longest;
    }
}
