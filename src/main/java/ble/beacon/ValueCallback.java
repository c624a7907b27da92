/*
 * Receives the raw bytes of each read of the characteristic it is registered for.
 */
package ble.beacon;

public interface ValueCallback {
    
    public void onValue(byte[] value);
    
}
