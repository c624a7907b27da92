package p1;

import java.util.Locale;

/** The default axis label: the value with a fixed number of decimals. */
public class DefaultAxisValueFormatter extends ValueFormatter {

    private final String format;

    public DefaultAxisValueFormatter(int decimals) {
        // With decimals 2 the format is "%.2f", so 3.14159 shows as "3.14".
        format = "%." + decimals + "f";
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), format, value);
    }
}
