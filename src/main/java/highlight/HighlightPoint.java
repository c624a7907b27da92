package highlight;

/** The entry under the crosshair: its x and its y as stored (without the calibration offset). */
public class HighlightPoint {

    /**
     * a_2 compares these by value to tell a repeat tap on the same entry.
     */
    public final float x;
    public final float y;

    public HighlightPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
