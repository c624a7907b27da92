package chartutil;

/**
 * A pooled float point: label anchors and touch positions.
 */
public class FloatPoint {

    public static final ObjectPool<FloatPoint> pool = new ObjectPool<>(FloatPoint::new);

    public float x;
    public float y;

    public static FloatPoint getInstance(float x, float y) {
        // The point may be a recycled one, so both fields are overwritten.
        FloatPoint point = pool.get();
        point.x = x;
        point.y = y;
        return point;
    }
}
