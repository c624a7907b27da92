/*
 * Describes the stored layout of SmartDevice to the ObjectBox library through its EntityInfo
 * interface. One shared instance is created first, then one Property descriptor per stored field,
 * then an array of all of them, then the ID property, entity class, names, cursor factory and ID
 * getter. ObjectBox reads these through the instance getters, while the public static Property
 * fields are the values its query builders accept. Java runs the static initializers in textual
 * order, so each constant can only refer to constants declared above it. The nested ID getter
 * reads the ID value straight from a SmartDevice object.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Each instance method below returns one of the static constants, so every call yields the same
 * objects and the class holds no state of its own per instance.
 */
public final class SmartDevice_ implements EntityInfo<SmartDevice> {
  // Must be initialized before the properties below, which reference it.
  @SuppressWarnings("unchecked")
  public static final SmartDevice_ __INSTANCE = new SmartDevice_();

  /**
   * localId is the only property built with the longer constructor: the true flag marks it as the
   * ID property and the last argument gives its database name. __ID_PROPERTY and the nested ID
   * getter both lead back to it. Its two numbers mean different things: 0 is its ordinal, its
   * position in __ALL_PROPERTIES, and 1 is its property id.
   */
  public static final Property<SmartDevice> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true, "localId");

  /**
   * id is an int property distinct from localId and is not flagged as the ID, so neither
   * __ID_PROPERTY nor the ID getter uses it.
   */
  public static final Property<SmartDevice> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");

  /**
   * From here on the third argument stops tracking the ordinal: mac has ordinal 2 but id 5, and
   * deviceType has ordinal 3 but id 29. Reordering lines changes neither number, but each ordinal
   * here equals its entry's index in __ALL_PROPERTIES and must keep doing so.
   */
  public static final Property<SmartDevice> mac = new Property<>(__INSTANCE, 2, 5, String.class, "mac");

  public static final Property<SmartDevice> deviceType = new Property<>(__INSTANCE, 3, 29, String.class, "deviceType");

  public static final Property<SmartDevice> alias = new Property<>(__INSTANCE, 4, 4, String.class, "alias");

  public static final Property<SmartDevice> name = new Property<>(__INSTANCE, 5, 3, String.class, "name");

  public static final Property<SmartDevice> wifiMac = new Property<>(__INSTANCE, 6, 46, String.class, "wifiMac");

  /**
   * power is a primitive int, so a SmartDevice always carries a number for it and cannot hold
   * null.
   */
  public static final Property<SmartDevice> power = new Property<>(__INSTANCE, 7, 8, int.class, "power");

  /**
   * lastBleTime and lastTime use the boxed Long type, unlike the primitive long of localId, so
   * these two can hold null.
   */
  public static final Property<SmartDevice> lastBleTime = new Property<>(__INSTANCE, 8, 40, Long.class, "lastBleTime");

  public static final Property<SmartDevice> lastTime = new Property<>(__INSTANCE, 9, 45, Long.class, "lastTime");

  /**
   * bleRssi and rssi are boxed Integer and can therefore be null, unlike the int properties id and
   * power.
   */
  public static final Property<SmartDevice> bleRssi = new Property<>(__INSTANCE, 10, 41, Integer.class, "bleRssi");

  public static final Property<SmartDevice> rssi = new Property<>(__INSTANCE, 11, 44, Integer.class, "rssi");

  /**
   * alarm is a single boolean declared apart from the per-reading alarm flags that follow in each
   * group.
   */
  public static final Property<SmartDevice> alarm = new Property<>(__INSTANCE, 12, 87, boolean.class, "alarm");

  /**
   * temperature opens the first per-reading group: a float value, float min and max, a float
   * calibration, a boolean alarm and a String state. Most later groups repeat this six-property
   * shape in the same order, with consecutive ordinals.
   */
  public static final Property<SmartDevice> temperature = new Property<>(__INSTANCE, 13, 6, float.class, "temperature");

  public static final Property<SmartDevice> minTemperature = new Property<>(__INSTANCE, 14, 13, float.class, "minTemperature");

  public static final Property<SmartDevice> maxTemperature = new Property<>(__INSTANCE, 15, 14, float.class, "maxTemperature");

  public static final Property<SmartDevice> calibrationTemperature = new Property<>(__INSTANCE, 16, 25, float.class, "calibrationTemperature");

  public static final Property<SmartDevice> temperatureAlarm = new Property<>(__INSTANCE, 17, 88, boolean.class, "temperatureAlarm");

  public static final Property<SmartDevice> temperatureState = new Property<>(__INSTANCE, 18, 32, String.class, "temperatureState");

  /**
   * collectionCycle and storageCycle are int properties placed between the temperature and
   * humidity groups. They carry ids 172 and 173, the highest in the table, although their ordinals
   * are only 19 and 20.
   */
  public static final Property<SmartDevice> collectionCycle = new Property<>(__INSTANCE, 19, 172, int.class, "collectionCycle");

  public static final Property<SmartDevice> storageCycle = new Property<>(__INSTANCE, 20, 173, int.class, "storageCycle");

  /**
   * The humidity group follows the same six-property shape as temperature. Its ids are 7, 15, 16,
   * 26, 89 and 33, so ids within a group need not be adjacent or ascending.
   */
  public static final Property<SmartDevice> humidity = new Property<>(__INSTANCE, 21, 7, float.class, "humidity");

  public static final Property<SmartDevice> minHumidity = new Property<>(__INSTANCE, 22, 15, float.class, "minHumidity");

  public static final Property<SmartDevice> maxHumidity = new Property<>(__INSTANCE, 23, 16, float.class, "maxHumidity");

  public static final Property<SmartDevice> calibrationHumidity = new Property<>(__INSTANCE, 24, 26, float.class, "calibrationHumidity");

  public static final Property<SmartDevice> humidityAlarm = new Property<>(__INSTANCE, 25, 89, boolean.class, "humidityAlarm");

  public static final Property<SmartDevice> humidityState = new Property<>(__INSTANCE, 26, 33, String.class, "humidityState");

  /**
   * The VPD group has no plain vpd value property and starts at its minimum. minVpd has id 54
   * while the following maxVpd has id 51, so even inside a group the ids are not in ordinal order.
   */
  public static final Property<SmartDevice> minVpd = new Property<>(__INSTANCE, 27, 54, float.class, "minVpd");

  public static final Property<SmartDevice> maxVpd = new Property<>(__INSTANCE, 28, 51, float.class, "maxVpd");

  public static final Property<SmartDevice> calibrationVpd = new Property<>(__INSTANCE, 29, 53, float.class, "calibrationVpd");

  public static final Property<SmartDevice> vpdAlarm = new Property<>(__INSTANCE, 30, 90, boolean.class, "vpdAlarm");

  public static final Property<SmartDevice> vpdState = new Property<>(__INSTANCE, 31, 48, String.class, "vpdState");

  /**
   * The dew point group also has five properties with no plain value. Its ids 121 to 125 are
   * consecutive, like every later group.
   */
  public static final Property<SmartDevice> minDewPoint = new Property<>(__INSTANCE, 32, 121, float.class, "minDewPoint");

  public static final Property<SmartDevice> maxDewPoint = new Property<>(__INSTANCE, 33, 122, float.class, "maxDewPoint");

  public static final Property<SmartDevice> calibrationDewPoint = new Property<>(__INSTANCE, 34, 123, float.class, "calibrationDewPoint");

  public static final Property<SmartDevice> dewPointAlarm = new Property<>(__INSTANCE, 35, 124, boolean.class, "dewPointAlarm");

  public static final Property<SmartDevice> dewPointState = new Property<>(__INSTANCE, 36, 125, String.class, "dewPointState");

  /**
   * hchoPpm and hchoMg form two separate six-property groups. Nothing in this table links them, so
   * each has its own limits, calibration, alarm and state.
   */
  public static final Property<SmartDevice> hchoPpm = new Property<>(__INSTANCE, 37, 56, float.class, "hchoPpm");

  public static final Property<SmartDevice> minHchoPpm = new Property<>(__INSTANCE, 38, 57, float.class, "minHchoPpm");

  public static final Property<SmartDevice> maxHchoPpm = new Property<>(__INSTANCE, 39, 58, float.class, "maxHchoPpm");

  public static final Property<SmartDevice> calibrationHchoPpm = new Property<>(__INSTANCE, 40, 59, float.class, "calibrationHchoPpm");

  /**
   * Each group's boolean alarm flag has its own property id, here 91. These flags are separate
   * from the device-wide alarm property at ordinal 12.
   */
  public static final Property<SmartDevice> hchoPpmAlarm = new Property<>(__INSTANCE, 41, 91, boolean.class, "hchoPpmAlarm");

  public static final Property<SmartDevice> hchoPpmState = new Property<>(__INSTANCE, 42, 82, String.class, "hchoPpmState");

  public static final Property<SmartDevice> hchoMg = new Property<>(__INSTANCE, 43, 61, float.class, "hchoMg");

  public static final Property<SmartDevice> minHchoMg = new Property<>(__INSTANCE, 44, 62, float.class, "minHchoMg");

  public static final Property<SmartDevice> maxHchoMg = new Property<>(__INSTANCE, 45, 63, float.class, "maxHchoMg");

  public static final Property<SmartDevice> calibrationHchoMg = new Property<>(__INSTANCE, 46, 64, float.class, "calibrationHchoMg");

  public static final Property<SmartDevice> hchoMgAlarm = new Property<>(__INSTANCE, 47, 92, boolean.class, "hchoMgAlarm");

  public static final Property<SmartDevice> hchoMgState = new Property<>(__INSTANCE, 48, 83, String.class, "hchoMgState");

  /**
   * The co2 group has the full six properties, with value, min, max and calibration on ids 66 to
   * 69.
   */
  public static final Property<SmartDevice> co2 = new Property<>(__INSTANCE, 49, 66, float.class, "co2");

  public static final Property<SmartDevice> minCo2 = new Property<>(__INSTANCE, 50, 67, float.class, "minCo2");

  public static final Property<SmartDevice> maxCo2 = new Property<>(__INSTANCE, 51, 68, float.class, "maxCo2");

  public static final Property<SmartDevice> calibrationCo2 = new Property<>(__INSTANCE, 52, 69, float.class, "calibrationCo2");

  public static final Property<SmartDevice> co2Alarm = new Property<>(__INSTANCE, 53, 93, boolean.class, "co2Alarm");

  public static final Property<SmartDevice> co2State = new Property<>(__INSTANCE, 54, 84, String.class, "co2State");

  /**
   * The O2 group, like VPD and dew point, has only min, max, calibration, alarm and state, so no
   * stored O2 value is described here.
   */
  public static final Property<SmartDevice> minO2 = new Property<>(__INSTANCE, 55, 126, float.class, "minO2");

  public static final Property<SmartDevice> maxO2 = new Property<>(__INSTANCE, 56, 127, float.class, "maxO2");

  public static final Property<SmartDevice> calibrationO2 = new Property<>(__INSTANCE, 57, 128, float.class, "calibrationO2");

  public static final Property<SmartDevice> o2Alarm = new Property<>(__INSTANCE, 58, 129, boolean.class, "o2Alarm");

  public static final Property<SmartDevice> o2State = new Property<>(__INSTANCE, 59, 130, String.class, "o2State");

  /**
   * tvocPpm and tvocMg mirror the hcho pair: two independent six-property groups with separate
   * ids.
   */
  public static final Property<SmartDevice> tvocPpm = new Property<>(__INSTANCE, 60, 71, float.class, "tvocPpm");

  public static final Property<SmartDevice> minTvocPpm = new Property<>(__INSTANCE, 61, 72, float.class, "minTvocPpm");

  public static final Property<SmartDevice> maxTvocPpm = new Property<>(__INSTANCE, 62, 73, float.class, "maxTvocPpm");

  public static final Property<SmartDevice> calibrationTvocPpm = new Property<>(__INSTANCE, 63, 74, float.class, "calibrationTvocPpm");

  public static final Property<SmartDevice> tvocPpmAlarm = new Property<>(__INSTANCE, 64, 94, boolean.class, "tvocPpmAlarm");

  public static final Property<SmartDevice> tvocPpmState = new Property<>(__INSTANCE, 65, 85, String.class, "tvocPpmState");

  public static final Property<SmartDevice> tvocMg = new Property<>(__INSTANCE, 66, 76, float.class, "tvocMg");

  public static final Property<SmartDevice> minTvocMg = new Property<>(__INSTANCE, 67, 77, float.class, "minTvocMg");

  public static final Property<SmartDevice> maxTvocMg = new Property<>(__INSTANCE, 68, 78, float.class, "maxTvocMg");

  public static final Property<SmartDevice> calibrationTvocMg = new Property<>(__INSTANCE, 69, 79, float.class, "calibrationTvocMg");

  public static final Property<SmartDevice> tvocMgAlarm = new Property<>(__INSTANCE, 70, 95, boolean.class, "tvocMgAlarm");

  public static final Property<SmartDevice> tvocMgState = new Property<>(__INSTANCE, 71, 86, String.class, "tvocMgState");

  /**
   * In the pm25, pm10, light and nh3 groups the alarm ids fall within each group's run, for
   * example 96 to 100 for pm25. Their State ids, 116 to 119, lie outside those runs.
   */
  public static final Property<SmartDevice> pm25 = new Property<>(__INSTANCE, 72, 96, float.class, "pm25");

  public static final Property<SmartDevice> minPm25 = new Property<>(__INSTANCE, 73, 97, float.class, "minPm25");

  public static final Property<SmartDevice> maxPm25 = new Property<>(__INSTANCE, 74, 98, float.class, "maxPm25");

  public static final Property<SmartDevice> calibrationPm25 = new Property<>(__INSTANCE, 75, 99, float.class, "calibrationPm25");

  public static final Property<SmartDevice> pm25Alarm = new Property<>(__INSTANCE, 76, 100, boolean.class, "pm25Alarm");

  public static final Property<SmartDevice> pm25State = new Property<>(__INSTANCE, 77, 116, String.class, "pm25State");

  public static final Property<SmartDevice> pm10 = new Property<>(__INSTANCE, 78, 101, float.class, "pm10");

  public static final Property<SmartDevice> minPm10 = new Property<>(__INSTANCE, 79, 102, float.class, "minPm10");

  public static final Property<SmartDevice> maxPm10 = new Property<>(__INSTANCE, 80, 103, float.class, "maxPm10");

  public static final Property<SmartDevice> calibrationPm10 = new Property<>(__INSTANCE, 81, 104, float.class, "calibrationPm10");

  public static final Property<SmartDevice> pm10Alarm = new Property<>(__INSTANCE, 82, 105, boolean.class, "pm10Alarm");

  public static final Property<SmartDevice> pm10State = new Property<>(__INSTANCE, 83, 117, String.class, "pm10State");

  public static final Property<SmartDevice> light = new Property<>(__INSTANCE, 84, 106, float.class, "light");

  public static final Property<SmartDevice> minLight = new Property<>(__INSTANCE, 85, 107, float.class, "minLight");

  public static final Property<SmartDevice> maxLight = new Property<>(__INSTANCE, 86, 108, float.class, "maxLight");

  public static final Property<SmartDevice> calibrationLight = new Property<>(__INSTANCE, 87, 109, float.class, "calibrationLight");

  public static final Property<SmartDevice> lightAlarm = new Property<>(__INSTANCE, 88, 110, boolean.class, "lightAlarm");

  public static final Property<SmartDevice> lightState = new Property<>(__INSTANCE, 89, 118, String.class, "lightState");

  public static final Property<SmartDevice> nh3 = new Property<>(__INSTANCE, 90, 111, float.class, "nh3");

  public static final Property<SmartDevice> minNh3 = new Property<>(__INSTANCE, 91, 112, float.class, "minNh3");

  public static final Property<SmartDevice> maxNh3 = new Property<>(__INSTANCE, 92, 113, float.class, "maxNh3");

  public static final Property<SmartDevice> calibrationNh3 = new Property<>(__INSTANCE, 93, 114, float.class, "calibrationNh3");

  public static final Property<SmartDevice> nh3Alarm = new Property<>(__INSTANCE, 94, 115, boolean.class, "nh3Alarm");

  public static final Property<SmartDevice> nh3State = new Property<>(__INSTANCE, 95, 119, String.class, "nh3State");

  /**
   * From pressure to the end of the o3Ug group, every id equals its ordinal plus 35: pressure is
   * 96 + 35 = 131, and o3UgState is 136 + 35 = 171.
   */
  public static final Property<SmartDevice> pressure = new Property<>(__INSTANCE, 96, 131, float.class, "pressure");

  public static final Property<SmartDevice> minPressure = new Property<>(__INSTANCE, 97, 132, float.class, "minPressure");

  public static final Property<SmartDevice> maxPressure = new Property<>(__INSTANCE, 98, 133, float.class, "maxPressure");

  public static final Property<SmartDevice> calibrationPressure = new Property<>(__INSTANCE, 99, 134, float.class, "calibrationPressure");

  public static final Property<SmartDevice> pressureAlarm = new Property<>(__INSTANCE, 100, 135, boolean.class, "pressureAlarm");

  public static final Property<SmartDevice> pressureState = new Property<>(__INSTANCE, 101, 136, String.class, "pressureState");

  /**
   * The elevation group is the last five-property group. It has no plain elevation value, only
   * min, max, calibration, alarm and state.
   */
  public static final Property<SmartDevice> minElevation = new Property<>(__INSTANCE, 102, 137, float.class, "minElevation");

  public static final Property<SmartDevice> maxElevation = new Property<>(__INSTANCE, 103, 138, float.class, "maxElevation");

  public static final Property<SmartDevice> calibrationElevation = new Property<>(__INSTANCE, 104, 139, float.class, "calibrationElevation");

  public static final Property<SmartDevice> elevationAlarm = new Property<>(__INSTANCE, 105, 140, boolean.class, "elevationAlarm");

  public static final Property<SmartDevice> elevationState = new Property<>(__INSTANCE, 106, 141, String.class, "elevationState");

  /**
   * vocIndex and vocRaw are two more independent six-property groups, ids 142 to 147 and 148 to
   * 153.
   */
  public static final Property<SmartDevice> vocIndex = new Property<>(__INSTANCE, 107, 142, float.class, "vocIndex");

  public static final Property<SmartDevice> minVocIndex = new Property<>(__INSTANCE, 108, 143, float.class, "minVocIndex");

  public static final Property<SmartDevice> maxVocIndex = new Property<>(__INSTANCE, 109, 144, float.class, "maxVocIndex");

  public static final Property<SmartDevice> calibrationVocIndex = new Property<>(__INSTANCE, 110, 145, float.class, "calibrationVocIndex");

  public static final Property<SmartDevice> vocIndexAlarm = new Property<>(__INSTANCE, 111, 146, boolean.class, "vocIndexAlarm");

  public static final Property<SmartDevice> vocIndexState = new Property<>(__INSTANCE, 112, 147, String.class, "vocIndexState");

  public static final Property<SmartDevice> vocRaw = new Property<>(__INSTANCE, 113, 148, float.class, "vocRaw");

  public static final Property<SmartDevice> minVocRaw = new Property<>(__INSTANCE, 114, 149, float.class, "minVocRaw");

  public static final Property<SmartDevice> maxVocRaw = new Property<>(__INSTANCE, 115, 150, float.class, "maxVocRaw");

  public static final Property<SmartDevice> calibrationVocRaw = new Property<>(__INSTANCE, 116, 151, float.class, "calibrationVocRaw");

  public static final Property<SmartDevice> vocRawAlarm = new Property<>(__INSTANCE, 117, 152, boolean.class, "vocRawAlarm");

  public static final Property<SmartDevice> vocRawState = new Property<>(__INSTANCE, 118, 153, String.class, "vocRawState");

  /**
   * The uv group keeps the plus-35 pattern: ordinal 119 maps to id 154.
   */
  public static final Property<SmartDevice> uv = new Property<>(__INSTANCE, 119, 154, float.class, "uv");

  public static final Property<SmartDevice> minUv = new Property<>(__INSTANCE, 120, 155, float.class, "minUv");

  public static final Property<SmartDevice> maxUv = new Property<>(__INSTANCE, 121, 156, float.class, "maxUv");

  public static final Property<SmartDevice> calibrationUv = new Property<>(__INSTANCE, 122, 157, float.class, "calibrationUv");

  public static final Property<SmartDevice> uvAlarm = new Property<>(__INSTANCE, 123, 158, boolean.class, "uvAlarm");

  public static final Property<SmartDevice> uvState = new Property<>(__INSTANCE, 124, 159, String.class, "uvState");

  /**
   * o3Ppm and o3Ug are the last sensor groups, two independent six-property blocks ending at
   * ordinal 136.
   */
  public static final Property<SmartDevice> o3Ppm = new Property<>(__INSTANCE, 125, 160, float.class, "o3Ppm");

  public static final Property<SmartDevice> minO3Ppm = new Property<>(__INSTANCE, 126, 161, float.class, "minO3Ppm");

  public static final Property<SmartDevice> maxO3Ppm = new Property<>(__INSTANCE, 127, 162, float.class, "maxO3Ppm");

  public static final Property<SmartDevice> calibrationO3Ppm = new Property<>(__INSTANCE, 128, 163, float.class, "calibrationO3Ppm");

  public static final Property<SmartDevice> o3PpmAlarm = new Property<>(__INSTANCE, 129, 164, boolean.class, "o3PpmAlarm");

  public static final Property<SmartDevice> o3PpmState = new Property<>(__INSTANCE, 130, 165, String.class, "o3PpmState");

  public static final Property<SmartDevice> o3Ug = new Property<>(__INSTANCE, 131, 166, float.class, "o3Ug");

  public static final Property<SmartDevice> minO3Ug = new Property<>(__INSTANCE, 132, 167, float.class, "minO3Ug");

  public static final Property<SmartDevice> maxO3Ug = new Property<>(__INSTANCE, 133, 168, float.class, "maxO3Ug");

  public static final Property<SmartDevice> calibrationO3Ug = new Property<>(__INSTANCE, 134, 169, float.class, "calibrationO3Ug");

  public static final Property<SmartDevice> o3UgAlarm = new Property<>(__INSTANCE, 135, 170, boolean.class, "o3UgAlarm");

  public static final Property<SmartDevice> o3UgState = new Property<>(__INSTANCE, 136, 171, String.class, "o3UgState");

  /**
   * index is a plain int property with ordinal 137 but id 120, which breaks the plus-35 pattern of
   * the groups just above it.
   */
  public static final Property<SmartDevice> index = new Property<>(__INSTANCE, 137, 120, int.class, "index");

  /**
   * isDelete is the last property. Its ordinal of 138 means the table describes 139 properties,
   * ordinals 0 through 138.
   */
  public static final Property<SmartDevice> isDelete = new Property<>(__INSTANCE, 138, 22, boolean.class, "isDelete");

  /**
   * The array must be declared after every property it lists: static fields initialize in textual
   * order, so a property declared below this line would still be null when the array is built.
   * Entry k is the property with ordinal k, from localId at index 0 to isDelete at index 138.
   */
  @SuppressWarnings("unchecked")
  public static final Property<SmartDevice>[] __ALL_PROPERTIES = new Property[]{
      localId,
      id,
      mac,
      deviceType,
      alias,
      name,
      wifiMac,
      power,
      lastBleTime,
      lastTime,
      bleRssi,
      rssi,
      alarm,
      temperature,
      minTemperature,
      maxTemperature,
      calibrationTemperature,
      temperatureAlarm,
      temperatureState,
      collectionCycle,
      storageCycle,
      humidity,
      minHumidity,
      maxHumidity,
      calibrationHumidity,
      humidityAlarm,
      humidityState,
      minVpd,
      maxVpd,
      calibrationVpd,
      vpdAlarm,
      vpdState,
      minDewPoint,
      maxDewPoint,
      calibrationDewPoint,
      dewPointAlarm,
      dewPointState,
      hchoPpm,
      minHchoPpm,
      maxHchoPpm,
      calibrationHchoPpm,
      hchoPpmAlarm,
      hchoPpmState,
      hchoMg,
      minHchoMg,
      maxHchoMg,
      calibrationHchoMg,
      hchoMgAlarm,
      hchoMgState,
      co2,
      minCo2,
      maxCo2,
      calibrationCo2,
      co2Alarm,
      co2State,
      minO2,
      maxO2,
      calibrationO2,
      o2Alarm,
      o2State,
      tvocPpm,
      minTvocPpm,
      maxTvocPpm,
      calibrationTvocPpm,
      tvocPpmAlarm,
      tvocPpmState,
      tvocMg,
      minTvocMg,
      maxTvocMg,
      calibrationTvocMg,
      tvocMgAlarm,
      tvocMgState,
      pm25,
      minPm25,
      maxPm25,
      calibrationPm25,
      pm25Alarm,
      pm25State,
      pm10,
      minPm10,
      maxPm10,
      calibrationPm10,
      pm10Alarm,
      pm10State,
      light,
      minLight,
      maxLight,
      calibrationLight,
      lightAlarm,
      lightState,
      nh3,
      minNh3,
      maxNh3,
      calibrationNh3,
      nh3Alarm,
      nh3State,
      pressure,
      minPressure,
      maxPressure,
      calibrationPressure,
      pressureAlarm,
      pressureState,
      minElevation,
      maxElevation,
      calibrationElevation,
      elevationAlarm,
      elevationState,
      vocIndex,
      minVocIndex,
      maxVocIndex,
      calibrationVocIndex,
      vocIndexAlarm,
      vocIndexState,
      vocRaw,
      minVocRaw,
      maxVocRaw,
      calibrationVocRaw,
      vocRawAlarm,
      vocRawState,
      uv,
      minUv,
      maxUv,
      calibrationUv,
      uvAlarm,
      uvState,
      o3Ppm,
      minO3Ppm,
      maxO3Ppm,
      calibrationO3Ppm,
      o3PpmAlarm,
      o3PpmState,
      o3Ug,
      minO3Ug,
      maxO3Ug,
      calibrationO3Ug,
      o3UgAlarm,
      o3UgState,
      index,
      isDelete
  };

  /**
   * This constant points to the same object as localId and must stay below it, or it would capture
   * null during static initialization.
   */
  public static final Property<SmartDevice> __ID_PROPERTY = localId;

  /**
   * The entity class, returned by getEntityClass.
   */
  public static final Class<SmartDevice> __ENTITY_CLASS = SmartDevice.class;

  public static final String __DB_NAME = "SmartDevice";

  /**
   * A single factory instance, created once during static initialization and returned by every
   * getCursorFactory call.
   */
  public static final CursorFactory<SmartDevice> __CURSOR_FACTORY = new SmartDeviceCursor.Factory();

  /**
   * One stateless getter instance, created here and shared by every getIdGetter call.
   */
  @Internal
  public static final SmartDeviceIdGetter __ID_GETTER = new SmartDeviceIdGetter();

  /**
   * The entity id is a fixed int returned by getEntityId, independent of the property ids above.
   */
  public static final int __ENTITY_ID = 2;

  /**
   * Both this name and __DB_NAME hold the same string, so getEntityName and getDbName return equal
   * values.
   */
  public static final String __ENTITY_NAME = "SmartDevice";

  /**
   * Returns the shared static array itself, not a copy, so writing to one of its elements would
   * change what every later caller sees.
   */
  @Override
  public io.objectbox.Property<SmartDevice>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  /**
   * Returns localId through __ID_PROPERTY, the one property constructed with the ID flag set.
   */
  @Override
  public io.objectbox.Property<SmartDevice> getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Returns the same factory object on every call rather than creating a new one.
   */
  @Override
  public CursorFactory<SmartDevice> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns the shared SmartDeviceIdGetter, whose getId reads localId from a SmartDevice object.
   */
  @Override
  public IdGetter<SmartDevice> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Returns the string constant SmartDevice.
   */
  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Returns SmartDevice.class through the __ENTITY_CLASS constant.
   */
  @Override
  public Class<SmartDevice> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Returns the constant 2 from __ENTITY_ID.
   */
  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Returns the same text as getDbName, since both constants hold SmartDevice.
   */
  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  /**
   * A static nested class with no fields, so one instance can serve every caller. It reads the ID
   * value straight from the object passed in.
   */
  @Internal
  public static final class SmartDeviceIdGetter implements IdGetter<SmartDevice> {
    @Override
    public long getId(SmartDevice object) {
      // Calls getLocalId on the argument, so a null object throws NullPointerException instead of
      // returning an id.
      return object.getLocalId();
    }
  }
}
