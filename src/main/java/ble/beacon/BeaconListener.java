/*
 * Receives session events from a BeaconGattManager: disconnect, error and completed
 * authentication.
 */
package ble.beacon;

public interface BeaconListener {

    void onDisconnected();
    void onError();

    public void onAuthenticated(BeaconChars chars);

}
