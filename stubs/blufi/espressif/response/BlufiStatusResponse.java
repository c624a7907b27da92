/*
 * Nothing sets these fields, so getters give -1 or null; the library fills them from device status
 * reports.
 */
package blufi.espressif.response;

/** Stand-in for Espressif BluFi (blufi.espressif): a device's Wi-Fi status, the fields the app reads. */
public class BlufiStatusResponse {

    private int opMode = -1;
    private int staConnectionStatus = -1;
    private String staBSSID;
    private String staSSID;
    private String staPassword;
    private int softAPSecurity = -1;
    private String softAPSSID;
    private String softAPPassword;
    private int softAPChannel = -1;
    private int softAPMaxConnectionCount = -1;
    private int softAPConnectionCount = -1;

    public int getOpMode() { return opMode; }
    public int getStaConnectionStatus() { return staConnectionStatus; }
    public String getStaBSSID() { return staBSSID; }
    public String getStaSSID() { return staSSID; }
    public String getStaPassword() { return staPassword; }
    public int getSoftAPSecurity() { return softAPSecurity; }
    public String getSoftAPSSID() { return softAPSSID; }
    public String getSoftAPPassword() { return softAPPassword; }
    public int getSoftAPChannel() { return softAPChannel; }
    public int getSoftAPMaxConnectionCount() { return softAPMaxConnectionCount; }
    public int getSoftAPConnectionCount() { return softAPConnectionCount; }
}
