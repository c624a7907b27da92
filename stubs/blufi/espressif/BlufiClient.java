/*
 * Runs BluFi provisioning over one GATT link. connect() opens the link; service discovery then
 * finds the write and notify characteristics and turns on notifications, after which
 * onGattPrepared reports them. Each send call splits its message into frames and queues them as
 * one request. Only the head request is written, one frame per characteristic write, and each
 * write confirmation moves to the next frame until the request finishes with a status and the next
 * one starts. While no write characteristic is known, or when a write is refused, the request ends
 * at once with CODE_WRITE_DATA_FAILED. Notified frames collect in one buffer until a frame without
 * the fragment bit arrives; that message is then parsed and reported.
 */
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.wifi.WifiScanInfo;
import blufi.espressif.params.BlufiConfigureParams;

/**
 * Stand-in for Espressif BluFi (blufi.espressif; not served on Maven Central): Wi-Fi provisioning
 * over one GATT link, plain and small. Frames are BluFi's header (type = subtype << 2 | 0 ctrl / 1
 * data, frame control, sequence, length) and data, unencrypted, without checksum; a longer message
 * is split into frames whose frame control has the fragment bit 0x10, all but the last. The app
 * writes frames to FF01 and the device notifies frames on FF02 of service FFFF. Only the members
 * the app calls.
 */
public class BlufiClient {

    public static final int CODE_WRITE_DATA_FAILED = -3002;

    static final java.util.UUID SERVICE = java.util.UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    static final java.util.UUID WRITE_CHAR = java.util.UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    static final java.util.UUID NOTIFY_CHAR = java.util.UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    static final java.util.UUID CLIENT_CONFIG = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static final int CTRL_SET_OP_MODE = 2;
    static final int CTRL_CONNECT_WIFI = 3;
    static final int CTRL_GET_WIFI_LIST = 9;
    static final int DATA_STA_SSID = 2;
    static final int DATA_STA_PASSWORD = 3;
    static final int DATA_WIFI_LIST = 17;
    static final int DATA_ERROR = 18;
    static final int DATA_CUSTOM = 19;
    static final int FRAG = 0x10;

