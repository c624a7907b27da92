package ble.beacon;

/**
 * The handlers of one authenticated session, handed to the listener together; the values they
 * hold are the ones read during authentication.
 */
public class BeaconChars {

    /**
     * The fields are final, so the handlers stay those of the session that was authenticated.
     */
    public final SensorDataHandler sensorHandler;
    public final StringCharacteristicHandler stringHandler;
    public final ConfigHandler configHandler;
    public final ResponseHandler responseHandler;
    public final WriteResponseStore writeStore;

    public BeaconChars(SensorDataHandler sensorHandler, StringCharacteristicHandler stringHandler,
                       ConfigHandler configHandler, ResponseHandler responseHandler, WriteResponseStore writeStore) {
        this.sensorHandler = sensorHandler;
        this.stringHandler = stringHandler;
        this.configHandler = configHandler;
        this.responseHandler = responseHandler;
        this.writeStore = writeStore;
    }

    /** The device name read from the string service, up to its first zero byte; null if the device has none. */
    public String getBeaconName() {
        // Map.get gives null when the string service holds no name characteristic.
        android.bluetooth.BluetoothGattCharacteristic name = stringHandler.characteristics.get(BleUuids.s);
        // Both a missing characteristic and one with no value read give null, not an empty name.
        return name == null || name.getValue() == null ? null : StringCharacteristicHandler.decodeCString(name.getValue());
    }
}
