package p1;

/** Turns an axis value into its label. */
public abstract class c_2 {
    /**
     * Called for each label; XAxis exposes its instance through getF and setF.
     */
    public abstract String a(float value);
}
