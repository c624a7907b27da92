package ble.beacon;

import android.bluetooth.BluetoothGatt;

/**
 * Runnable that reads the next queued characteristic of the given manager.
 */
public class ReadNextTask implements Runnable {
    
    public final BeaconGattManager manager;
    public final BluetoothGatt gatt;
    
    public ReadNextTask(BeaconGattManager manager, BluetoothGatt gatt) {
        this.manager = manager;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        BeaconGattManager.readNext(manager, gatt);
    }
    
}
