/*
 * Keeps one GATT link per MAC address; each link is a BluetoothGattCallback that holds the pending
 * read, write and notify callbacks keyed by characteristic UUID and posts every result to the main
 * thread. read, write and notify find a link only after connect has finished service discovery,
 * and fail at once before that. Unlike FastBle, which fails connects and operations after its own
 * connect and operate timeouts, nothing here sets a timeout, so a result that never arrives leaves
 * its callback pending.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for FastBle (com.clj.fastble; not served on Maven Central): one GATT link per MAC over
 * Android's BluetoothGatt, one pending read/write/notify callback per characteristic, every result
 * handed to the caller on the main thread. Only the members the app calls.
 */
public class BleManager {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private Application context;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public Application getContext() {
        return context;
    }

    /**
     * Sets no connect timeout of its own, so only Android's own GATT timeout ends a connect that
     * hangs, whereas FastBle reports a failure once its connect-over time passes.
     */
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice(mac);
        Link old = links.remove(mac);
        if (old != null && old.gatt != null) {
            old.gatt.close();
        }
        Link link = new Link(new BleDevice(device), callback);
        links.put(mac, link);
        callback.onStartConnect();
        link.gatt = device.connectGatt(context, false, link, BluetoothDevice.TRANSPORT_LE);
        return link.gatt;
    }

    public void read(BleDevice device, String serviceUuid, String characteristicUuid, BleReadCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic characteristic = characteristic(link, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            post(() -> callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support read!")));
            return;
        }
        link.reads.put(characteristic.getUuid(), callback);
        if (!link.gatt.readCharacteristic(characteristic)) {
            link.reads.remove(characteristic.getUuid());
            post(() -> callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt readCharacteristic fail")));
        }
    }

    /**
     * Sends the whole array in one GATT write and reports a single success with current and total
     * both 1, whereas FastBle by default splits data longer than 20 bytes into packets and reports
     * each one: a 50-byte array is one write here but three (20, 20, 10) there.
     */
    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic characteristic = characteristic(link, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!")));
            return;
        }
        link.writes.put(characteristic.getUuid(), callback);
        characteristic.setValue(data);
        if (!link.gatt.writeCharacteristic(characteristic)) {
            link.writes.remove(characteristic.getUuid());
            post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail")));
        }
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Link link = link(device);
        BluetoothGattCharacteristic characteristic = characteristic(link, serviceUuid, characteristicUuid);
        if (characteristic == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!")));
            return;
        }
        link.notifies.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            post(callback::onNotifySuccess);
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            link.notifies.remove(characteristic.getUuid());
            post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail")));
        }
    }

    /** Drops the pending read, write and notify callbacks of the device. */
    public void clearCharacterCallback(BleDevice device) {
        Link link = device == null ? null : links.get(device.getMac());
        if (link != null) {
            link.reads.clear();
            link.writes.clear();
            link.notifies.clear();
        }
    }

    public void disconnect(BleDevice device) {
        Link link = device == null ? null : links.get(device.getMac());
        if (link != null && link.gatt != null) {
            link.activeDisconnect = true;
            link.gatt.disconnect();
        }
    }

    private Link link(BleDevice device) {
        Link link = device == null ? null : links.get(device.getMac());
        return link != null && link.connected ? link : null;
    }

    private static BluetoothGattCharacteristic characteristic(Link link, String serviceUuid, String characteristicUuid) {
        if (link == null) {
            return null;
        }
        BluetoothGattService service = link.gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }

    /** One device's GATT link; Android calls it on a binder thread, the caller hears on the main thread. */
    private final class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleReadCallback> reads = new HashMap<>();
        final Map<UUID, BleWriteCallback> writes = new HashMap<>();
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
                if (links.get(device.getMac()) == this) {
                    links.remove(device.getMac());
                }
                if (connected) {
                    connected = false;
                    post(() -> callback.onDisConnected(activeDisconnect, device, gatt, status));
                } else {
                    post(() -> callback.onConnectFail(device, new BleException(status, "Gatt Exception Occurred!")));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                post(() -> callback.onConnectSuccess(device, gatt, status));
            } else {
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleReadCallback read = reads.remove(characteristic.getUuid());
            if (read == null) {
                return;
            }
            byte[] value = characteristic.getValue();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                post(() -> read.onReadSuccess(value));
            } else {
                post(() -> read.onReadFailure(new BleException(status, "Gatt Exception Occurred!")));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteCallback write = writes.remove(characteristic.getUuid());
            if (write == null) {
                return;
            }
            byte[] value = characteristic.getValue();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                post(() -> write.onWriteSuccess(1, 1, value));
            } else {
                post(() -> write.onWriteFailure(new BleException(status, "Gatt Exception Occurred!")));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback notify = notifies.get(descriptor.getCharacteristic().getUuid());
            if (notify == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                post(notify::onNotifySuccess);
            } else {
                notifies.remove(descriptor.getCharacteristic().getUuid());
                post(() -> notify.onNotifyFailure(new BleException(status, "Gatt Exception Occurred!")));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleNotifyCallback notify = notifies.get(characteristic.getUuid());
            if (notify != null) {
                byte[] value = characteristic.getValue();
                post(() -> notify.onCharacteristicChanged(value));
            }
        }
    }
}
