/*
 * Resets a SmartDevice's per-sensor settings to factory values chosen by its four-character
 * deviceType code, and sorts devices into two overlapping type groups. applyDefaultSettings
 * changes the receiver in place. For each of its 19 recognized codes it zeroes that type's
 * calibration offsets, stamps lastBleTime with the current clock and copies min/max alarm bounds
 * from the matching DeviceDefaults entry by list position. It also sets each channel's alarm flag
 * and clears isDelete. Nothing is stored here, so any persistence is left to the caller. Every
 * code for which isLegacyClimateDevice returns true is also accepted by isClimateDevice.
 */
package app.export

import com.fentenia.smart.data.objbox.SmartDevice
import device.DeviceDefaults

/**
 * Device Type Utilities
 * 
 * Extension functions for applying per-type default settings to a SmartDevice.
 * 
 * Device type IDs:
 * - F51F: Jhtp2 - Temperature, Humidity, Pressure, VPD, Dew Point, Elevation
 * - F521: Jht2 - Temperature, Humidity, VPD, Dew Point
 * - F525: Jht - Temperature, Humidity, VPD, Dew Point
 * - F526: Jtp - Temperature (only)
 * - F527: JhtUp - Temperature, Humidity, VPD, Dew Point
 * - F523: Jhtpul2 - Temperature, Humidity, Pressure, Light, UV, VPD, Dew Point, Elevation
 * - F530: JpmU - PM2.5, PM10
 */

/**
 * Apply default settings based on device type.
 * Resets calibration offsets, alarm thresholds and alarm flags to the
 * defaults of the device type; unknown types are left unchanged.
 */
