package logging;

import android.util.Log;

/**
 * Log lines of the BLE session layer, one tag over android.util.Log.
 */
public class Logger {

    /**
     * All three levels share this tag, so filtering on it shows the whole session log.
     */
    private static final String TAG = "Beacon";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
