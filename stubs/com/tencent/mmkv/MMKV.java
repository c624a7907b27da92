/** Stand-in for MMKV (com.tencent.mmkv): key-value settings over SharedPreferences; MMKV's native library is Android-only. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/** One store of typed values by key; initialize() binds it to the app's files before any use. */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;
    private static MMKV defaultInstance;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Returns the folder the stores live in. */
    public static String initialize(Context context) {
        synchronized (MMKV.class) {
            MMKV.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultInstance = null;
            return MMKV.context.getFilesDir().getAbsolutePath() + "/mmkv";
        }
    }

    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (context == null) throw new IllegalStateException("MMKV.initialize(context) must be called first");
            // Values go to a private SharedPreferences file named by DEFAULT_ID, not to MMKV's own
            // files, so the folder initialize returns holds none of them.
            if (defaultInstance == null) defaultInstance = new MMKV(context.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
            return defaultInstance;
        }
    }

    /**
     * Each encode here always returns true, unlike MMKV, where the result reports whether the
     * write succeeded.
     */
    public boolean encode(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        preferences.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
