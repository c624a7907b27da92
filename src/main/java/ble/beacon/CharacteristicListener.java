/*
 * Per-service sink that BeaconGattManager keys by UUID, receiving each read value and each write
 * outcome with its status.
 */
package ble.beacon;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicListener {
    
    void onRead(BluetoothGattCharacteristic c);
    void onWrite(BluetoothGattCharacteristic c, int status);
    
}
