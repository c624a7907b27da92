/*
 * Turns one BLE scan result into a typed reading object. It picks a decoder by the device's type
 * string and pulls MAC addresses, sensor values and signal strength from fixed offsets in the raw
 * scan record. Most types first check a minimum length and a two-byte signature at offsets 26 and
 * 27 (or 6 and 5) before reading. F523, F525 and F526 instead walk the record's advertising
 * structures to find a manufacturer-specific block. The charge-count types keep a per-device
 * RollingWindow in a static map, so each call folds the newest count into that device's history;
 * any failed check yields null.
 */
package export;

import app.util.ByteReader;
import com.clj.fastble.data.BleDevice;
import com.fentenia.smart.data.entity.ScanDeviceData;
import com.fentenia.smart.data.entity.ScanF51F;
import com.fentenia.smart.data.entity.ScanF521;
import com.fentenia.smart.data.entity.ScanF523;
import com.fentenia.smart.data.entity.ScanF525;
import com.fentenia.smart.data.entity.ScanF526;
import com.fentenia.smart.data.entity.ScanF527;
import com.fentenia.smart.data.entity.ScanF528;
import com.fentenia.smart.data.entity.ScanF530;
import com.fentenia.smart.data.entity.ScanF534;
import com.fentenia.smart.data.entity.ScanF535;
import com.fentenia.smart.data.entity.ScanF536;
import com.fentenia.smart.data.entity.ScanF537;
import com.fentenia.smart.data.entity.ScanF538;
import com.fentenia.smart.data.entity.ScanF539;
import com.fentenia.smart.data.entity.ScanF53A;
import com.fentenia.smart.data.entity.ScanF53B;
import com.fentenia.smart.data.entity.ScanF53C;
import com.fentenia.smart.data.entity.ScanF53D;
import com.fentenia.smart.data.entity.ScanF53E;
import com.fentenia.smart.data.entity.ScanScanF520F522;
import app.export.RollingWindow;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceScanConverter {
    // 存储设备MAC地址与其对应的状态
    public static final Map<String, RollingWindow> deviceStates = new HashMap<>();
    /**
     * Copies the six bytes starting at offset into a new array and renders them as hex text, two
     * digits per byte. Callers must keep offset+5 inside the array or an
     * ArrayIndexOutOfBoundsException is thrown; each caller's length check covers this, e.g.
     * offset 39 needs at least 45 bytes.
     */
    public static String macFromBytes(byte[] bytes, int offset) {
        byte[] macBytes = new byte[]{
                bytes[offset], bytes[offset+1], bytes[offset+2],
                bytes[offset+3], bytes[offset+4], bytes[offset+5]
        };
        return ConvertUtils.bytes2HexString(macBytes);
    }

    /**
     * Returns null when the type is missing or unknown, or when the record fails its length or
     * signature check; otherwise it builds the subtype named after the type, so callers must
     * handle null on every path.
     */
    public static ScanDeviceData convert(BleDevice device) {
        // A null type would make the string switch throw NullPointerException, so it is rejected
        // first.
        if (device.getDeviceType() == null) {
            return null;
        }
        switch (device.getDeviceType()) {
            case "F530": {
                byte[] record = device.getScanRecord();
                // The signature is the type code in reverse: byte 26 holds the low byte (0x30 for
                // F530) and byte 27 the shared 0xF5. Masking with 0xFF turns the signed byte into
                // 0..255, so 0xF5 compares as 245 rather than -11. The 45-byte minimum covers the
                // last MAC read, bytes 39..44.
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 0x30 && (short) (record[27] & 0xFF) == 0xF5) {
                    // As on F53A, bytes 33..36 carry a reading, so the Wi-Fi MAC is bytes 39..42
                    // followed by 37..38.
                    String fifthMac = ConvertUtils.bytes2HexString(new byte[]{record[39], record[40], record[41], record[42], record[37], record[38]});
                    // Overlaps fifthMac, since both start at byte 39, but this one takes six
                    // consecutive bytes 39..44 with no reordering.
                    String tailMac  = macFromBytes(record, 39);
                    // Float.intBitsToFloat reinterprets the integer's bits as an IEEE 754 float
                    // instead of converting its numeric value.
                    float alt = Float.intBitsToFloat(ByteReader.readInt(record, 28));
                    float gamma = Float.intBitsToFloat(ByteReader.readInt(record, 33));
                    return new ScanF530(device.getDevice().getName(), tailMac, fifthMac, alt, gamma, device.getRssi());
                }
                return null;
            }
            case "F53C": {
                byte[] record = device.getScanRecord();
                // 60 is 0x3C, the low byte of F53C. Here the reading is one unsigned short at 28
                // and the MACs sit at 31..36 and 37..42, so the 45-byte check leaves slack.
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 60 && (short) (record[27] & 0xFF) == 0xF5) {
                    String secondMac = macFromBytes(record, 31);
                    String tailMac   = macFromBytes(record, 37);
                    int rawTemp      = ByteReader.readUnsignedShort(record, 28);
                    // The raw reading is in tenths: raw 253 gives 25.3. The constructor's next
                    // argument scales that result by 2140, so 25.3 becomes 54142.
                    float tempC      = 0.1F * rawTemp;
                    return new ScanF53C(device.getDevice().getName(), tailMac, secondMac, tempC, 2140.0F * tempC, device.getRssi());
                }
                return null;
            }
            case "F538": {
                byte[] record = device.getScanRecord();
                // 56 is 0x38, the low byte of F538; the other decimal signatures in this switch
                // follow the same pattern (55 = 0x37, 54 = 0x36, and so on).
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 56 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    // Float bits at 28, MACs at 33..38 and 39..44; F537, F536, F535 and F534 use
                    // this same layout and differ only in signature byte and target class.
                    float speedKmh  = Float.intBitsToFloat(ByteReader.readInt(record, 28));
                    return new ScanF538(device.getDevice().getName(), tailMac, fifthMac, speedKmh, device.getRssi());
                }
                return null;
            }
            case "F537": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 55 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    // Same float reinterpretation as F538, with signature 55 (0x37).
                    float nmh2o     = Float.intBitsToFloat(ByteReader.readInt(record, 28));
                    return new ScanF537(device.getDevice().getName(), tailMac, fifthMac, nmh2o, device.getRssi());
                }
                return null;
            }
            case "F536": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 54 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    // Same float reinterpretation as F538, with signature 54 (0x36).
                    float hpa       = Float.intBitsToFloat(ByteReader.readInt(record, 28));
                    return new ScanF536(device.getDevice().getName(), tailMac, fifthMac, hpa, device.getRssi());
                }
                return null;
            }
            case "F539": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 0x39 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    int rawT        = ByteReader.readUnsignedShort(record, 28);
                    int rawH        = ByteReader.readUnsignedShort(record, 30);
                    // The unsigned 16-bit raw values map linearly: rawT 26214 gives about 25.0 °C
                    // and rawT 0 gives -45.0; rawH 32768 gives about 50.0. F53A uses the same two
                    // formulas.
                    float tempC     = 0.002670288F * rawT + -45.0F;
                    float hum       = 0.0015259021F * rawH;
                    return new ScanF539(device.getDevice().getName(), tailMac, fifthMac, tempC, hum, device.getRssi());
                }
                return null;
            }
            case "F535": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 53 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    // F535 and F534 decode identically; only the signature byte (53 vs 52) and the
                    // returned class differ.
                    float currentA  = Float.intBitsToFloat(ByteReader.readInt(record, 28));
                    return new ScanF535(device.getDevice().getName(), tailMac, fifthMac, currentA, device.getRssi());
                }
                return null;
            }
            case "F534": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 52 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    float currentA  = Float.intBitsToFloat(ByteReader.readInt(record, 28));
                    return new ScanF534(device.getDevice().getName(), tailMac, fifthMac, currentA, device.getRssi());
                }
                return null;
            }
            case "F53E": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 62 && (short) (record[27] & 0xFF) == 0xF5) {
                    String secondMac = macFromBytes(record, 31);
                    String tailMac   = macFromBytes(record, 37);
                    // 62 is 0x3E. Dividing by 60.0F keeps the fraction, so raw 120 gives 2.0 and
                    // raw 90 gives 1.5.
                    float mm         = ByteReader.readShort(record, 28) / 60.0F;
                    return new ScanF53E(device.getDevice().getName(), tailMac, secondMac, mm, device.getRssi());
                }
                return null;
            }
            case "F53D": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 61 && (short) (record[27] & 0xFF) == 0xF5) {
                    String secondMac = macFromBytes(record, 31);
                    String tailMac   = macFromBytes(record, 37);
                    int rawPulses    = ByteReader.readUnsignedShort(record, 28);
                    // Dividing by 1000f keeps the fraction: raw 1500 gives 1.5, and the
                    // constructor's second value becomes 1.5 * 2140 = 3210, computed in float.
                    float value      = rawPulses / 1000f;
                    return new ScanF53D(device.getDevice().getName(), tailMac, secondMac, value, value * 2140, device.getRssi());
                }
                return null;
            }

            case "F53A": {
                byte[] record = device.getScanRecord();
                // 0x3A is the low byte of F53A. Two raw shorts for temperature and humidity sit at
                // 28 and 30, two more at 33 and 35, then the MAC bytes from 37.
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 0x3A && (short) (record[27] & 0xFF) == 0xF5) {
                    // Takes bytes 39..42 followed by 37..38, the same reordering the F530 branch
                    // uses; mac6 overlaps it as a straight run 39..44.
                    String mac5 = ConvertUtils.bytes2HexString(new byte[]{record[39], record[40], record[41], record[42], record[37], record[38]});
                    String mac6 = macFromBytes(record, 39);
                    int hin = ByteReader.readUnsignedShort(record, 28);
                    int hsr = ByteReader.readUnsignedShort(record, 30);
                    // These become floats only by widening, with no scaling, so raw 412 stays
                    // 412.0.
                    float ppm1 = ByteReader.readUnsignedShort(record, 33);
                    float ppm2 = ByteReader.readUnsignedShort(record, 35);
                    float t = 0.002670288F * (float) hin - 45.0F;
                    float h = 0.0015259021F * (float) hsr;
                    // mac6 fills the slot other branches fill with tailMac, and mac5 the fifthMac
                    // slot.
                    return new ScanF53A(device.getDevice().getName(), mac6, mac5, ppm1, ppm2, t, h, device.getRssi());
                }
                return null;
            }
            case "F53B": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 59 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    // rawValue passes through unscaled. The value at 30 is in thousandths: raw
                    // 3300 gives 3.3, and the constructor's next argument is 3.3 * 1.2 = 3.96.
                    int rawValue    = ByteReader.readUnsignedShort(record, 28);
                    float value     = ByteReader.readUnsignedShort(record, 30) / 1000.0F;
                    return new ScanF53B(device.getDevice().getName(), tailMac, fifthMac, rawValue, value, value * 1.2F, device.getRssi());
                }
                return null;
            }
            case "F527": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 39 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    int rawT        = ByteReader.readUnsignedShort(record, 28);
                    int rawH        = ByteReader.readUnsignedShort(record, 30);
                    // These constants differ from F539: rawT 26214 gives about 23.44 °C, and rawH
                    // 32768 gives 62.5 - 6.0 = 56.5. The same formulas reappear in F525.
                    float tempC     = 0.0026812744F * rawT + -46.85F;
                    float hum       = 0.0019073486F * rawH + -6.0F;
                    return new ScanF527(device.getDevice().getName(), tailMac, fifthMac, tempC, hum, device.getRssi());
                }
                return null;
            }
            case "F528": {
                byte[] record = device.getScanRecord();
                if (record.length >= 45 && (short) (record[26] & 0xFF) == 40 && (short) (record[27] & 0xFF) == 0xF5) {
                    String fifthMac = macFromBytes(record, 33);
                    String tailMac  = macFromBytes(record, 39);
                    // Raw 3300 gives 3.3, then 3.96 after the 1.2 factor, as in F53B but without a
                    // separate raw field.
                    float value     = ByteReader.readUnsignedShort(record, 28) / 1000.0F;
                    return new ScanF528(device.getDevice().getName(), tailMac, fifthMac, value, value * 1.2F, device.getRssi());
                }
                return null;
            }
            case "F51F": {
                byte[] payload = device.getScanRecord();
                // These types use a shorter header: the signature sits at byte 6 (0x1F) and byte 5
                // (0xF5), the device MAC follows at 7..12, and 36 bytes are required.
                if (payload.length >= 36 && (short) (payload[6] & 0xFF) == 0x1F && (short) (payload[5] & 0xFF) == 0xF5) {
                    String deviceMac = macFromBytes(payload, 7);
                    // Kept as a signed byte and pushed into the window as-is.
                    byte newChargeCount = payload[13];
                    // 获取或创建设备窗口
                    RollingWindow window = deviceStates.get(device.getMac());
                    // A window is created only the first time this MAC is seen; after that the
                    // same stored object is changed in place.
                    if (window == null) window = new RollingWindow();
                    // 填充默认值到窗口
                    window.fillDefaults();
                    // 推入最新值到窗口
                    window.push(newChargeCount);
                    // 获取窗口中的最小值即为charge_num
                    int chargeNum = window.findMin();
                    // 更新设备状态
                    deviceStates.put(device.getMac(), window);

                    long updateCount = ByteReader.readLong(payload, 14);
                    // Assembled little-endian by hand, with byte 18 low and byte 19 high: 0x64,
                    // 0x00 gives 100 and 0x10, 0x27 gives 10000.
                    int soc          = (payload[18] & 0xFF) | ((payload[19] & 0xFF) << 8);
                    int tempRaw      = ByteReader.readUnsignedShort(payload, 20);
                    int humRaw       = ByteReader.readUnsignedShort(payload, 22);
                    int vinRaw       = ByteReader.readInt(payload, 24);

                    float tempC = 0.0026703288F * tempRaw + -45.0F;
                    float hum   = 0.001525902F * humRaw;
                    // Float division by 4096: raw 12288 gives 3.0 and raw 13517 about 3.3.
                    float vin   = (float) vinRaw / 4096.0F;

                    return new ScanF51F(
                            device.getDevice().getName(),
                            deviceMac,
                            updateCount,
                            soc,
                            tempC,
                            hum,
                            vin,
                            chargeNum,
                            device.getRssi()
                    );
                }
                return null;
            }
            case "F521": {
                byte[] payload = device.getScanRecord();
                // Same header shape as F51F with signature 0x21; decoding matches F51F except that
                // there is no vin field.
                if (payload.length >= 36 && (short) (payload[6] & 0xFF) == 0x21 && (short) (payload[5] & 0xFF) == 0xF5) {
                    String deviceMac = macFromBytes(payload, 7);
                    byte newChargeCount = payload[13];

                    // 获取或创建设备窗口
                    RollingWindow window = deviceStates.get(device.getMac());
                    if (window == null) window = new RollingWindow();
                    // 填充默认值到窗口
                    window.fillDefaults();
                    // 推入最新值到窗口
                    window.push(newChargeCount);
                    // 获取窗口中的最小值即为charge_num
                    int chargeNum = window.findMin();
                    // 更新设备状态
                    deviceStates.put(device.getMac(), window);
                    long updateCount = ByteReader.readLong(payload, 14);
                    int soc          = (payload[18] & 0xFF) | ((payload[19] & 0xFF) << 8);
                    int tempRaw      = ByteReader.readUnsignedShort(payload, 20);
                    int humRaw       = ByteReader.readUnsignedShort(payload, 22);
                    float tempC      = 0.0026703288F * tempRaw + -45.0F;
                    float hum        = 0.001525902F * humRaw;
                    return new ScanF521(
                            device.getDevice().getName(),
                            deviceMac,
                            updateCount,
                            soc,
                            tempC,
                            hum,
                            chargeNum,
                            device.getRssi()
                    );
                }
                return null;
            }
            case "F520":
            case "F522": {
                byte[] payload = device.getScanRecord();
                // Both case labels share one check that accepts 32 (0x20) or 34 (0x22) at byte 26,
                // whichever of the two types the scanner reported. 40 bytes cover the second MAC
                // at 34..39.
                if (payload.length >= 40 &&
                        (((short) (payload[26] & 0xFF) == 32) || ((short) (payload[26] & 0xFF) == 34)) &&
                        (short) (payload[27] & 0xFF) == 0xF5) {
                    String mac5 = macFromBytes(payload, 28);
                    String mac6 = macFromBytes(payload, 34);
                    // The constructor receives the MAC from 34..39 first and the one from 28..33
                    // second.
                    return new ScanScanF520F522(
                            mac6,
                            mac5,
                            device.getDevice().getName(),
                            device.getRssi()
                    );
                }
                return null;
            }
            case "F523":
            {
                // Advertising data is a series of structures, each a length byte followed by that
                // many bytes that begin with a type byte; 0xFF is the manufacturer-specific type.
                byte[] payload = device.getScanRecord();
                // 遍历广播数据中的各个 AD 结构
                for (int idx = 0; idx < payload.length; idx++) {
                    int len = payload[idx] & 0xFF;
                    // A zero length marks the end of meaningful data, so the walk stops there.
                    if (len == 0) break;
                    int typeIndex = idx + 1;
                    if (typeIndex >= payload.length) break;
                    int type = payload[typeIndex] & 0xFF;
                    if (type != 0xFF) {
                        // Skips this structure's body, and the loop's own increment then lands idx
                        // on the next length byte: a structure at 0 with length 2 moves idx to 3.
                        idx += len;
                        continue;
                    }
                    // The block must be 26 bytes long and begin with 0xF5, 0x23 right after the
                    // type byte.
                    if (len == 0x1A && (short) (payload[typeIndex + 1] & 0xFF) == 0xF5 && (short) (payload[typeIndex + 2] & 0xFF) == 0x23) {
                        int dataStart = typeIndex + 2;
                        // dataStart points at the second signature byte, and the offsets below
                        // count from it: the charge count is 7 bytes in, with further reads at +8,
                        // +10, +12, +16 and +20.
                        byte newChargeCount = payload[dataStart + 7];
                        // 获取或创建设备窗口
                        RollingWindow window = deviceStates.get(device.getMac());
                        if (window == null) window = new RollingWindow();

                        // 填充默认值到窗口
                        window.fillDefaults();
                        // 推入最新值到窗口
                        window.push(newChargeCount);
                        // 获取窗口中的最小值即为charge_num
                        int chargeNum = window.findMin();
                        // 更新设备状态
                        deviceStates.put(device.getMac(), window);
                        int lat = ByteReader.readShort(payload, dataStart + 8);
                        int lng = ByteReader.readUnsignedShort(payload, dataStart + 10);
                        int vbus = ByteReader.readInt(payload, dataStart + 12);
                        float pressure = Float.intBitsToFloat(ByteReader.readInt(payload, dataStart + 16));
                        float altitude = Float.intBitsToFloat(ByteReader.readInt(payload, dataStart + 20));
                        // Scales are applied in the arguments: lat raw 3200 gives 25.0, and vbus
                        // raw 12288 gives 3.0. The cast binds to vbus before the division, so this
                        // is float division. The MAC reported is the scanner's, not one from the
                        // payload.
                        return new ScanF523(
                                device.getMac(),
                                0.0078125F * (float) lat,
                                0.001525902F * (float) lng,
                                (float) vbus / 4096,
                                pressure,
                                altitude,
                                chargeNum,
                                device.getRssi()
                        );
                    }
                }
                // Also reached when the walk finds no matching block or stops at a zero length.
                return null;
            }
            case "F525": {
                byte[] payload = device.getScanRecord();
                for (int idx = 0; idx < payload.length; idx++) {
                    int len = payload[idx] & 0xFF;
                    if (len == 0) break;

                    int typeIndex = idx + 1;
                    if (typeIndex >= payload.length) break;
                    int type = payload[typeIndex] & 0xFF;
                    if (type != 0xFF) {
                        idx += len;
                        continue;
                    }

                    // Requires a 27-byte manufacturer block whose first four bytes after the type
                    // match a fixed prefix. The block spans idx+1..idx+27, so the charge count at
                    // idx+27 is its final byte.
                    if (len == 0x1B
                            && (short) (payload[idx + 2] & 0xFF) == 0x4C
                            && (short) (payload[idx + 3] & 0xFF) == 0x00
                            && (short) (payload[idx + 4] & 0xFF) == 0x02
                            && (short) (payload[idx + 5] & 0xFF) == 0x15
                    ) {
                        // Offsets count from the structure start idx: temperature at +22 and
                        // humidity at +24, converted with the F527 constants.
                        int rawT             = ByteReader.readUnsignedShort(payload, idx + 22);
                        int rawH             = ByteReader.readUnsignedShort(payload, idx + 24);
                        float tempC        = 0.0026812744F * (float) rawT + -46.85F;
                        float hum          = 0.0019073486F * (float) rawH + -6.0F;
                        byte newChargeCount = payload[idx + 27];
                        // 获取或创建设备窗口
                        RollingWindow window = deviceStates.get(device.getMac());
                        if (window == null) window = new RollingWindow();

                        // 填充默认值到窗口
                        window.fillDefaults();
                        // 推入最新值到窗口
                        window.push(newChargeCount);
                        // 获取窗口中的最小值即为charge_num
                        int chargeNum = window.findMin();
                        // 更新设备状态
                        deviceStates.put(device.getMac(), window);
                        // Reports the scanner's MAC, not one decoded from the payload.
                        return new ScanF525(
                                device.getMac(),
                                tempC,
                                hum,
                                chargeNum,
                                device.getRssi()
                        );
                    }
                }
                return null;
            }
            case "F526": {
                byte[] payload = device.getScanRecord();
                for (int idx = 0; idx < payload.length; idx++) {
                    int len = payload[idx] & 0xFF;
                    if (len == 0) break;

                    int typeIndex = idx + 1;
                    if (typeIndex >= payload.length) break;
                    int type = payload[typeIndex] & 0xFF;
                    if (type != 0xFF) {
                        idx += len;
                        continue;
                    }

                    // Same block length and prefix as F525; only the reading at idx+24 differs.
                    if (len == 0x1B && (short) (payload[idx + 2] & 0xFF) == 0x4C &&
                            (short) (payload[idx + 3] & 0xFF) == 0x00 &&
                            (short) (payload[idx + 4] & 0xFF) == 0x02 &&
                            (short) (payload[idx + 5] & 0xFF) == 0x15
                    ) {
                            // The signed reading is in tenths: raw -35 gives -3.5 and raw 215
                            // gives 21.5.
                            float cs = ByteReader.readShort(payload, idx + 24) / 10.0F;
                            byte newChargeCount = payload[idx + 27];

                            // 获取或创建设备窗口
                            RollingWindow window = deviceStates.get(device.getMac());
                            if (window == null) window = new RollingWindow();

                            // 填充默认值到窗口
                            window.fillDefaults();
                            // 推入最新值到窗口
                            window.push(newChargeCount);
                            // 获取窗口中的最小值即为charge_num
                            int chargeNum = window.findMin();

                            // 更新设备状态
                            deviceStates.put(device.getMac(), window);

                            return new ScanF526(
                                    device.getMac(),
                                    cs,
                                    chargeNum,
                                    device.getRssi()
                            );
                    }
                }
                return null;
            }
        }
        // Reached for any type string with no case above.
        return null;
    }
}
