package callback;

import java.util.List;

/**
 * Told on every chart draw what is visible: the X range (as drawn, without LineData.v), the highest
 * and lowest value, the average and the values of the drawn points (all with the calibration offset).
 */
public interface TimeChangeListener {
    /**
     * Called on every draw, so an implementation that redraws the chart is called again.
     */
    void onTimeChange(long fromX, long toX, float max, float min, float avg, List<Float> visibleValues);
}
