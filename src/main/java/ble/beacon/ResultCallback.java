/*
 * One-shot outcome of a characteristic operation, either success or failure.
 */
package ble.beacon;

public interface ResultCallback {
    
    void onSuccess();
    void onFailure();
    
}
