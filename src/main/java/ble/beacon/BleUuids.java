package ble.beacon;

import java.util.UUID;

/**
 * GATT services and characteristics of the sensors. The session layer names them by role
 * (GENERAL_SERVICE …) and by letter (a … B); both name the same UUIDs: a service letter is
 * followed by the letters of its characteristics.
 */
public class BleUuids {

    private static UUID uuid(int n) {
        // Every UUID shares one base and differs only in its 16-bit part. Services end in 00, and
        // their characteristics count up from 01 under the same high byte. For example,
        // uuid(0x0101) gives f5a00101-5c92-4c85-9a21-0b3e2f51f500.
        return UUID.fromString(String.format("f5a0%04x-5c92-4c85-9a21-0b3e2f51f500", n));
    }

    /** Sensor service: b is the keep-connect/password command, c … i the readings. */
    public static final UUID a = uuid(0x0100);
    public static final UUID b = uuid(0x0101);
    public static final UUID c = uuid(0x0102);
    public static final UUID d = uuid(0x0103);
    public static final UUID e = uuid(0x0104);
    public static final UUID f = uuid(0x0105);
    public static final UUID g = uuid(0x0106);
    public static final UUID h = uuid(0x0107);
    public static final UUID i = uuid(0x0108);
    /** Flash (history) service: k notifies the records, l holds the sync info, m the legacy sync info. */
    public static final UUID j = uuid(0x0200);
    public static final UUID k = uuid(0x0201);
    public static final UUID l = uuid(0x0202);
    public static final UUID m = uuid(0x0203);
    public static final UUID n = uuid(0x0204);
    public static final UUID o = uuid(0x0205);
    public static final UUID p = uuid(0x0300);
    public static final UUID q = uuid(0x0301);
    /** String service: s is the device name. */
    public static final UUID r = uuid(0x0400);
    public static final UUID s = uuid(0x0401);
    public static final UUID t = uuid(0x0402);
    public static final UUID u = uuid(0x0500);
    public static final UUID v = uuid(0x0501);
    /** Response service: present on legacy devices only. */
    public static final UUID w = uuid(0x0600);
    public static final UUID x = uuid(0x0601);
    public static final UUID y = uuid(0x0700);
    public static final UUID z = uuid(0x0701);
    /** Config service: B takes the collection cycle. */
    public static final UUID A = uuid(0x0800);
    public static final UUID B = uuid(0x0801);

    /**
     * Each role name is the same object as its letter, so code may use either name.
     */
    public static final UUID SENSOR_SERVICE = a;
    public static final UUID SENSOR_COMMAND_CHARACTERISTIC = b;
    public static final UUID FLASH_SERVICE = j;
    public static final UUID FLASH_DATA_CHARACTERISTIC = k;
    public static final UUID READ_SERVICE = p;
    public static final UUID STRING_SERVICE = r;
    public static final UUID GENERAL_SERVICE = u;
    public static final UUID RESPONSE_SERVICE = w;
    public static final UUID WRITE_SERVICE = y;
    public static final UUID CONFIG_SERVICE = A;

    /**
     * History sync uses the flash service: l holds the sync info, m the legacy sync info.
     */
    public static final UUID serviceUuid = FLASH_SERVICE;
    public static final UUID syncUuid = l;
    public static final UUID legacySyncUuid = m;

    /**
     * The password is written to the sensor service's command characteristic b.
     */
    public static final UUID verifyServiceUuid = SENSOR_SERVICE;
    public static final UUID verifyCharUuid = SENSOR_COMMAND_CHARACTERISTIC;
    /**
     * The collection cycle is written to B on the config service.
     */
    public static final UUID cycleServiceUuid = CONFIG_SERVICE;
    public static final UUID cycleCharUuid = B;
}
