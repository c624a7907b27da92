package chartutil;

/**
 * A value or pixel position in double precision (value lookups from touch points).
 */
public class DoublePoint {

    public double x;
    public double y;

    public static DoublePoint getInstance(double x, double y) {
        // A new object on every call; unlike FloatPoint, these points are not pooled.
        DoublePoint point = new DoublePoint();
        point.x = x;
        point.y = y;
        return point;
    }
}
