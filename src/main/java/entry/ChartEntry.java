package entry;

/**
 * One point of a chart line. x is the time (seconds after LineData.v on the wave screens), y the
 * plotted value; an entry that is not valid marks a gap in the line. sourceValue and extraValue
 * keep the raw readings a derived value (VPD, dew point, elevation) was computed from, so the
 * screen can compute it again when the calibration changes.
 */
public class ChartEntry {

    public float x;
    public float y;
    /**
     * Invalid entries still count for LineData's x range, but not for its y range.
     */
    public boolean valid;
    public float sourceValue;
    public float extraValue;

    public ChartEntry(float x, float y, boolean valid) {
        this.x = x;
        this.y = y;
        this.valid = valid;
    }
}