    private final Context context;
    private final BluetoothDevice device;
    private final GattCallback innerGattCallback = new GattCallback();
    private final LinkedList<Request> requests = new LinkedList<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private BluetoothGattCallback gattCallback;
    private BlufiCallback blufiCallback;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    private int packageLengthLimit = 20;
    private boolean limitSet;
    private int sequence;

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        gattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        blufiCallback = callback;
    }

    /** Largest frame written, header included. */
    public void setPostPackageLengthLimit(int lengthLimit) {
        packageLengthLimit = lengthLimit;
        limitSet = true;
    }

    public synchronized void connect() {
        if (gatt != null) {
            gatt.close();
        }
        gatt = device.connectGatt(context, false, innerGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public synchronized void close() {
        requests.clear();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    public void postCustomData(byte[] data) {
        send(frames(1, DATA_CUSTOM, data), status -> blufiCallback.onPostCustomDataResult(this, status, data));
    }

    public void requestDeviceWifiScan() {
        send(frames(0, CTRL_GET_WIFI_LIST, new byte[0]), status -> {
            if (status != BlufiCallback.STATUS_SUCCESS) {
                blufiCallback.onDeviceScanResult(this, status, new ArrayList<>());
            }
        });
    }

    public void configure(BlufiConfigureParams params) {
        List<byte[]> frames = new ArrayList<>(frames(0, CTRL_SET_OP_MODE, new byte[]{(byte) params.getOpMode()}));
        frames.addAll(frames(1, DATA_STA_SSID, params.getStaSSIDBytes()));
        frames.addAll(frames(1, DATA_STA_PASSWORD, params.getStaPassword().getBytes(StandardCharsets.UTF_8)));
        frames.addAll(frames(0, CTRL_CONNECT_WIFI, new byte[0]));
        send(frames, status -> blufiCallback.onPostConfigureParams(this, status));
    }

    private List<byte[]> frames(int packageType, int subType, byte[] data) {
        int chunk = Math.max(1, Math.min(255, packageLengthLimit - 4));
        List<byte[]> frames = new ArrayList<>();
        int offset = 0;
        do {
            int length = Math.min(chunk, data.length - offset);
            byte[] frame = new byte[4 + length];
            frame[0] = (byte) (subType << 2 | packageType);
            frame[1] = (byte) (offset + length < data.length ? FRAG : 0);
            frame[2] = (byte) sequence++;
            frame[3] = (byte) length;
            System.arraycopy(data, offset, frame, 4, length);
            frames.add(frame);
            offset += length;
        } while (offset < data.length);
        return frames;
    }

    private synchronized void send(List<byte[]> frames, StatusListener done) {
        requests.add(new Request(frames, done));
        if (requests.size() == 1) {
            writeNext();
        }
    }

    private synchronized void writeNext() {
        Request request = requests.peek();
        if (request == null) {
            return;
        }
        if (gatt == null || writeChar == null) {
            finish(request, CODE_WRITE_DATA_FAILED);
            return;
        }
        writeChar.setValue(request.frames.get(request.next));
        if (!gatt.writeCharacteristic(writeChar)) {
            finish(request, CODE_WRITE_DATA_FAILED);
        }
    }

    private synchronized void onWritten(int status) {
        Request request = requests.peek();
        if (request == null) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            finish(request, status);
        } else if (++request.next == request.frames.size()) {
            finish(request, BlufiCallback.STATUS_SUCCESS);
        } else {
            writeNext();
        }
    }

    private void finish(Request request, int status) {
        requests.remove(request);
        request.done.onDone(status);
        writeNext();
    }

    /** A frame the device notified: fragments are joined, then the data frame is handed on. */
    private void onFrame(byte[] frame) {
        if (frame == null || frame.length < 4) {
            return;
        }
        received.write(frame, 4, Math.min(frame[3] & 0xFF, frame.length - 4));
        if ((frame[1] & FRAG) != 0) {
            return;
        }
        byte[] data = received.toByteArray();
        received.reset();
        if ((frame[0] & 3) != 1) {
            return;
        }
        switch ((frame[0] & 0xFF) >> 2) {
            case DATA_WIFI_LIST: {
                // Each entry: length (1 + SSID bytes), RSSI, SSID.
                List<WifiScanInfo> results = new ArrayList<>();
                int i = 0;
                while (i + 1 < data.length) {
                    int length = data[i] & 0xFF;
                    WifiScanInfo info = new WifiScanInfo();
                    info.rssi = data[i + 1];
                    info.ssid = new String(Arrays.copyOfRange(data, i + 2, Math.min(data.length, i + 1 + length)), StandardCharsets.UTF_8);
                    results.add(info);
                    i += 1 + Math.max(1, length);
                }
                blufiCallback.onDeviceScanResult(this, BlufiCallback.STATUS_SUCCESS, results);
                break;
            }
            case DATA_CUSTOM:
                blufiCallback.onReceiveCustomData(this, BlufiCallback.STATUS_SUCCESS, data);
                break;
            case DATA_ERROR:
                blufiCallback.onError(this, data.length > 0 ? data[0] & 0xFF : 0);
                break;
            // Every other data subtype is dropped here, status and version replies among them,
            // whereas the library passes those to its callback as status and version responses.
            default:
                break;
        }
    }

    private interface StatusListener {
        void onDone(int status);
    }

    private static final class Request {
        final List<byte[]> frames;
        final StatusListener done;
        int next;

        Request(List<byte[]> frames, StatusListener done) {
            this.frames = frames;
            this.done = done;
        }
    }

    /** Finds the BluFi service, subscribes to its notifications, relays every event to the app's callback. */
    private final class GattCallback extends BluetoothGattCallback {
        private BluetoothGattService service;
        private BluetoothGattCharacteristic notifyChar;

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            }
            if (gattCallback != null) {
                gattCallback.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gattCallback != null) {
                gattCallback.onServicesDiscovered(gatt, status);
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            service = gatt.getService(SERVICE);
            writeChar = service == null ? null : service.getCharacteristic(WRITE_CHAR);
            notifyChar = service == null ? null : service.getCharacteristic(NOTIFY_CHAR);
            BluetoothGattDescriptor config = notifyChar == null ? null : notifyChar.getDescriptor(CLIENT_CONFIG);
            if (config != null && gatt.setCharacteristicNotification(notifyChar, true)) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(config)) {
                    return;
                }
            }
            blufiCallback.onGattPrepared(BlufiClient.this, gatt, service, writeChar, notifyChar);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gattCallback != null) {
                gattCallback.onDescriptorWrite(gatt, descriptor, status);
            }
            if (descriptor.getCharacteristic() == notifyChar && CLIENT_CONFIG.equals(descriptor.getUuid())) {
                blufiCallback.onGattPrepared(BlufiClient.this, gatt, service, writeChar, notifyChar);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && !limitSet) {
                packageLengthLimit = mtu - 3;
            }
            if (gattCallback != null) {
                gattCallback.onMtuChanged(gatt, mtu, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (gattCallback != null) {
                gattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
            if (characteristic == writeChar) {
                onWritten(status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gattCallback != null) {
                gattCallback.onCharacteristicChanged(gatt, characteristic);
            }
            if (characteristic == notifyChar) {
                onFrame(characteristic.getValue());
            }
        }
    }
}
