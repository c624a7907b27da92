/*
 * Caches string characteristics and resolves one ResultCallback per UUID, by GATT write status in
 * legacy mode and by the first byte of a later read otherwise. It also decodes zero-terminated
 * byte strings.
 */
package ble.beacon;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public class StringCharacteristicHandler implements CharacteristicListener {

    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<UUID, BluetoothGattCharacteristic>();
    public final HashMap<UUID, ResultCallback> callbacks = new HashMap<UUID, ResultCallback>();
    public static boolean legacyMode;

    /**
     * Copies bytes up to the first zero or the end of the array, using the platform default
     * charset. {0x41, 0x42, 0x00, 0x43} gives "AB", an array with no zero is used whole, and an
     * empty array gives an empty string.
     */
    public static String decodeCString(byte[] data) {
        int length = 0;
        while(length < data.length && data[length] != 0) {
            length++;
        }
        byte[] value = new byte[length];
        for(int i = 0; i != length; i++) {
            value[i] = data[i];
        }
        return new String(value);
    }

    @Override
    public void onRead(BluetoothGattCharacteristic c) {
        UUID uuid = c.getUuid();
        characteristics.put(uuid, c);
        if (!legacyMode) {
            byte[] data = c.getValue();
            ResultCallback callback = callbacks.remove(uuid);
            if (callback != null) {
                // Requires a non-empty value, and only 1 counts as success.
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
        // Outside legacy mode the write result is ignored and the callback waits for the read
        // above.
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
