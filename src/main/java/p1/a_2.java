package p1;

import java.util.Locale;

/** The default axis label: the value with a fixed number of decimals. */
public class a_2 extends c_2 {

    private final String format;

    public a_2(int decimals) {
        // Built once; 2 gives "%.2f", so 3.14159 shows as "3.14".
        format = "%." + decimals + "f";
    }

    @Override
    public String a(float value) {
        // Uses the default locale's decimal separator, for example a comma in many European
        // locales.
        return String.format(Locale.getDefault(), format, value);
    }
}
