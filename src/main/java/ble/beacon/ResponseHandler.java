/*
 * Caches response characteristics and completes the ResultCallback for a UUID from each write's
 * GATT status; legacyMode plays no part in the logic of this class.
 */
package ble.beacon;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public class ResponseHandler implements CharacteristicListener {

    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<UUID, BluetoothGattCharacteristic>();
    public final HashMap<UUID, ResultCallback> callbacks = new HashMap<UUID, ResultCallback>();
    public static boolean legacyMode;

    @Override
    public void onRead(BluetoothGattCharacteristic c) {
        UUID uuid = c.getUuid();
        characteristics.put(uuid, c);
    }

    @Override
    public void onWrite(BluetoothGattCharacteristic c, int status) {
            UUID uuid = c.getUuid();
            // Precondition: a callback is registered for the UUID before each write that arrives
            // here; remove makes it one-shot.
            ResultCallback callback = callbacks.remove(uuid);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onSuccess();
            }
            else {
                callback.onFailure();
            }
        }

}
