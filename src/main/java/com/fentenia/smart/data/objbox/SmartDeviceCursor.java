/*
 * Stores SmartDevice objects through the ObjectBox native cursor. A block of constants caches each
 * property's ID from the SmartDevice_ metadata, and put sends the object's fields to the native
 * side in a fixed series of collect calls. The first call opens the write with flag 1, the middle
 * calls add values with flag 0, and the last call closes it with flag 2 and the object's key, then
 * returns the stored ID. Null strings and null boxed numbers go out with property ID 0, so the
 * native side skips them. The nested Factory lets the store build this cursor for a given
 * transaction.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

public final class SmartDeviceCursor extends Cursor<SmartDevice> {
    /**
     * The ID getter from the entity's generated metadata. getId only checks that it is non-null
     * and reads the key straight from the entity.
     */
    public static final SmartDevice_.SmartDeviceIdGetter idGetter = SmartDevice_.__ID_GETTER;
    /**
     * Each constant below is a property ID taken once from the SmartDevice_ metadata. put passes
     * the ID next to its value so the native side knows which property the value belongs to. An ID
     * of 0 in the same position means the value is ignored. Note that id is an ordinary long
     * property here, while the object's key is localId.
     */
    public static final int idColumn = SmartDevice_.id.id;
    public static final int macColumn = SmartDevice_.mac.id;
    public static final int deviceTypeColumn = SmartDevice_.deviceType.id;
    public static final int aliasColumn = SmartDevice_.alias.id;
    public static final int nameColumn = SmartDevice_.name.id;
    public static final int wifiMacColumn = SmartDevice_.wifiMac.id;
    public static final int powerColumn = SmartDevice_.power.id;
    public static final int lastBleTimeColumn = SmartDevice_.lastBleTime.id;
    public static final int lastTimeColumn = SmartDevice_.lastTime.id;
    public static final int bleRssiColumn = SmartDevice_.bleRssi.id;
    public static final int rssiColumn = SmartDevice_.rssi.id;
    public static final int alarmColumn = SmartDevice_.alarm.id;
    public static final int temperatureColumn = SmartDevice_.temperature.id;
    public static final int minTemperatureColumn = SmartDevice_.minTemperature.id;
    public static final int maxTemperatureColumn = SmartDevice_.maxTemperature.id;
    public static final int calibrationTemperatureColumn = SmartDevice_.calibrationTemperature.id;
    public static final int temperatureAlarmColumn = SmartDevice_.temperatureAlarm.id;
    public static final int temperatureStateColumn = SmartDevice_.temperatureState.id;
    public static final int collectionCycleColumn = SmartDevice_.collectionCycle.id;
    public static final int storageCycleColumn = SmartDevice_.storageCycle.id;
    public static final int humidityColumn = SmartDevice_.humidity.id;
    public static final int minHumidityColumn = SmartDevice_.minHumidity.id;
    public static final int maxHumidityColumn = SmartDevice_.maxHumidity.id;
    public static final int calibrationHumidityColumn = SmartDevice_.calibrationHumidity.id;
    public static final int humidityAlarmColumn = SmartDevice_.humidityAlarm.id;
    public static final int humidityStateColumn = SmartDevice_.humidityState.id;
    public static final int minVpdColumn = SmartDevice_.minVpd.id;
    public static final int maxVpdColumn = SmartDevice_.maxVpd.id;
    public static final int calibrationVpdColumn = SmartDevice_.calibrationVpd.id;
    public static final int vpdAlarmColumn = SmartDevice_.vpdAlarm.id;
    public static final int vpdStateColumn = SmartDevice_.vpdState.id;
    public static final int minDewPointColumn = SmartDevice_.minDewPoint.id;
    public static final int maxDewPointColumn = SmartDevice_.maxDewPoint.id;
    public static final int calibrationDewPointColumn = SmartDevice_.calibrationDewPoint.id;
    public static final int dewPointAlarmColumn = SmartDevice_.dewPointAlarm.id;
    public static final int dewPointStateColumn = SmartDevice_.dewPointState.id;
    public static final int hchoPpmColumn = SmartDevice_.hchoPpm.id;
    public static final int minHchoPpmColumn = SmartDevice_.minHchoPpm.id;
    public static final int maxHchoPpmColumn = SmartDevice_.maxHchoPpm.id;
    public static final int calibrationHchoPpmColumn = SmartDevice_.calibrationHchoPpm.id;
    public static final int hchoPpmAlarmColumn = SmartDevice_.hchoPpmAlarm.id;
    public static final int hchoPpmStateColumn = SmartDevice_.hchoPpmState.id;
    public static final int hchoMgColumn = SmartDevice_.hchoMg.id;
    public static final int minHchoMgColumn = SmartDevice_.minHchoMg.id;
    public static final int maxHchoMgColumn = SmartDevice_.maxHchoMg.id;
    public static final int calibrationHchoMgColumn = SmartDevice_.calibrationHchoMg.id;
    public static final int hchoMgAlarmColumn = SmartDevice_.hchoMgAlarm.id;
    public static final int hchoMgStateColumn = SmartDevice_.hchoMgState.id;
    public static final int co2Column = SmartDevice_.co2.id;
    public static final int minCo2Column = SmartDevice_.minCo2.id;
    public static final int maxCo2Column = SmartDevice_.maxCo2.id;
    public static final int calibrationCo2Column = SmartDevice_.calibrationCo2.id;
    public static final int co2AlarmColumn = SmartDevice_.co2Alarm.id;
    public static final int co2StateColumn = SmartDevice_.co2State.id;
    public static final int minO2Column = SmartDevice_.minO2.id;
    public static final int maxO2Column = SmartDevice_.maxO2.id;
    public static final int calibrationO2Column = SmartDevice_.calibrationO2.id;
    public static final int o2AlarmColumn = SmartDevice_.o2Alarm.id;
    public static final int o2StateColumn = SmartDevice_.o2State.id;
    public static final int tvocPpmColumn = SmartDevice_.tvocPpm.id;
    public static final int minTvocPpmColumn = SmartDevice_.minTvocPpm.id;
    public static final int maxTvocPpmColumn = SmartDevice_.maxTvocPpm.id;
    public static final int calibrationTvocPpmColumn = SmartDevice_.calibrationTvocPpm.id;
    public static final int tvocPpmAlarmColumn = SmartDevice_.tvocPpmAlarm.id;
    public static final int tvocPpmStateColumn = SmartDevice_.tvocPpmState.id;
    public static final int tvocMgColumn = SmartDevice_.tvocMg.id;
    public static final int minTvocMgColumn = SmartDevice_.minTvocMg.id;
    public static final int maxTvocMgColumn = SmartDevice_.maxTvocMg.id;
    public static final int calibrationTvocMgColumn = SmartDevice_.calibrationTvocMg.id;
    public static final int tvocMgAlarmColumn = SmartDevice_.tvocMgAlarm.id;
    public static final int tvocMgStateColumn = SmartDevice_.tvocMgState.id;
    public static final int pm25Column = SmartDevice_.pm25.id;
    public static final int minPm25Column = SmartDevice_.minPm25.id;
    public static final int maxPm25Column = SmartDevice_.maxPm25.id;
    public static final int calibrationPm25Column = SmartDevice_.calibrationPm25.id;
    public static final int pm25AlarmColumn = SmartDevice_.pm25Alarm.id;
    public static final int pm25StateColumn = SmartDevice_.pm25State.id;
    public static final int pm10Column = SmartDevice_.pm10.id;
    public static final int minPm10Column = SmartDevice_.minPm10.id;
    public static final int maxPm10Column = SmartDevice_.maxPm10.id;
    public static final int calibrationPm10Column = SmartDevice_.calibrationPm10.id;
    public static final int pm10AlarmColumn = SmartDevice_.pm10Alarm.id;
    public static final int pm10StateColumn = SmartDevice_.pm10State.id;
    public static final int lightColumn = SmartDevice_.light.id;
    public static final int minLightColumn = SmartDevice_.minLight.id;
    public static final int maxLightColumn = SmartDevice_.maxLight.id;
    public static final int calibrationLightColumn = SmartDevice_.calibrationLight.id;
    public static final int lightAlarmColumn = SmartDevice_.lightAlarm.id;
    public static final int lightStateColumn = SmartDevice_.lightState.id;
    public static final int nh3Column = SmartDevice_.nh3.id;
    public static final int minNh3Column = SmartDevice_.minNh3.id;
    public static final int maxNh3Column = SmartDevice_.maxNh3.id;
    public static final int calibrationNh3Column = SmartDevice_.calibrationNh3.id;
    public static final int nh3AlarmColumn = SmartDevice_.nh3Alarm.id;
    public static final int nh3StateColumn = SmartDevice_.nh3State.id;
    public static final int pressureColumn = SmartDevice_.pressure.id;
    public static final int minPressureColumn = SmartDevice_.minPressure.id;
    public static final int maxPressureColumn = SmartDevice_.maxPressure.id;
    public static final int calibrationPressureColumn = SmartDevice_.calibrationPressure.id;
    public static final int pressureAlarmColumn = SmartDevice_.pressureAlarm.id;
    public static final int pressureStateColumn = SmartDevice_.pressureState.id;
    public static final int minElevationColumn = SmartDevice_.minElevation.id;
    public static final int maxElevationColumn = SmartDevice_.maxElevation.id;
    public static final int calibrationElevationColumn = SmartDevice_.calibrationElevation.id;
    public static final int elevationAlarmColumn = SmartDevice_.elevationAlarm.id;
    public static final int elevationStateColumn = SmartDevice_.elevationState.id;
    public static final int vocIndexColumn = SmartDevice_.vocIndex.id;
    public static final int minVocIndexColumn = SmartDevice_.minVocIndex.id;
    public static final int maxVocIndexColumn = SmartDevice_.maxVocIndex.id;
    public static final int calibrationVocIndexColumn = SmartDevice_.calibrationVocIndex.id;
    public static final int vocIndexAlarmColumn = SmartDevice_.vocIndexAlarm.id;
    public static final int vocIndexStateColumn = SmartDevice_.vocIndexState.id;
    public static final int vocRawColumn = SmartDevice_.vocRaw.id;
    public static final int minVocRawColumn = SmartDevice_.minVocRaw.id;
    public static final int maxVocRawColumn = SmartDevice_.maxVocRaw.id;
    public static final int calibrationVocRawColumn = SmartDevice_.calibrationVocRaw.id;
    public static final int vocRawAlarmColumn = SmartDevice_.vocRawAlarm.id;
    public static final int vocRawStateColumn = SmartDevice_.vocRawState.id;
    public static final int uvColumn = SmartDevice_.uv.id;
    public static final int minUvColumn = SmartDevice_.minUv.id;
    public static final int maxUvColumn = SmartDevice_.maxUv.id;
    public static final int calibrationUvColumn = SmartDevice_.calibrationUv.id;
    public static final int uvAlarmColumn = SmartDevice_.uvAlarm.id;
    public static final int uvStateColumn = SmartDevice_.uvState.id;
    public static final int o3PpmColumn = SmartDevice_.o3Ppm.id;
    public static final int minO3PpmColumn = SmartDevice_.minO3Ppm.id;
    public static final int maxO3PpmColumn = SmartDevice_.maxO3Ppm.id;
    public static final int calibrationO3PpmColumn = SmartDevice_.calibrationO3Ppm.id;
    public static final int o3PpmAlarmColumn = SmartDevice_.o3PpmAlarm.id;
    public static final int o3PpmStateColumn = SmartDevice_.o3PpmState.id;
    public static final int o3UgColumn = SmartDevice_.o3Ug.id;
    public static final int minO3UgColumn = SmartDevice_.minO3Ug.id;
    public static final int maxO3UgColumn = SmartDevice_.maxO3Ug.id;
    public static final int calibrationO3UgColumn = SmartDevice_.calibrationO3Ug.id;
    public static final int o3UgAlarmColumn = SmartDevice_.o3UgAlarm.id;
    public static final int o3UgStateColumn = SmartDevice_.o3UgState.id;
    /**
     * The index property is written in put as a long slot, alongside the alarm flag and the
     * humidity values.
     */
    public static final int indexColumn = SmartDevice_.index.id;
    /**
     * The constant is named deleteColumn, but it points at the isDelete property. put fills it
     * from isDelete() as 1 or 0.
     */
    public static final int deleteColumn = SmartDevice_.isDelete.id;

    /**
     * The cursor handle is the native cursor opened for this transaction. SmartDevice_.__INSTANCE
     * supplies the entity metadata that the base Cursor needs to resolve properties.
     */
    public SmartDeviceCursor(Transaction transaction, long cursorHandle, BoxStore store) {
        super(transaction, cursorHandle, SmartDevice_.__INSTANCE, store);
    }

    /**
     * Writes the whole entity as one put: string properties first, then mixed types, then
     * float-heavy batches, and finally the completing call that yields the key. All calls must run
     * in this order on the same cursor handle. No other operation may come between the flag-1 call
     * and the flag-2 call, because together they fill a single pending object. The method returns
     * the key, which is also written back into the entity.
     */
    @Override
    public long put(SmartDevice smartDevice) {
        // These five hold either the state property's ID or 0. They are set by the if/else blocks
        // below rather than inline like the other state strings.
        int temperatureStateId;
        int humidityStateId;
        int dewPointStateId;
        int hchoPpmStateId;
        int hchoMgStateId;
        String mac = smartDevice.getMac();
        // A null mac gives ID 0, so the native side skips the value and no mac is stored. The same
        // null-to-0 rule is used for every string and boxed field below.
        int macId = mac != null ? macColumn : 0;
        String deviceType = smartDevice.getDeviceType();
        int deviceTypeId = deviceType != null ? deviceTypeColumn : 0;
        String alias = smartDevice.getAlias();
        int aliasId = alias != null ? aliasColumn : 0;
        String name = smartDevice.getName();
        // Flag 1 starts a new pending object, and this call carries up to four strings. The key
        // argument is 0 here because only the completing call's key is used.
        Cursor.collect400000(this.cursor, 0, 1, macId, mac, deviceTypeId, deviceType, aliasId, alias, name != null ? nameColumn : 0, name);
        String wifiMac = smartDevice.getWifiMac();
        int wifiMacId = wifiMac != null ? wifiMacColumn : 0;
        String temperatureState = smartDevice.getTemperatureState();
        if (temperatureState != null) {
            temperatureStateId = temperatureStateColumn;
        } else {
            temperatureStateId = 0;
        }
        String humidityState = smartDevice.getHumidityState();
        if (humidityState != null) {
            humidityStateId = humidityStateColumn;
        } else {
            humidityStateId = 0;
        }
        String vpdState = smartDevice.getVpdState();
        // Flag 0 adds four more strings (wifiMac and three sensor states) to the same pending
        // object without finishing it.
        Cursor.collect400000(this.cursor, 0, 0, wifiMacId, wifiMac, temperatureStateId, temperatureState, humidityStateId, humidityState, vpdState != null ? vpdStateColumn : 0, vpdState);
        String dewPointState = smartDevice.getDewPointState();
        if (dewPointState != null) {
            dewPointStateId = dewPointStateColumn;
        } else {
            dewPointStateId = 0;
        }
        String hchoPpmState = smartDevice.getHchoPpmState();
        if (hchoPpmState != null) {
            hchoPpmStateId = hchoPpmStateColumn;
        } else {
            hchoPpmStateId = 0;
        }
        String hchoMgState = smartDevice.getHchoMgState();
        if (hchoMgState != null) {
            hchoMgStateId = hchoMgStateColumn;
        } else {
            hchoMgStateId = 0;
        }
        String co2State = smartDevice.getCo2State();
        // Each of the four string slots pairs a state value with its column, or with 0 when the
        // state is null. For example, a null co2State sends 0 and null, and that slot is ignored.
        Cursor.collect400000(this.cursor, 0, 0, dewPointStateId, dewPointState, hchoPpmStateId, hchoPpmState, hchoMgStateId, hchoMgState, co2State != null ? co2StateColumn : 0, co2State);
        String o2State = smartDevice.getO2State();
        String tvocPpmState = smartDevice.getTvocPpmState();
        String tvocMgState = smartDevice.getTvocMgState();
        String pm25State = smartDevice.getPm25State();
        // The same pattern is written inline: o2, tvocPpm, tvocMg and pm25 states, each guarded by
        // its own null check.
        Cursor.collect400000(this.cursor, 0, 0, o2State != null ? o2StateColumn : 0, o2State, tvocPpmState != null ? tvocPpmStateColumn : 0, tvocPpmState, tvocMgState != null ? tvocMgStateColumn : 0, tvocMgState, pm25State != null ? pm25StateColumn : 0, pm25State);
        String pm10State = smartDevice.getPm10State();
        String lightState = smartDevice.getLightState();
        String nh3State = smartDevice.getNh3State();
        String pressureState = smartDevice.getPressureState();
        // This continues the state strings for pm10, light, nh3 and pressure. The batches follow
        // slot capacity, so each call holds at most four strings.
        Cursor.collect400000(this.cursor, 0, 0, pm10State != null ? pm10StateColumn : 0, pm10State, lightState != null ? lightStateColumn : 0, lightState, nh3State != null ? nh3StateColumn : 0, nh3State, pressureState != null ? pressureStateColumn : 0, pressureState);
        String elevationState = smartDevice.getElevationState();
        String vocIndexState = smartDevice.getVocIndexState();
        String vocRawState = smartDevice.getVocRawState();
        String uvState = smartDevice.getUvState();
        // This call carries the last four-string batch: the elevation, VOC index, VOC raw and UV
        // states.
        Cursor.collect400000(this.cursor, 0, 0, elevationState != null ? elevationStateColumn : 0, elevationState, vocIndexState != null ? vocIndexStateColumn : 0, vocIndexState, vocRawState != null ? vocRawStateColumn : 0, vocRawState, uvState != null ? uvStateColumn : 0, uvState);
        String o3PpmState = smartDevice.getO3PpmState();
        String o3UgState = smartDevice.getO3UgState();
        Long lastBleTime = smartDevice.getLastBleTime();
        // The boxed timestamps and signal values may be null, so each gets an ID of its column or
        // 0 before it is unboxed.
        int lastBleTimeId = lastBleTime != null ? lastBleTimeColumn : 0;
        Long lastTime = smartDevice.getLastTime();
        int lastTimeId = lastTime != null ? lastTimeColumn : 0;
        Integer bleRssi = smartDevice.getBleRssi();
        int bleRssiId = bleRssi != null ? bleRssiColumn : 0;
        Integer rssi = smartDevice.getRssi();
        int rssiId = rssi != null ? rssiColumn : 0;
        // collect313311 offers three string slots, one byte-array slot, three longs, three ints,
        // one float and one double. The ozone states fill two string slots, and the third string
        // and the byte array are zeroed. lastBleTime and lastTime go in long slots, and the id
        // property fills the third long. power, bleRssi and rssi go in int slots, and temperature
        // takes the float. Unboxing happens only when the ID is non-zero. For example, when
        // lastTime is null, lastTimeId is 0, so 0 is sent and longValue() is never called on null.
        Cursor.collect313311(this.cursor, 0, 0, o3PpmState != null ? o3PpmStateColumn : 0, o3PpmState, o3UgState != null ? o3UgStateColumn : 0, o3UgState, 0, (String) null, 0, null, lastBleTimeId, lastBleTimeId != 0 ? lastBleTime.longValue() : 0, lastTimeId, lastTimeId != 0 ? lastTime.longValue() : 0, idColumn, smartDevice.getId(), powerColumn, smartDevice.getPower(), bleRssiId, bleRssiId != 0 ? bleRssi.intValue() : 0, rssiId, rssiId != 0 ? rssi.intValue() : 0, temperatureColumn, smartDevice.getTemperature(), 0, 0.0d);
        // collect002033 offers two long slots, three float slots and three double slots. The two
        // cycles take the long slots and the temperature bounds take the floats. The doubles are
        // unused and zeroed throughout.
        Cursor.collect002033(this.cursor, 0, 0, collectionCycleColumn, smartDevice.getCollectionCycle(), storageCycleColumn, smartDevice.getStorageCycle(), minTemperatureColumn, smartDevice.getMinTemperature(), maxTemperatureColumn, smartDevice.getMaxTemperature(), calibrationTemperatureColumn, smartDevice.getCalibrationTemperature(), 0, 0, 0, 0, 0, 0);
        // Booleans are sent as 1 or 0 in long slots. For example, getAlarm() true sends 1 to
        // alarmColumn. Which call carries a property depends only on slot type, since the ID
        // beside each value names the property.
        Cursor.collect002033(this.cursor, 0, 0, indexColumn, smartDevice.getIndex(), alarmColumn, smartDevice.getAlarm() ? 1 : 0, humidityColumn, smartDevice.getHumidity(), minHumidityColumn, smartDevice.getMinHumidity(), maxHumidityColumn, smartDevice.getMaxHumidity(), 0, 0, 0, 0, 0, 0);
        // From here on, each call pairs two boolean alarms in the long slots with three float
        // values. The float values follow the min/max/calibration sequence across call boundaries,
        // so one sensor's trio can be split over two calls.
        Cursor.collect002033(this.cursor, 0, 0, temperatureAlarmColumn, smartDevice.getTemperatureAlarm() ? 1 : 0, humidityAlarmColumn, smartDevice.getHumidityAlarm() ? 1 : 0, calibrationHumidityColumn, smartDevice.getCalibrationHumidity(), minVpdColumn, smartDevice.getMinVpd(), maxVpdColumn, smartDevice.getMaxVpd(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, vpdAlarmColumn, smartDevice.getVpdAlarm() ? 1 : 0, dewPointAlarmColumn, smartDevice.getDewPointAlarm() ? 1 : 0, calibrationVpdColumn, smartDevice.getCalibrationVpd(), minDewPointColumn, smartDevice.getMinDewPoint(), maxDewPointColumn, smartDevice.getMaxDewPoint(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, hchoPpmAlarmColumn, smartDevice.getHchoPpmAlarm() ? 1 : 0, hchoMgAlarmColumn, smartDevice.getHchoMgAlarm() ? 1 : 0, calibrationDewPointColumn, smartDevice.getCalibrationDewPoint(), hchoPpmColumn, smartDevice.getHchoPpm(), minHchoPpmColumn, smartDevice.getMinHchoPpm(), 0, 0, 0, 0, 0, 0);
        // Here the HCHO ppm trio ends (max and calibration) and hchoMg begins, which shows that
        // the float sequence carries across calls rather than restarting per sensor.
        Cursor.collect002033(this.cursor, 0, 0, co2AlarmColumn, smartDevice.getCo2Alarm() ? 1 : 0, o2AlarmColumn, smartDevice.getO2Alarm() ? 1 : 0, maxHchoPpmColumn, smartDevice.getMaxHchoPpm(), calibrationHchoPpmColumn, smartDevice.getCalibrationHchoPpm(), hchoMgColumn, smartDevice.getHchoMg(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, tvocPpmAlarmColumn, smartDevice.getTvocPpmAlarm() ? 1 : 0, tvocMgAlarmColumn, smartDevice.getTvocMgAlarm() ? 1 : 0, minHchoMgColumn, smartDevice.getMinHchoMg(), maxHchoMgColumn, smartDevice.getMaxHchoMg(), calibrationHchoMgColumn, smartDevice.getCalibrationHchoMg(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, pm25AlarmColumn, smartDevice.getPm25Alarm() ? 1 : 0, pm10AlarmColumn, smartDevice.getPm10Alarm() ? 1 : 0, co2Column, smartDevice.getCo2(), minCo2Column, smartDevice.getMinCo2(), maxCo2Column, smartDevice.getMaxCo2(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, lightAlarmColumn, smartDevice.getLightAlarm() ? 1 : 0, nh3AlarmColumn, smartDevice.getNh3Alarm() ? 1 : 0, calibrationCo2Column, smartDevice.getCalibrationCo2(), minO2Column, smartDevice.getMinO2(), maxO2Column, smartDevice.getMaxO2(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, pressureAlarmColumn, smartDevice.getPressureAlarm() ? 1 : 0, elevationAlarmColumn, smartDevice.getElevationAlarm() ? 1 : 0, calibrationO2Column, smartDevice.getCalibrationO2(), tvocPpmColumn, smartDevice.getTvocPpm(), minTvocPpmColumn, smartDevice.getMinTvocPpm(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, vocIndexAlarmColumn, smartDevice.getVocIndexAlarm() ? 1 : 0, vocRawAlarmColumn, smartDevice.getVocRawAlarm() ? 1 : 0, maxTvocPpmColumn, smartDevice.getMaxTvocPpm(), calibrationTvocPpmColumn, smartDevice.getCalibrationTvocPpm(), tvocMgColumn, smartDevice.getTvocMg(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, uvAlarmColumn, smartDevice.getUvAlarm() ? 1 : 0, o3PpmAlarmColumn, smartDevice.getO3PpmAlarm() ? 1 : 0, minTvocMgColumn, smartDevice.getMinTvocMg(), maxTvocMgColumn, smartDevice.getMaxTvocMg(), calibrationTvocMgColumn, smartDevice.getCalibrationTvocMg(), 0, 0, 0, 0, 0, 0);
        // The deleted flag travels with the o3Ug alarm as the last pair of long values. Later
        // calls have nothing left for the long slots.
        Cursor.collect002033(this.cursor, 0, 0, o3UgAlarmColumn, smartDevice.getO3UgAlarm() ? 1 : 0, deleteColumn, smartDevice.isDelete() ? 1 : 0, pm25Column, smartDevice.getPm25(), minPm25Column, smartDevice.getMinPm25(), maxPm25Column, smartDevice.getMaxPm25(), 0, 0, 0, 0, 0, 0);
        // No long-typed values remain, so both long slots are passed as ID 0 and skipped. Only the
        // three float slots are used until the final call.
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, calibrationPm25Column, smartDevice.getCalibrationPm25(), pm10Column, smartDevice.getPm10(), minPm10Column, smartDevice.getMinPm10(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, maxPm10Column, smartDevice.getMaxPm10(), calibrationPm10Column, smartDevice.getCalibrationPm10(), lightColumn, smartDevice.getLight(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, minLightColumn, smartDevice.getMinLight(), maxLightColumn, smartDevice.getMaxLight(), calibrationLightColumn, smartDevice.getCalibrationLight(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, nh3Column, smartDevice.getNh3(), minNh3Column, smartDevice.getMinNh3(), maxNh3Column, smartDevice.getMaxNh3(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, calibrationNh3Column, smartDevice.getCalibrationNh3(), pressureColumn, smartDevice.getPressure(), minPressureColumn, smartDevice.getMinPressure(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, maxPressureColumn, smartDevice.getMaxPressure(), calibrationPressureColumn, smartDevice.getCalibrationPressure(), minElevationColumn, smartDevice.getMinElevation(), 0, 0, 0, 0, 0, 0);
        // The elevation bounds end here and the VOC index reading begins. This continues the
        // one-value-per-float-slot sequence.
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, maxElevationColumn, smartDevice.getMaxElevation(), calibrationElevationColumn, smartDevice.getCalibrationElevation(), vocIndexColumn, smartDevice.getVocIndex(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, minVocIndexColumn, smartDevice.getMinVocIndex(), maxVocIndexColumn, smartDevice.getMaxVocIndex(), calibrationVocIndexColumn, smartDevice.getCalibrationVocIndex(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, vocRawColumn, smartDevice.getVocRaw(), minVocRawColumn, smartDevice.getMinVocRaw(), maxVocRawColumn, smartDevice.getMaxVocRaw(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, calibrationVocRawColumn, smartDevice.getCalibrationVocRaw(), uvColumn, smartDevice.getUv(), minUvColumn, smartDevice.getMinUv(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, maxUvColumn, smartDevice.getMaxUv(), calibrationUvColumn, smartDevice.getCalibrationUv(), o3PpmColumn, smartDevice.getO3Ppm(), 0, 0, 0, 0, 0, 0);
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, minO3PpmColumn, smartDevice.getMinO3Ppm(), maxO3PpmColumn, smartDevice.getMaxO3Ppm(), calibrationO3PpmColumn, smartDevice.getCalibrationO3Ppm(), 0, 0, 0, 0, 0, 0);
        // The last full float batch carries the o3Ug reading and its bounds. The calibration value
        // is left for the completing call.
        Cursor.collect002033(this.cursor, 0, 0, 0, 0, 0, 0, o3UgColumn, smartDevice.getO3Ug(), minO3UgColumn, smartDevice.getMinO3Ug(), maxO3UgColumn, smartDevice.getMaxO3Ug(), 0, 0, 0, 0, 0, 0);
        // Flag 2 completes the pending object under the key from getLocalId(), and the call
        // returns the key actually stored. A key of 0 tells ObjectBox to assign a new ID, while a
        // non-zero key overwrites the object with that ID. Only the last float slot is used here,
        // for the o3Ug calibration.
        long localId = Cursor.collect313311(this.cursor, smartDevice.getLocalId(), 2, 0, (String) null, 0, (String) null, 0, (String) null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, calibrationO3UgColumn, smartDevice.getCalibrationO3Ug(), 0, 0.0d);
        // The returned key is written back into the entity so a later put updates the stored
        // object. For example, a new device with localId 0 that is stored as 7 carries 7 from then
        // on, and its next put replaces object 7 instead of inserting again.
        smartDevice.setLocalId(localId);
        return localId;
    }

    /**
     * Returns the entity's localId, the same key that put sends on its completing call and writes
     * back afterwards. For an entity that was never put, this is whatever localId holds, typically
     * 0.
     */
    @Override
    public long getId(SmartDevice smartDevice) {
        Objects.requireNonNull(idGetter);
        return smartDevice.getLocalId();
    }

    /**
     * The store uses this factory to create a SmartDeviceCursor for a transaction. It passes the
     * native cursor handle as j, which is handed unchanged to the constructor.
     */
    @Internal
    public static final class Factory implements CursorFactory<SmartDevice> {
        @Override
        public Cursor<SmartDevice> createCursor(Transaction transaction, long j, BoxStore boxStore) {
            return new SmartDeviceCursor(transaction, j, boxStore);
        }
    }
}
