package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sensors, gateways and Wi-Fi devices themselves: the GATT side of one device,
 * whose characteristic values, write replies and notifications are bytes the test or the start
 * makes. The radio is Robolectric's Bluetooth shadows: the caller hands this device each new
 * BluetoothGatt to it (attach), puts services() into that connection's discoverable services and
 * tells the connection is up; the app and the BLE stand-ins then reach the device through
 * BluetoothGatt as on a phone.
 */
public class StandInDevice {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Answers a write to a characteristic, or to its notification switch (then value is the switch's bytes). */
    public interface Reply {
        void onWrite(StandInDevice device, byte[] value);
    }

    public final String address;
    private final Map<UUID, BluetoothGattService> services = new LinkedHashMap<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Map<UUID, Reply> replies = new HashMap<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback client;

    public StandInDevice(String address) {
        this.address = address;
    }

    /** Adds a readable, writable, notifying characteristic holding value. */
    public StandInDevice characteristic(UUID service, UUID uuid, byte[] value) {
        BluetoothGattService gattService = services.get(service);
        if (gattService == null) {
            gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            services.put(service, gattService);
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        characteristic.setValue(value);
        gattService.addCharacteristic(characteristic);
        characteristics.put(uuid, characteristic);
        return this;
    }

    public StandInDevice onWrite(UUID characteristic, Reply reply) {
        replies.put(characteristic, reply);
        return this;
    }

    public List<BluetoothGattService> services() {
        return new ArrayList<>(services.values());
    }

    /** The current value of a characteristic: what the app last wrote, or what the device holds. */
    public byte[] value(UUID characteristic) {
        return characteristics.get(characteristic).getValue();
    }

    public void setValue(UUID characteristic, byte[] value) {
        characteristics.get(characteristic).setValue(value);
    }

    /** Sends a notification of value on the characteristic to the connected app. */
    public void notify(UUID characteristic, byte[] value) {
        BluetoothGattCharacteristic gattCharacteristic = characteristics.get(characteristic);
        gattCharacteristic.setValue(value);
        if (client != null) {
            client.onCharacteristicChanged(gatt, gattCharacteristic, value);
        }
    }

    /**
     * Takes a new connection and the app's callback on it; returns the callback the radio must call
     * instead, which hands every event on to the app's and lets the device answer writes.
     */
    public BluetoothGattCallback attach(BluetoothGatt connection, BluetoothGattCallback appCallback) {
        gatt = connection;
        client = appCallback;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                appCallback.onCharacteristicRead(g, c, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // The device takes the write in before the app hears it is done (the app may
                // write the next value at once).
                Reply reply = replies.get(c.getUuid());
                if (reply != null && status == BluetoothGatt.GATT_SUCCESS) {
                    reply.onWrite(StandInDevice.this, c.getValue());
                }
                appCallback.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                Reply reply = replies.get(d.getCharacteristic().getUuid());
                if (reply != null && status == BluetoothGatt.GATT_SUCCESS) {
                    reply.onWrite(StandInDevice.this, d.getValue());
                }
                appCallback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
                appCallback.onCharacteristicChanged(g, c, value);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                appCallback.onMtuChanged(g, mtu, status);
            }
        };
    }
}
