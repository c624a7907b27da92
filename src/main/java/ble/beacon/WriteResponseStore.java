/*
 * Caches write-response characteristics and completes the registered ResultCallback for a UUID
 * from each write's GATT status, whatever legacyMode holds.
 */
package ble.beacon;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public class WriteResponseStore implements CharacteristicListener {
    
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
    // Each write arriving here needs a callback registered for its UUID beforehand; remove clears
    // it, so the next write needs a new one.
    ResultCallback callback = callbacks.remove(uuid);
    if (status == BluetoothGatt.GATT_SUCCESS) {
      callback.onSuccess();
    }
    else {
      callback.onFailure();
    }
  }
    
}
