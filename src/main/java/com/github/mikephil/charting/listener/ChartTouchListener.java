package com.github.mikephil.charting.listener;

import android.view.View;

import highlight.HighlightPoint;

/** Turns touches on a chart into pans, zooms and highlights. */
public abstract class ChartTouchListener implements View.OnTouchListener {

    /** The point highlighted last by touch; the chart clears it when the point leaves the view. */
    public HighlightPoint c;
}
