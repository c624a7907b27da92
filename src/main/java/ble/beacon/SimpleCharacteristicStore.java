/*
 * Keeps the most recent read characteristic for each UUID and ignores write outcomes, so nothing
 * waits on writes to these characteristics.
 */
package ble.beacon;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

/** Characteristic store used for characteristics that have no callbacks */
public class SimpleCharacteristicStore implements CharacteristicListener {
    
    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<UUID, BluetoothGattCharacteristic>();

    @Override
    public void onRead(BluetoothGattCharacteristic c) {
        UUID uuid = c.getUuid();
        characteristics.put(uuid, c);
    }

    /**
     * Write completions are dropped, and no callback is ever resolved here.
     */
    @Override
    public void onWrite(BluetoothGattCharacteristic c, int status) {}
    
}
