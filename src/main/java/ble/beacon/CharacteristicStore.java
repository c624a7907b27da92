/*
 * Caches the last read characteristic for each UUID and resolves a pending ResultCallback for that
 * UUID when a write to it completes, judging only by GATT status.
 */
package ble.beacon;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public class CharacteristicStore implements CharacteristicListener {
    
    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<UUID, BluetoothGattCharacteristic>();
    /**
     * Holds at most one callback per UUID; registering another for the same UUID replaces the
     * earlier one.
     */
    public final HashMap<UUID, ResultCallback> callbacks = new HashMap<UUID, ResultCallback>();    

    @Override
    public void onRead(BluetoothGattCharacteristic c) {
        UUID uuid = c.getUuid();
        characteristics.put(uuid, c);
    }

    @Override
    public void onWrite(BluetoothGattCharacteristic c, int status) {
        UUID uuid = c.getUuid();
        ResultCallback callback = callbacks.remove(uuid);
        // Writes with no registered callback are ignored, and remove makes each callback fire only
        // once.
        if (callback != null) {        
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onSuccess();
            }
            else {
                callback.onFailure();
            }
        }
    }
    
}
