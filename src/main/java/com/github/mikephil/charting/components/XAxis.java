package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import p1.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE}

    /** Where the labels go. */
    public XAxisPosition E = XAxisPosition.BOTTOM;
    /** Label rotation in degrees. */
    public float D;
    /** Height of the longest label after rotation (px), set when the labels are computed. */
    public float C;
    /** The minute the x values count from (the print report's oldest record). */
    public long B;

    // The print report's names for the members above.
    public float getC() { return yOffset; }
    /**
     * These pairs act on AxisBase fields. getC/setC, getD/setD and getE/setE read and write
     * yOffset, textSize and textColor, not the fields C, D and E declared above.
     */
    public void setC(float value) { yOffset = value; }
    public float getD() { return textSize; }
    public void setD(float value) { textSize = value; }
    public int getE() { return textColor; }
    public void setE(int value) { textColor = value; }
    public ValueFormatter getF() { return valueFormatter; }
    public void setF(ValueFormatter value) { valueFormatter = value; }
    public int getG() { return gridColor; }
    public void setG(int value) { gridColor = value; }
    public int getI() { return axisLineColor; }
    public void setI(int value) { axisLineColor = value; }
    public int getM() { return decimals; }
    public void setM(int value) { decimals = value; }
    public boolean getQ() { return granularityEnabled; }
    public void setQ(boolean value) { granularityEnabled = value; }
    public DashPathEffect getU() { return gridDashPathEffect; }
    public void setU(DashPathEffect value) { gridDashPathEffect = value; }
    public boolean getW() { return drawAxisLine; }
    public void setW(boolean value) { drawAxisLine = value; }
    public boolean getX() { return forceLabels; }
    public void setX(boolean value) { forceLabels = value; }
    /**
     * This goes through setGranularity, so it also turns granularityEnabled on.
     */
    public void e(float granularity) { setGranularity(granularity); }
    public void f(int count) { setLabelCount(count); }
}
