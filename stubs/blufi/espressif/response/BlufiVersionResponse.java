package blufi.espressif.response;

/** Stand-in for Espressif BluFi (blufi.espressif): a device's protocol version, major and minor. */
public class BlufiVersionResponse {

    /**
     * Always 0.0 here; the library reports the device's version.
     */
    private final int[] versionValues = {0, 0};

    public int[] getVersionValues() {
        return versionValues;
    }
}