fun SmartDevice.applyDefaultSettings() {
    // The when has no else branch, so a code that matches none of the 19 literals changes nothing.
    // That includes the same code in a different letter case, such as "f51f", since the match is
    // an exact string comparison. Fields of channels a type lacks are never touched, so values
    // left over from an earlier type remain on the object.
    when (deviceType) {
        "F51F" -> { // Jhtp2
            // Calibration offsets are reset to 0f, the neutral offset. Only channels this type
            // reports are reset; for F51F that is six channels, with no light, UV or PM offsets.
            calibrationTemperature = 0f
            calibrationHumidity = 0f
            calibrationPressure = 0f
            calibrationVpd = 0f
            calibrationDewPoint = 0f
            calibrationElevation = 0f
            // Overwritten with the wall-clock time in milliseconds at the moment of the reset, not
            // with the time of an actual Bluetooth exchange. Every branch does this once, before
            // the thresholds are copied.
            lastBleTime = System.currentTimeMillis()
            // The defaults object is chosen per branch and must describe the same device type. Its
            // defaultValues positions are read by fixed index, so their order has to match the
            // channel order assumed below.
            val defaults = DeviceDefaults.jhtp2
            // Each channel's alarm window is the lower and upper end of its baseRange at a fixed
            // position. For F51F, index 0 is temperature and index 5 is elevation. If
            // defaultValues holds fewer than six entries, the index read throws and the fields
            // assigned before it keep their new values.
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            minHumidity = defaults.defaultValues[1].baseRange.getLower()
            maxHumidity = defaults.defaultValues[1].baseRange.getUpper()
            minPressure = defaults.defaultValues[2].baseRange.getLower()
            maxPressure = defaults.defaultValues[2].baseRange.getUpper()
            minVpd = defaults.defaultValues[3].baseRange.getLower()
            maxVpd = defaults.defaultValues[3].baseRange.getUpper()
            minDewPoint = defaults.defaultValues[4].baseRange.getLower()
            maxDewPoint = defaults.defaultValues[4].baseRange.getUpper()
            minElevation = defaults.defaultValues[5].baseRange.getLower()
            maxElevation = defaults.defaultValues[5].baseRange.getUpper()
            // After a reset, alarms are on for temperature, humidity and pressure, and off for the
            // derived VPD, dew point and elevation channels.
            temperatureAlarm = true
            humidityAlarm = true
            pressureAlarm = true
            vpdAlarm = false
            dewPointAlarm = false
            elevationAlarm = false
            // Every branch ends by clearing isDelete, so a device marked deleted becomes an
            // ordinary device again after a reset.
            isDelete = false
        }
        
        "F521" -> { // Jht2
            // F521 and F525 run identical steps and differ only in the defaults object they read.
            // They cover four channels, with temperature, humidity, VPD and dew point at indexes 0
            // to 3.
            calibrationTemperature = 0f
            calibrationHumidity = 0f
            calibrationVpd = 0f
            calibrationDewPoint = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jht2
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            minHumidity = defaults.defaultValues[1].baseRange.getLower()
            maxHumidity = defaults.defaultValues[1].baseRange.getUpper()
            minVpd = defaults.defaultValues[2].baseRange.getLower()
            maxVpd = defaults.defaultValues[2].baseRange.getUpper()
            minDewPoint = defaults.defaultValues[3].baseRange.getLower()
            maxDewPoint = defaults.defaultValues[3].baseRange.getUpper()
            temperatureAlarm = true
            humidityAlarm = true
            vpdAlarm = false
            dewPointAlarm = false
            isDelete = false
        }
        
        "F523" -> { // Jhtpul2
            // F523 has the widest channel set, with eight offsets and eight threshold pairs. Its
            // defaults therefore need at least eight entries.
            calibrationTemperature = 0f
            calibrationHumidity = 0f
            calibrationPressure = 0f
            calibrationLight = 0f
            calibrationUv = 0f
            calibrationVpd = 0f
            calibrationDewPoint = 0f
            calibrationElevation = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jhtpul2
            // The index order here is temperature 0, humidity 1, pressure 2, light 3, UV 4, VPD 5,
            // dew point 6, elevation 7. Pressure sits at 2 as in F51F, but VPD shifts from 3 to 5
            // because light and UV come before it.
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            minHumidity = defaults.defaultValues[1].baseRange.getLower()
            maxHumidity = defaults.defaultValues[1].baseRange.getUpper()
            minPressure = defaults.defaultValues[2].baseRange.getLower()
            maxPressure = defaults.defaultValues[2].baseRange.getUpper()
            minLight = defaults.defaultValues[3].baseRange.getLower()
            maxLight = defaults.defaultValues[3].baseRange.getUpper()
            minUv = defaults.defaultValues[4].baseRange.getLower()
            maxUv = defaults.defaultValues[4].baseRange.getUpper()
            minVpd = defaults.defaultValues[5].baseRange.getLower()
            maxVpd = defaults.defaultValues[5].baseRange.getUpper()
            minDewPoint = defaults.defaultValues[6].baseRange.getLower()
            maxDewPoint = defaults.defaultValues[6].baseRange.getUpper()
            minElevation = defaults.defaultValues[7].baseRange.getLower()
            maxElevation = defaults.defaultValues[7].baseRange.getUpper()
            temperatureAlarm = true
            humidityAlarm = true
            // Unlike F51F, pressure starts with its alarm off here, so only temperature and
            // humidity alarms are active after a reset.
            pressureAlarm = false
            lightAlarm = false
            uvAlarm = false
            vpdAlarm = false
            dewPointAlarm = false
            elevationAlarm = false
            isDelete = false
        }
        
        "F525" -> { // Jht
            calibrationTemperature = 0f
            calibrationHumidity = 0f
            calibrationVpd = 0f
            calibrationDewPoint = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jht
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            minHumidity = defaults.defaultValues[1].baseRange.getLower()
            maxHumidity = defaults.defaultValues[1].baseRange.getUpper()
            minVpd = defaults.defaultValues[2].baseRange.getLower()
            maxVpd = defaults.defaultValues[2].baseRange.getUpper()
            minDewPoint = defaults.defaultValues[3].baseRange.getLower()
            maxDewPoint = defaults.defaultValues[3].baseRange.getUpper()
            temperatureAlarm = true
            humidityAlarm = true
            vpdAlarm = false
            dewPointAlarm = false
            isDelete = false
        }
        
        "F526" -> { // Jtp
            // F526 touches only the temperature channel and, unlike most other codes, leaves power
            // and the overall alarm flag unchanged.
            calibrationTemperature = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jtp
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            // Temperature alarming starts disabled for F526, while the other four climate codes
            // enable it.
            temperatureAlarm = false
            isDelete = false
        }
        
        "F530" -> { // JpmU
            // Every code outside the five accepted by isClimateDevice sets power to 100 and alarm
            // to true. The five climate codes leave both fields as they were.
            power = 100
            calibrationPm25 = 0f
            calibrationPm10 = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jpmU
            minPm25 = defaults.defaultValues[0].baseRange.getLower()
            maxPm25 = defaults.defaultValues[0].baseRange.getUpper()
            minPm10 = defaults.defaultValues[1].baseRange.getLower()
            maxPm10 = defaults.defaultValues[1].baseRange.getUpper()
            pm25Alarm = false
            pm10Alarm = false
            // The overall alarm flag is switched on even though both per-channel PM alarms start
            // off. Under these defaults, no individual PM2.5 or PM10 alarm is armed after a reset.
            alarm = true
            isDelete = false
        }
        
        "F527" -> { // JhtUp
            // F527 and F539 reset the same four channels as F521 but invert the alarm pattern.
            // Temperature and humidity alarms start off, and VPD and dew point alarms start on.
            power = 100
            calibrationTemperature = 0f
            calibrationHumidity = 0f
            calibrationVpd = 0f
            calibrationDewPoint = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jhtUp
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            minHumidity = defaults.defaultValues[1].baseRange.getLower()
            maxHumidity = defaults.defaultValues[1].baseRange.getUpper()
            minVpd = defaults.defaultValues[2].baseRange.getLower()
            maxVpd = defaults.defaultValues[2].baseRange.getUpper()
            minDewPoint = defaults.defaultValues[3].baseRange.getLower()
            maxDewPoint = defaults.defaultValues[3].baseRange.getUpper()
            temperatureAlarm = false
            humidityAlarm = false
            vpdAlarm = true
            dewPointAlarm = true
            alarm = true
            isDelete = false
        }
        
        "F528" -> { // JchoU
            // The device object is read from DeviceDefaults.jch2oU, and its index 0 feeds the ppm
            // thresholds while index 1 feeds the mg thresholds.
            power = 100
            calibrationHchoPpm = 0f
            calibrationHchoMg = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jch2oU
            minHchoPpm = defaults.defaultValues[0].baseRange.getLower()
            maxHchoPpm = defaults.defaultValues[0].baseRange.getUpper()
            minHchoMg = defaults.defaultValues[1].baseRange.getLower()
            maxHchoMg = defaults.defaultValues[1].baseRange.getUpper()
            hchoPpmAlarm = false
            hchoMgAlarm = false
            alarm = true
            isDelete = false
        }
        
        "F534" -> { // JtkUp
            // F534 and F535 handle a single temperature channel with the same steps. The only
            // difference is the initial temperatureAlarm, which is false here and true for F535.
            power = 100
            calibrationTemperature = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jtkUp
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            temperatureAlarm = false
            alarm = true
            isDelete = false
        }
        
        "F535" -> { // JtpUp
            power = 100
            calibrationTemperature = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jtpUp
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            temperatureAlarm = true
            alarm = true
            isDelete = false
        }
        
        "F536" -> { // Jco2U
            // CO2 comes from index 0 and O2 from index 1. After a reset only the CO2 alarm is
            // armed.
            power = 100
            calibrationCo2 = 0f
            calibrationO2 = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jco2U
            minCo2 = defaults.defaultValues[0].baseRange.getLower()
            maxCo2 = defaults.defaultValues[0].baseRange.getUpper()
            minO2 = defaults.defaultValues[1].baseRange.getLower()
            maxO2 = defaults.defaultValues[1].baseRange.getUpper()
            co2Alarm = true
            o2Alarm = false
            alarm = true
            isDelete = false
        }
        
        "F537" -> { // JlU
            // F537 uses a single light channel at index 0, with its alarm off.
            power = 100
            calibrationLight = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jlU
            minLight = defaults.defaultValues[0].baseRange.getLower()
            maxLight = defaults.defaultValues[0].baseRange.getUpper()
            lightAlarm = false
            alarm = true
            isDelete = false
        }
        
        "F538" -> { // JpU
            // Pressure and elevation are reset together here, with pressure at index 0 and
            // elevation at index 1, unlike the climate types where they sit deeper in the list.
            power = 100
            calibrationPressure = 0f
            calibrationElevation = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jpU
            minPressure = defaults.defaultValues[0].baseRange.getLower()
            maxPressure = defaults.defaultValues[0].baseRange.getUpper()
            minElevation = defaults.defaultValues[1].baseRange.getLower()
            maxElevation = defaults.defaultValues[1].baseRange.getUpper()
            pressureAlarm = false
            elevationAlarm = false
            alarm = true
            isDelete = false
        }
        
        "F539" -> { // Jht2Up
            // F539 repeats the F527 steps channel for channel but reads its thresholds from
            // DeviceDefaults.jht2Up.
            power = 100
            calibrationTemperature = 0f
            calibrationHumidity = 0f
            calibrationVpd = 0f
            calibrationDewPoint = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jht2Up
            minTemperature = defaults.defaultValues[0].baseRange.getLower()
            maxTemperature = defaults.defaultValues[0].baseRange.getUpper()
            minHumidity = defaults.defaultValues[1].baseRange.getLower()
            maxHumidity = defaults.defaultValues[1].baseRange.getUpper()
            minVpd = defaults.defaultValues[2].baseRange.getLower()
            maxVpd = defaults.defaultValues[2].baseRange.getUpper()
            minDewPoint = defaults.defaultValues[3].baseRange.getLower()
            maxDewPoint = defaults.defaultValues[3].baseRange.getUpper()
            temperatureAlarm = false
            humidityAlarm = false
            vpdAlarm = true
            dewPointAlarm = true
            alarm = true
            isDelete = false
        }
        
        "F53A" -> { // JvocU
            // F53A combines two VOC channels with the four climate channels, which gives six
            // offsets and six threshold pairs. All six per-channel alarms start disabled.
            power = 100
            calibrationVocIndex = 0f
            calibrationVocRaw = 0f
            calibrationTemperature = 0f
            calibrationHumidity = 0f
            calibrationVpd = 0f
            calibrationDewPoint = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jvocU
            minVocIndex = defaults.defaultValues[0].baseRange.getLower()
            maxVocIndex = defaults.defaultValues[0].baseRange.getUpper()
            minVocRaw = defaults.defaultValues[1].baseRange.getLower()
            maxVocRaw = defaults.defaultValues[1].baseRange.getUpper()
            // The climate channels here are shifted by two because VOC index and VOC raw take
            // positions 0 and 1. Temperature is therefore read from index 2, not index 0, and dew
            // point from index 5.
            minTemperature = defaults.defaultValues[2].baseRange.getLower()
            maxTemperature = defaults.defaultValues[2].baseRange.getUpper()
            minHumidity = defaults.defaultValues[3].baseRange.getLower()
            maxHumidity = defaults.defaultValues[3].baseRange.getUpper()
            minVpd = defaults.defaultValues[4].baseRange.getLower()
            maxVpd = defaults.defaultValues[4].baseRange.getUpper()
            minDewPoint = defaults.defaultValues[5].baseRange.getLower()
            maxDewPoint = defaults.defaultValues[5].baseRange.getUpper()
            vocIndexAlarm = false
            vocRawAlarm = false
            temperatureAlarm = false
            humidityAlarm = false
            vpdAlarm = false
            dewPointAlarm = false
            alarm = true
            isDelete = false
        }
        
        "F53B" -> { // JtvocU
            // F53B arms all three of its per-channel alarms (CO2 at index 0, TVOC ppm at 1, TVOC
            // mg at 2). It is one of only three codes, with F51F and F523, that arm more than two
            // channel alarms at once.
            power = 100
            calibrationCo2 = 0f
            calibrationTvocPpm = 0f
            calibrationTvocMg = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jtvocU
            minCo2 = defaults.defaultValues[0].baseRange.getLower()
            maxCo2 = defaults.defaultValues[0].baseRange.getUpper()
            minTvocPpm = defaults.defaultValues[1].baseRange.getLower()
            maxTvocPpm = defaults.defaultValues[1].baseRange.getUpper()
            minTvocMg = defaults.defaultValues[2].baseRange.getLower()
            maxTvocMg = defaults.defaultValues[2].baseRange.getUpper()
            co2Alarm = true
            tvocPpmAlarm = true
            tvocMgAlarm = true
            alarm = true
            isDelete = false
        }
        
        "F53C" -> { // Jo3U
            power = 100
            calibrationO3Ppm = 0f
            calibrationO3Ug = 0f
            lastBleTime = System.currentTimeMillis()
            // F53C and F53D set exactly the same fields. They differ only in the defaults object,
            // jo3U100 here and jo3U10 below, so their O3 threshold windows can differ while
            // everything else is reset identically.
            val defaults = DeviceDefaults.jo3U100
            minO3Ppm = defaults.defaultValues[0].baseRange.getLower()
            maxO3Ppm = defaults.defaultValues[0].baseRange.getUpper()
            minO3Ug = defaults.defaultValues[1].baseRange.getLower()
            maxO3Ug = defaults.defaultValues[1].baseRange.getUpper()
            o3PpmAlarm = false
            o3UgAlarm = false
            alarm = true
            isDelete = false
        }
        
        "F53D" -> { // Jo3U 10
            power = 100
            calibrationO3Ppm = 0f
            calibrationO3Ug = 0f
            lastBleTime = System.currentTimeMillis()
            // O3 ppm thresholds come from index 0 and O3 microgram thresholds from index 1, the
            // same positions as for F53C.
            val defaults = DeviceDefaults.jo3U10
            minO3Ppm = defaults.defaultValues[0].baseRange.getLower()
            maxO3Ppm = defaults.defaultValues[0].baseRange.getUpper()
            minO3Ug = defaults.defaultValues[1].baseRange.getLower()
            maxO3Ug = defaults.defaultValues[1].baseRange.getUpper()
            o3PpmAlarm = false
            o3UgAlarm = false
            alarm = true
            isDelete = false
        }
        
        "F53E" -> { // JpdU
            // F53E resets only pressure, from index 0, and does not touch elevation, unlike F538.
            power = 100
            calibrationPressure = 0f
            lastBleTime = System.currentTimeMillis()
            val defaults = DeviceDefaults.jpdU
            minPressure = defaults.defaultValues[0].baseRange.getLower()
            maxPressure = defaults.defaultValues[0].baseRange.getUpper()
            pressureAlarm = false
            alarm = true
            isDelete = false
        }
    }
}

/**
 * Check if this device is of type F51F, F521, F523, F525 or F526
 */
fun SmartDevice.isClimateDevice(): Boolean {
    // The match is exact and case-sensitive, and only these five codes return true. They are also
    // the only codes whose reset branch leaves power and the overall alarm flag unchanged. Every
    // other code, recognized by applyDefaultSettings or not, returns false.
    return deviceType == "F51F" || // Jhtp2
           deviceType == "F521" || // Jht2
           deviceType == "F523" || // Jhtpul2
           deviceType == "F525" || // Jht
           deviceType == "F526"    // Jtp
}

/**
 * Check if this device is of type F51F or F521
 */
fun SmartDevice.isLegacyClimateDevice(): Boolean {
    // Returns true only for F51F and F521, so any device for which this returns true also
    // satisfies isClimateDevice. F523, F525 and F526 return false here even though they are
    // climate devices.
    return deviceType == "F51F" || // Jhtp2
           deviceType == "F521"    // Jht2
}
