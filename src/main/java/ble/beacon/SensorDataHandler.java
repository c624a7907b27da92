/*
 * Handles sensor and flash characteristics: it caches each read, forwards raw values to persistent
 * ValueCallbacks, and resolves one-shot ResultCallbacks. Under legacyMode, writes resolve by GATT
 * status. Otherwise reads resolve by their first byte, and only writes to the sensor command
 * characteristic resolve by status.
 */
package ble.beacon;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public class SensorDataHandler implements CharacteristicListener {

    public final HashMap<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<UUID, BluetoothGattCharacteristic>();
    public final HashMap<UUID, ResultCallback> callbacks = new HashMap<UUID, ResultCallback>();
    /**
     * Unlike callbacks, these stay registered and fire on every read of their UUID.
     */
    public final HashMap<UUID, ValueCallback> valueListeners = new HashMap<UUID, ValueCallback>();
    public static boolean legacyMode;

    public static int readFirstByte(byte[] data) {
        // Reads an unsigned byte, so 0xFF gives 255 rather than -1.
        return (int)data[0] & 0xff;
    }

    public static int readBigEndianWord(byte[] data) {
        // Big-endian unsigned 16-bit value needing at least two bytes; {0x01, 0x2C} gives 256 + 44
        // = 300.
        return (((int)data[0] & 0xff) << 8) + ((int)data[1] & 0xff);
    }

    @Override
    public void onRead(BluetoothGattCharacteristic c) {
        UUID uuid = c.getUuid();
        characteristics.put(uuid, c);
        ValueCallback listener = valueListeners.get(uuid);
        if (listener != null) {
            // Runs before the ResultCallback below, so a value listener sees the data even when
            // the same read also completes a command.
            listener.onValue(c.getValue());
        }
        if (!legacyMode) {
            byte[] data = c.getValue();
            ResultCallback callback = callbacks.remove(uuid);
            if (callback != null) {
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
        else {
            UUID uuid = c.getUuid();
            // In non-legacy mode only a write to the command characteristic is judged by status;
            // other writes keep their callback for a later read.
            if (BleUuids.SENSOR_COMMAND_CHARACTERISTIC.equals(uuid))
            {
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
    
}
