/*
 * Holds one GATT connection to a remote beacon and routes its characteristics to per-service
 * handler objects. connect opens the link. Characteristic reads are then issued one at a time from
 * readQueue through readNext, and ReadNextTask wraps that same step as a Runnable. When the queue
 * is empty, the manager marks itself connected and hands the listener a BeaconChars built from
 * five of the handlers. disconnect and fireDisconnected end the session, while setNotifications
 * and refresh act on the open gatt.
 */
package ble.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import com.fentenia.smart.data.objbox.DeviceData;
import logging.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BeaconGattManager {

  /**
   * Maps each BleUuids service constant to the listener for that service; the sensor and flash
   * services share sensorHandler, so both feed one set of characteristics and callbacks maps.
   */
  public final  Map<UUID, CharacteristicListener> handlersByUuid;
  public final SimpleCharacteristicStore simpleStore;
  public final StringCharacteristicHandler stringHandler;
  public final SensorDataHandler sensorHandler;
  public final CharacteristicStore readStore;
  public final ResponseHandler responseHandler;
  public final WriteResponseStore writeStore;
  public final ConfigHandler configHandler;

  public final BluetoothDevice device;
  public BluetoothGatt gatt;
  public BeaconListener listener;
  public final Context context;
  public String deviceAddress;
  /**
   * Created in the constructor, so it is bound to the looper of the thread that built the manager;
   * that thread needs a Looper or construction throws.
   */
  public final Handler handler;
  /**
   * FIFO of characteristics still to read; readNext consumes one per call, and finding it empty is
   * what triggers the authenticated step.
   */
  public LinkedList<BluetoothGattCharacteristic> readQueue;

  public boolean connected;
  public boolean timedOut = false;
  public boolean busy = false;
  public int disconnectReason = 0;
  public MutableLiveData<kotlin.Pair<Boolean, List<DeviceData>>> pendingListener;

  public final BluetoothGattCallback gattCallback;

  static {
    Collections.unmodifiableSet(new HashSet<Integer>(Arrays.<Integer>asList(-30, -20, -16, -12, -8, -4, 0, 4)));
  }

  public BeaconGattManager(Context context, String deviceAddress, BeaconListener listener) {
    this.context = context;
    BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    BluetoothAdapter adapter = manager.getAdapter();
    // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
    // colon-separated MAC; the device stays fixed for the manager's lifetime even though connect
    // takes an address again.
    device = adapter.getRemoteDevice(deviceAddress);
    readQueue = new LinkedList<BluetoothGattCharacteristic>();
    handler = new Handler();

    this.listener = listener;

    // The callback receives this manager before the handler fields below are assigned, so anything
    // it reads from them during its own construction is still null.
    gattCallback = new BeaconGattCallback(this);
    stringHandler = new StringCharacteristicHandler();
    simpleStore = new SimpleCharacteristicStore();
    sensorHandler = new SensorDataHandler();
    readStore = new CharacteristicStore();
    responseHandler = new ResponseHandler();
    writeStore = new WriteResponseStore();
    configHandler = new ConfigHandler();

    handlersByUuid = new HashMap<UUID, CharacteristicListener>();
    handlersByUuid.put(BleUuids.GENERAL_SERVICE, simpleStore);
    handlersByUuid.put(BleUuids.SENSOR_SERVICE, sensorHandler);
    handlersByUuid.put(BleUuids.FLASH_SERVICE, sensorHandler);
    handlersByUuid.put(BleUuids.READ_SERVICE, readStore);
    handlersByUuid.put(BleUuids.STRING_SERVICE, stringHandler);
    handlersByUuid.put(BleUuids.RESPONSE_SERVICE, responseHandler);
    handlersByUuid.put(BleUuids.WRITE_SERVICE, writeStore);
    handlersByUuid.put(BleUuids.CONFIG_SERVICE, configHandler);
  }

  /**
   * Issues at most one read per call, because an Android GATT connection accepts only one
   * outstanding operation; each later read has to be started by another call after the previous
   * one finishes. With the queue empty and gatt set, it marks the session connected and notifies
   * the listener, so a listener already cleared by disconnect gets no onAuthenticated.
   */
  public static void readNext(BeaconGattManager manager, BluetoothGatt gatt) {
    if (manager.readQueue.size() != 0) {
      gatt.readCharacteristic(manager.readQueue.poll());
    }
    else {
      if (manager.gatt != null) {
        Logger.info("Authenticated to beacon");
        manager.connected = true;
        final BeaconListener listener = manager.listener;
        if (listener != null) {
          // BeaconChars receives the sensor, string, config, response and write handlers;
          // simpleStore and readStore are not passed on.
          listener.onAuthenticated(new BeaconChars(manager.sensorHandler, manager.stringHandler, manager.configHandler, manager.responseHandler, manager.writeStore));
        }
      }
    }
  }

  /**
   * Reads the listener at call time, so once disconnect has nulled it, a locally requested
   * disconnect is not reported.
   */
  public static void fireDisconnected(BeaconGattManager manager) {
    BeaconListener listener = manager.listener;
    if (null != listener) {
      listener.onDisconnected();
    }
  }

  /**
   * The legacyMode flags are static, so resetting them here affects every handler instance of
   * every manager in the process. busy and timedOut are cleared so that state from an earlier
   * attempt does not carry into this one.
   */
  public void connect(String deviceAddress) {
    this.deviceAddress = deviceAddress;
    Logger.debug("Trying to connect to GATT");
    connected = true;
    StringCharacteristicHandler.legacyMode = false;
    ConfigHandler.legacyMode = false;
    WriteResponseStore.legacyMode = false;
    ResponseHandler.legacyMode = false;
    SensorDataHandler.legacyMode = false;
    busy = false;
    timedOut = false;
    // autoConnect false asks for a direct connection attempt instead of a background wait for the
    // device to appear.
    gatt = device.connectGatt(context, false, gattCallback);
  }

  public void disconnect() {
    // Cleared first so that later callbacks, including the disconnect itself, reach no listener
    // through readNext or fireDisconnected.
    listener = null;
    if (gatt != null) {
      // disconnect requested locally
      disconnectReason = 6;
      gatt.disconnect();
    }
  }

  /**
   * Clears the GATT cache of this connection through the hidden BluetoothGatt.refresh(), so the
   * next connect discovers the services anew; the result is ignored.
   */
  public void refresh() {
    try {
      // Called by reflection because refresh is not public API; if gatt is null, getClass throws
      // NullPointerException, which the catch turns into a log line like any missing-method or
      // invocation error.
      gatt.getClass().getMethod("refresh").invoke(gatt);
    } catch (Exception e) {
      Logger.debug("GATT refresh failed: " + e);
    }
  }

  // Enables or disables notifications on the flash data characteristic
  public boolean setNotifications(boolean enable) {
    // Returns true whenever a gatt exists, whether or not the descriptor write was accepted; it
    // returns false only when no connection was ever started.
    if (gatt != null) {
      // Requires service discovery to have finished; otherwise getService returns null and the
      // next line throws.
      BluetoothGattService service = gatt.getService(BleUuids.FLASH_SERVICE);
      BluetoothGattCharacteristic charData = service.getCharacteristic(BleUuids.FLASH_DATA_CHARACTERISTIC);
      if (enable) {
        gatt.setCharacteristicNotification(charData, true);
        // Takes the first descriptor as the client configuration descriptor.
        // setCharacteristicNotification only enables local delivery, and this descriptor write is
        // what tells the beacon to send.
        BluetoothGattDescriptor desr = charData.getDescriptors().get(0);
        desr.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        if (gatt.writeDescriptor(desr)) {
          Log.d("BLUETOOTH_UUID", "enable flash data notification success");
        }
        else {
          Log.d("BLUETOOTH_UUID", "enable flash data notification fail");
        }
      }
      else {
        gatt.setCharacteristicNotification(charData, false);
        BluetoothGattDescriptor desr = charData.getDescriptors().get(0);
        desr.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (gatt.writeDescriptor(desr)) {
          Log.d("BLUETOOTH_UUID", "enable flash data notification success");
        }
        else {
          Log.d("BLUETOOTH_UUID", "enable flash data notification fail");
        }
      }

      return true;
    }
    return false;
  }

}
