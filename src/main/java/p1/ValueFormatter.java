package p1;

/** Turns an axis value into its label. */
public abstract class ValueFormatter {
    /**
     * This must not return null, because AxisBase measures labels with length().
     */
    public abstract String getFormattedValue(float value);
}
