/*
 * Caches config characteristics and resolves pending ResultCallbacks per UUID, with the source of
 * the outcome chosen by the static legacyMode flag. In legacy mode a write completes the callback
 * by its GATT status; otherwise writes are ignored and a later read reports the result in its
 * first byte.
 */
package ble.beacon;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public class ConfigHandler implements CharacteristicListener {

    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<UUID, BluetoothGattCharacteristic>();
    public final HashMap<UUID, ResultCallback> callbacks = new HashMap<UUID, ResultCallback>();
    public static boolean legacyMode;

    @Override
    public void onRead(BluetoothGattCharacteristic c) {
        UUID uuid = c.getUuid();
        characteristics.put(uuid, c);
        if (!legacyMode) {
            byte[] data = c.getValue();
            ResultCallback callback = callbacks.remove(uuid);
            if (callback != null) {
                // The value must hold at least one byte; 1 means success, and any other value, for
                // example 0 or 2, means failure.
                if (data[0] == 1) {
                    callback.onSuccess();
                }
                else {
                    callback.onFailure();
                }
            }
        }
    }

    @Override
    public void onWrite(BluetoothGattCharacteristic c, int status) {
        // Non-legacy writes are left alone so that the callback stays registered for the
        // confirming read.
        if (legacyMode) {
            UUID uuid = c.getUuid();
            ResultCallback callback = callbacks.remove(uuid);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onSuccess();
            }
            else {
                callback.onFailure();
            }
        }
    }
}
