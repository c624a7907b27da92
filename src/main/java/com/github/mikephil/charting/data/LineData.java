package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import chartutil.ChartUtils;
import entry.ChartEntry;

/**
 * The one line a LineChart draws: its entries (sorted by x), the alarm band [q, p] with the colours
 * inside (c()) and outside (l) of it, the calibration offset m added to every plotted value, and
 * the average and captions the chart shows for the visible part.
 */
public class LineData {

    public enum Rounding {UP, DOWN, CLOSEST}

    /** The entries, sorted by x. */
    public List<ChartEntry> f = new ArrayList<>();
    /** Highest and lowest x of the entries. */
    public float i;
    public float j;
    /** Highest and lowest valid y: of all entries, then of the visible ones once drawn. */
    public float g;
    public float h;

    /** Line width (px). */
    public float b = ChartUtils.convertDpToPixel(1.5f);
    /** Whether the crosshair draws its value/time label. */
    public boolean c = true;
    /** Colour of the line inside the band. */
    public int color = Color.rgb(33, 150, 243);
    /** Crosshair width (px) and colour. */
    public float d = ChartUtils.convertDpToPixel(1f);
    public int e = Color.GRAY;
    /** Colour of the line outside the band. */
    public Integer l = Color.rgb(229, 57, 53);
    /** Calibration offset added to every plotted value. */
    public float m;
    /** Unit shown after the values. */
    public String n;
    /** Decimals of the shown values. */
    public int o = 1;
    /** Upper and lower limit of the alarm band. */
    public float p;
    public float q;
    /** Average of the visible values (offset included). */
    public float r;
    /** Captions of the average, maximum and minimum. */
    public String s = "";
    public String t = "";
    public String u = "";
    /** Added to x before it is shown as a time. */
    public long v;
    /** Values of the points drawn last (offset included). */
    public List<Float> w = new ArrayList<>();

    public LineData(List<ChartEntry> entries, String unit) {
        n = unit;
        a(entries);
    }

    /** Sets the entries (sorted by x) and their x and y ranges. */
    public void a(List<ChartEntry> entries) {
        f = entries;
        // Each bound starts at the opposite extreme so that the first entry sets it.
        i = -Float.MAX_VALUE;
        j = Float.MAX_VALUE;
        g = -Float.MAX_VALUE;
        h = Float.MAX_VALUE;
        for (ChartEntry entry : entries) {
            i = Math.max(i, entry.x);
            j = Math.min(j, entry.x);
            // Invalid entries (gaps) count for the x range but not for the y range.
            if (entry.valid) {
                g = Math.max(g, entry.y);
                h = Math.min(h, entry.y);
            }
        }
        // Without entries the x bounds would stay at ±MAX_VALUE, so both collapse to 0.
        if (entries.isEmpty()) {
            i = 0f;
            j = 0f;
        }
        // No valid y at all: fall back to -1..1 so the axis still has a range.
        if (g == -Float.MAX_VALUE) {
            g = 1f;
            h = -1f;
        }
    }

    public List<ChartEntry> getEntries() {
        return f;
    }

    /** The entry at index, or null outside the list. */
    public ChartEntry f(int index) {
        return index >= 0 && index < f.size() ? f.get(index) : null;
    }

    public int e() {
        return f.size();
    }

    public boolean l() {
        return f.isEmpty();
    }

    /** Colour of the line inside the band. */
    public int c() {
        return color;
    }

    /** Highest and lowest value, offset included. */
    public float j() {
        // Only the offset results include m; g and h stay raw.
        return g + m;
    }

    public float k() {
        return h + m;
    }

    public ChartEntry g(float xValue, float closestToY) {
        return h(xValue, closestToY, Rounding.CLOSEST);
    }

    public ChartEntry h(float xValue, float closestToY, Rounding rounding) {
        int index = i(xValue, closestToY, rounding);
        return index < 0 ? null : f.get(index);
    }

    /**
     * Index of the entry at xValue: the nearest one, or the first at or after it (UP), or the last
     * at or before it (DOWN), as far as the list reaches. Of entries sharing that x, the one whose
     * y is nearest closestToY unless it is NaN. -1 when there are no entries.
     */
    public int i(float xValue, float closestToY, Rounding rounding) {
        int size = f.size();
        if (size == 0)
            return -1;
        int low = 0;
        int high = size;
        while (low < high) {
            // The unsigned shift keeps mid non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            if (f.get(mid).x < xValue)
                low = mid + 1;
            else
                high = mid;
        }
        // low is the first entry at or after xValue (size when there is none)
        int index;
        // UP clamps to the last entry when xValue lies beyond all of them.
        if (rounding == Rounding.UP) {
            index = Math.min(low, size - 1);
        } else if (rounding == Rounding.DOWN) {
            // DOWN keeps an exact match, else takes the entry before it, clamped to 0 so an xValue
            // below all entries gives the first.
            index = low < size && f.get(low).x == xValue ? low : Math.max(low - 1, 0);
        } else if (low == size) {
            index = size - 1;
        } else if (low > 0 && xValue - f.get(low - 1).x <= f.get(low).x - xValue) {
            index = low - 1;
        } else {
            index = low;
        }
        // The search may land inside a run of equal x, so walk back to the run's first entry
        // before comparing y.
        if (!Float.isNaN(closestToY)) {
            float x = f.get(index).x;
            int first = index;
            while (first > 0 && f.get(first - 1).x == x)
                first--;
            for (int k = first; k < size && f.get(k).x == x; k++) {
                // Strict < keeps the search result when another entry of the run is just as near.
                if (Math.abs(f.get(k).y - closestToY) < Math.abs(f.get(index).y - closestToY))
                    index = k;
            }
        }
        return index;
    }
}
