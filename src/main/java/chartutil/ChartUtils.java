package chartutil;

import android.content.res.Resources;
import android.graphics.Rect;

public final class ChartUtils {

    /** Scratch rectangle for measuring text heights while drawing. */
    public static final Rect textHeightRect = new Rect();

    private ChartUtils() {
    }

    /**
     * Uses the system density, not a view's: 4 dp at density 2.75 gives 11 px.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
