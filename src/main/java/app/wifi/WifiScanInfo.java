/*
 * Network name and signal strength pair; toString formats both with English locale rules, for
 * example ssid: home, rssi: -60.
 */
package app.wifi;

import java.util.Locale;

public class WifiScanInfo {

    public String ssid;
    public int rssi;

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "ssid: %s, rssi: %d", ssid, rssi);
    }
}
