/*
 * Holds a fixed catalogue of sensor device models together with the Bluetooth LE scan setup used
 * to find them. Each SmartDeviceDefault entry carries a four-character model code, and the same
 * codes are the values of uuidModels and the keys of reportIntervals, so a code links a scan hit
 * to catalogue data. Scanning uses scanFilters, built from the keys of uuidModels, and
 * scanSettings, and toBleDevice then turns each ScanResult into a BleDevice whose deviceType is
 * that code. Each entry's alarm string is a key of alarmTypes, and deviceGroups arranges the
 * entries for display under pairs of string resources.
 */
package device

import android.os.ParcelUuid

import com.fentenia.smart.data.entity.DefaultValue
import com.fentenia.smart.data.entity.FloatRange
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.google.R

import com.clj.fastble.data.BleDevice
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * As a Kotlin object it is created once, on first access to any member, and its properties are
 * initialized from top to bottom. Every property that reads another one, such as deviceGroups
 * reading the entries or scanFilters reading uuidModels, must stay below what it reads.
 */
object DeviceDefaults {
    /**
     * Keyed by the exact alarm strings passed as the fifth argument of the catalogue entries
     * below, and every entry's string is a key here, including the two shorter keys at the end.
     * Renaming a key therefore means renaming it in the matching entries too. Codes repeat across
     * keys (0 appears in five arrays) and are not sorted. The VOC array repeats 0, 1, 4 and 14
     * from the temperature-humidity key, matching the temperature and humidity rows that jvocU
     * also carries.
     */
    val alarmTypes: Map<String, Array<Int>> = mapOf(
        "网关离线报警记录" to arrayOf(2),
        "温度报警记录" to arrayOf(0),
        "温湿度报警记录" to arrayOf(0, 1, 4, 14),
        "WiFi离线报警记录" to arrayOf(3),
        "甲醛报警记录" to arrayOf(5, 6),
        "CO\u2082和TVOC报警记录" to arrayOf(7, 8, 9, 15),
        "PM2.5和PM10报警记录" to arrayOf(10, 11),
        "光照强度报警记录" to arrayOf(12),
        "NH\u2083报警记录" to arrayOf(13),
        "大气压报警记录" to arrayOf(16, 17),
        "VOC报警记录" to arrayOf(18, 19, 0, 1, 4, 14),
        "蓝牙温湿度气压紫外线光照强度计报警记录" to arrayOf(0, 1, 16, 20, 12, 4, 14, 17),
        "O\u2083报警记录" to arrayOf(21, 22),
        "压差" to arrayOf(23),
        "温湿度气压计" to arrayOf(0, 1, 4, 14, 16, 17)
    )

    /**
     * This is the only entry whose code is not of the F5xx form. Its key in uuidModels is
     * 000087a0-…, so toBleDevice yields "87A0" for it. Being private, it is reachable only through
     * deviceGroups.
     */
    private val jgUGateway = SmartDeviceDefault("87A0", "JG-U", R.string.jg_u, R.drawable.gateway_green, "网关离线报警记录", false, true)
    /**
     * Besides jht2, this is the only entry with an extra trailing true argument, and their codes
     * F51F and F521 are exactly the keys of reportIntervals. Its six rows add pressure and
     * elevation to the four-row temperature set used by jht. In every row of this catalogue the
     * second FloatRange lies inside the first; for temperature, 18..26 lies within -40..125.
     */
    val jhtp2 = SmartDeviceDefault("F51F", "JHTP-2", R.string.jhtp_2, R.drawable.jht_2, "温湿度气压计", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(260.0f, 1260.0f), FloatRange(800.0f, 1100.0f), 2, R.string.pressure, "pressure"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature"),
        DefaultValue(FloatRange(-1876.0f, 10102.0f), FloatRange(-1876.0f, 10102.0f), 2, R.string.elevation, "elevation")
    ), true)
    /**
     * Shares the model name "JG-2U" and both resources with jg2uGateway but has its own code,
     * F520. Only the F522 entry is placed in deviceGroups.
     */
    val jg2u = SmartDeviceDefault("F520", "JG-2U", R.string.jg_2u, R.drawable.jg_2u, "网关离线报警记录", false, true)
    /**
     * Carries the same four rows as jht (temperature, humidity, vpd, dew point) in the same order,
     * plus the trailing true shared only with jhtp2.
     */
    val jht2 = SmartDeviceDefault("F521", "JHT-2", R.string.jht_2, R.drawable.jht_2, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ), true)
    val jg2uGateway = SmartDeviceDefault("F522", "JG-2U", R.string.jg_2u, R.drawable.jg_2u, "网关离线报警记录", false, true)
    /**
     * Has the longest row list of the catalogue, with eight rows. Its light row keeps an inner
     * range of 0.01..2000 inside 0.01..83000, the same pair jlU uses.
     */
    val jhtpul2 = SmartDeviceDefault("F523", "JHTPUL-2", R.string.jhtpul_2, R.drawable.jht_2, "蓝牙温湿度气压紫外线光照强度计报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(260.0f, 1260.0f), FloatRange(800.0f, 1100.0f), 2, R.string.pressure, "pressure"),
        DefaultValue(FloatRange(0.01f, 83000.0f), FloatRange(0.01f, 2000.0f), 2, R.string.light, "lx"),
        DefaultValue(FloatRange(0.0f, 15.0f), FloatRange(0.0f, 2.0f), 2, R.string.uv, ""),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature"),
        DefaultValue(FloatRange(-1876.0f, 10102.0f), FloatRange(-1876.0f, 10102.0f), 2, R.string.elevation, "elevation")
    ))
    /**
     * jht, jhtWhiteIcon, jhtWhiteName, jhtP and jht2P all share code F525. A device reported as
     * F525 therefore matches five catalogue entries, and the code alone does not pick one of them.
     */
    val jht = SmartDeviceDefault("F525", "JHT", R.string.jht, R.drawable.jht, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ))
    /**
     * Identical to jht except for the drawable.
     */
    private val jhtWhiteIcon = SmartDeviceDefault("F525", "JHT", R.string.jht, R.drawable.jht_white, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ))
    /**
     * Differs from jht only in the name resource and the drawable; the row list is the same.
     */
    private val jhtWhiteName = SmartDeviceDefault("F525", "JHT", R.string.jht_w, R.drawable.jht_2, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ))
    /**
     * Changes the model name to "JHT-P" while the code stays F525.
     */
    private val jhtP = SmartDeviceDefault("F525", "JHT-P", R.string.jht_p, R.drawable.jht_p, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ))
    /**
     * Like the other F525 entries, but built with no row list and with false as its last argument.
     * The same shape is used for jt2 through jt2Ph, jl2 and jtbUp.
     */
    private val jht2P = SmartDeviceDefault("F525", "JHT-2P", R.string.jht_2p, R.drawable.jht_2p, "温湿度报警记录", false, false)
    /**
     * jtp and the four private entries after it share code F526. Only jtp carries a row, and its
     * temperature range of -50..300 is wider than the -40..125 used by the four-row models.
     */
    val jtp = SmartDeviceDefault("F526", "JT-P", R.string.jt_p, R.drawable.jt_p, "温度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-50.0f, 300.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature")
    ))
    private val jt2 = SmartDeviceDefault("F526", "JT-2", R.string.jt_2, R.drawable.jht_2, "温度报警记录", false, false)
    private val jt2P = SmartDeviceDefault("F526", "JT-2P", R.string.jt_2p, R.drawable.jht_p, "温度报警记录", false, false)
    private val jt2Pl = SmartDeviceDefault("F526", "JT-2PL", R.string.jt_2pl, R.drawable.jt_2pl, "温度报警记录", false, false)
    private val jt2Ph = SmartDeviceDefault("F526", "JT-2PH", R.string.jt_2ph, R.drawable.jt_2pl, "温度报警记录", false, false)
    val jhtUp = SmartDeviceDefault("F527", "JHT-UP", R.string.jht_up, R.drawable.jht_up, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ))
    /**
     * Both rows share the R.string.hcho label and differ only in unit and limits. jtvocU and the
     * two O₃ entries follow the same pattern, where one quantity appears once per unit.
     */
    val jch2oU = SmartDeviceDefault("F528", "JCH2O-U", R.string.jch20_u, R.drawable.jch2o_u, "甲醛报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(0.0f, 1.0f), FloatRange(0.0f, 0.05f), 3, R.string.hcho, "ppm"),
        DefaultValue(FloatRange(0.0f, 1.2f), FloatRange(0.0f, 0.07f), 3, R.string.hcho, "mg/m³")
    ))
    val jpmU = SmartDeviceDefault("F530", "JPM-U", R.string.jpm_u, R.drawable.jpm_u, "PM2.5和PM10报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(0.0f, 1000.0f), FloatRange(0.0f, 35.0f), 3, R.string.pm25, "ug/m³"),
        DefaultValue(FloatRange(0.0f, 1000.0f), FloatRange(0.0f, 50.0f), 3, R.string.pm10, "ug/m³")
    ))
    /**
     * jtkUp and jtpUp each carry a single temperature row. Their outer ranges are -200..1372 and
     * -200..850, and their inner ranges are 18..26 and 36.5..37.5.
     */
    val jtkUp = SmartDeviceDefault("F534", "JTK-UP", R.string.jtk_up, R.drawable.jtk_up, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-200.0f, 1372.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature")
    ))
    val jtpUp = SmartDeviceDefault("F535", "JTP-UP", R.string.jtp_up, R.drawable.jtp_up, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-200.0f, 850.0f), FloatRange(36.5f, 37.5f), 2, R.string.temperature, "temperature")
    ))
    val jco2U = SmartDeviceDefault("F536", "JCO2-U", R.string.jco2_u, R.drawable.jch2o_u, "CO\u2082和TVOC报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(0.0f, 40000.0f), FloatRange(0.0f, 1000.0f), 0, R.string.co2, "ppm"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(0.0f, 100.0f), 2, R.string.o2, "%")
    ))
    val jlU = SmartDeviceDefault("F537", "JL-U", R.string.jl_u, R.drawable.jp_u, "光照强度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(0.01f, 83000.0f), FloatRange(0.01f, 2000.0f), 2, R.string.light, "lx")
    ))
    val jpU = SmartDeviceDefault("F538", "JP-U", R.string.jp_u, R.drawable.jp_u, "大气压报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(260.0f, 1260.0f), FloatRange(800.0f, 1100.0f), 2, R.string.pressure, "pressure"),
        DefaultValue(FloatRange(-1876.0f, 10102.0f), FloatRange(-1876.0f, 10102.0f), 2, R.string.elevation, "elevation")
    ))
    val jht2Up = SmartDeviceDefault("F539", "JHT-2UP", R.string.jht_2up, R.drawable.jht_2up, "温湿度报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 3.0f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ))
    val jvocU = SmartDeviceDefault("F53A", "JVOC-U", R.string.jvoc_u, R.drawable.jp_u, "VOC报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(0.0f, 500.0f), FloatRange(0.0f, 100.0f), 0, R.string.voc, ""),
        DefaultValue(FloatRange(0.0f, 65535.0f), FloatRange(0.0f, 13107.0f), 0, R.string.voc_raw, ""),
        DefaultValue(FloatRange(-40.0f, 125.0f), FloatRange(18.0f, 26.0f), 2, R.string.temperature, "temperature"),
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(45.0f, 70.0f), 2, R.string.humidity, "%"),
        DefaultValue(FloatRange(0.0f, 3.0f), FloatRange(0.8f, 1.2f), 2, R.string.vpd, "kPa"),
        DefaultValue(FloatRange(-200.0f, 125.0f), FloatRange(-200.0f, 125.0f), 2, R.string.dew_point, "temperature")
    ))
    /**
     * The CO₂ row here starts at 400 for both ranges, unlike jco2U, whose CO₂ row starts at 0.
     */
    val jtvocU = SmartDeviceDefault("F53B", "JTVOC-U", R.string.jtvoc_u, R.drawable.jch2o_u, "CO\u2082和TVOC报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(400.0f, 60000.0f), FloatRange(400.0f, 1000.0f), 0, R.string.co2, "ppm"),
        DefaultValue(FloatRange(0.0f, 60.0f), FloatRange(0.0f, 0.37f), 3, R.string.tvoc, "ppm"),
        DefaultValue(FloatRange(0.0f, 72.0f), FloatRange(0.0f, 0.45f), 3, R.string.tvoc, "mg/m³")
    ))
    /**
     * jo3U100 and jo3U10 keep equal inner limits (0.15 ppm, 321 ug/m³) while their outer ranges
     * differ by a factor of ten: 100 vs 10 ppm and 214000 vs 21400 ug/m³.
     */
    val jo3U100 = SmartDeviceDefault("F53C", "JO\u2083-U100", R.string.jo3_u100, R.drawable.jht, "O\u2083报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(0.0f, 100.0f), FloatRange(0.0f, 0.15f), 2, R.string.o3, "ppm"),
        DefaultValue(FloatRange(0.0f, 214000.0f), FloatRange(0.0f, 321.0f), 2, R.string.o3, "ug/m³")
    ))
    val jo3U10 = SmartDeviceDefault("F53D", "JO\u2083-U10", R.string.jo3_u10, R.drawable.jht, "O\u2083报警记录", false, true, arrayListOf(
        DefaultValue(FloatRange(0.0f, 10.0f), FloatRange(0.0f, 0.15f), 3, R.string.o3, "ppm"),
        DefaultValue(FloatRange(0.0f, 21400.0f), FloatRange(0.0f, 321.0f), 3, R.string.o3, "ug/m³")
    ))
    /**
     * This is the only row whose inner range is negative at its low end: -15..15 inside -500..500.
     */
    val jpdU = SmartDeviceDefault("F53E", "JPD-U", R.string.jpd_u, R.drawable.jp_u, "压差", false, true, arrayListOf(
        DefaultValue(FloatRange(-500.0f, 500.0f), FloatRange(-15.0f, 15.0f), 2, R.string.differential_pressure, "Pa")
    ))
    /**
     * "NONE" is not a value of uuidModels, so toBleDevice never sets a deviceType equal to the
     * code of jl2 or jtbUp. Both entries are reachable only through deviceGroups below.
     */
    private val jl2 = SmartDeviceDefault("NONE", "JL-2", R.string.jl_2, R.drawable.jht_2, "光照强度报警记录", false, false)
    private val jtbUp = SmartDeviceDefault("NONE", "JTB-UP", R.string.jtb_up, R.drawable.jtk_up, "温湿度报警记录", false, false)

    // Category name resource -> subcategory name resource -> device models in that subcategory
    var deviceGroups: Map<Int, Map<Int, List<SmartDeviceDefault>>> = mapOf(
        R.string.temperature_humidity to mapOf(
            R.string.ble_temperature_humidity to listOf(jht, jhtWhiteIcon, jhtWhiteName, jht2, jhtP, jht2P),
            R.string.wifi_temperature_humidity to listOf(jhtUp, jht2Up)
        ),
        R.string.gateway to mapOf(
            R.string.gateway to listOf(jgUGateway, jg2uGateway)
        ),
        R.string.thermometer to mapOf(
            R.string.ble_thermometer to listOf(jtp, jt2, jt2P, jt2Pl, jt2Ph),
            R.string.wifi_thermometer to listOf(jtpUp, jtkUp, jtbUp)
        ),
        R.string.temperature_humidity_barometer_light_uv to mapOf(
            R.string.bie_temperature_humidity_barometer_light_uv to listOf(jhtpul2)
        ),
        R.string.gps_4g to emptyMap(),
        R.string.pm to mapOf(
            R.string.jpm_u to listOf(jpmU)
        ),
        R.string.barometer to mapOf(
            R.string.ble_barometer to listOf(jhtp2),
            R.string.wifi_barometer to listOf(jpU, jpdU)
        ),
        R.string.co2 to mapOf(
            R.string.wifi_co2 to listOf(jco2U)
        ),
        R.string.light_intensity_meter to mapOf(
            R.string.ble_light_intensity_meter to listOf(jl2),
            R.string.wifi_light_intensity_meter to listOf(jlU)
        ),
        R.string.hcho to mapOf(
            R.string.wifi_hcho to listOf(jch2oU)
        ),
        R.string.tvoc to mapOf(
            R.string.wifi_tvoc to listOf(jtvocU)
        ),
        R.string.voc to mapOf(
            R.string.wifi_voc to listOf(jvocU)
        ),
        R.string.level_meter to emptyMap(),
        R.string.nh3 to emptyMap(),
        R.string.ppfd_par to emptyMap(),
        R.string.color_sensor to emptyMap(),
        R.string.water_ph to emptyMap(),
        R.string.water_orp to emptyMap(),
        R.string.water_tds to emptyMap(),
        R.string.water_o2 to emptyMap(),
        R.string.automatic_control_switch to emptyMap(),
        R.string.o3 to mapOf(
            R.string.wifi_o3 to listOf(jo3U100, jo3U10)
        ),
        R.string.weight_meter_150kg to emptyMap(),
        R.string.o2 to emptyMap(),
        R.string.ble_object_finder to emptyMap(),
        R.string.uv_sensor to emptyMap(),
        R.string.flooding_sensor to emptyMap(),
        R.string.door_magnetic_sensor to emptyMap(),
        R.string.boxing_motion_sensor to emptyMap()
    )

    /**
     * Only F51F and F521 have an entry here, and Map.get returns null for any other code; 50400 is
     * twice 25200.
     */
    val reportIntervals: Map<String, Int> = mapOf(
        "F51F" to 25200,
        "F521" to 50400
    )
    // BLE service UUID -> device model code
    val uuidModels: Map<String, String> = mapOf(
        "000087a0-0000-1000-8000-00805f9b34fb" to "87A0",
        "0000f51f-0000-1000-8000-00805f9b34fb" to "F51F",
        "0000f520-0000-1000-8000-00805f9b34fb" to "F520",
        "0000f521-0000-1000-8000-00805f9b34fb" to "F521",
        "0000f522-0000-1000-8000-00805f9b34fb" to "F522",
        "0000f523-0000-1000-8000-00805f9b34fb" to "F523",
        "0000f525-0000-1000-8000-00805f9b34fb" to "F525",
        "0000f526-0000-1000-8000-00805f9b34fb" to "F526",
        "0000f527-0000-1000-8000-00805f9b34fb" to "F527",
        "0000f528-0000-1000-8000-00805f9b34fb" to "F528",
        "0000f530-0000-1000-8000-00805f9b34fb" to "F530",
        "0000f534-0000-1000-8000-00805f9b34fb" to "F534",
        "0000f535-0000-1000-8000-00805f9b34fb" to "F535",
        "0000f536-0000-1000-8000-00805f9b34fb" to "F536",
        "0000f537-0000-1000-8000-00805f9b34fb" to "F537",
        "0000f538-0000-1000-8000-00805f9b34fb" to "F538",
        "0000f539-0000-1000-8000-00805f9b34fb" to "F539",
        "0000f53a-0000-1000-8000-00805f9b34fb" to "F53A",
        "0000f53b-0000-1000-8000-00805f9b34fb" to "F53B",
        "0000f53c-0000-1000-8000-00805f9b34fb" to "F53C",
        "0000f53d-0000-1000-8000-00805f9b34fb" to "F53D",
        "0000f53e-0000-1000-8000-00805f9b34fb" to "F53E"
    )
    /**
     * A scan result as the BleDevice the app hands on; its deviceType is the model of the first
     * advertised service UUID found in uuidModels, null when none is.
     */
    fun toBleDevice(result: ScanResult): BleDevice =
        BleDevice(result.device, result.rssi, result.scanRecord?.bytes, result.timestampNanos).apply {
            // ParcelUuid.toString yields lowercase hex digits, which is why the keys of uuidModels
            // are lowercase; an uppercase key would never match here. firstNotNullOfOrNull walks
            // the UUIDs in advertised order, so when a record carries two known UUIDs, the first
            // one wins. For example, 0000f53a-0000-1000-8000-00805f9b34fb gives "F53A". A null
            // scanRecord or a null UUID list leaves deviceType null.
            deviceType = result.scanRecord?.serviceUuids?.firstNotNullOfOrNull { uuidModels[it.toString()] }
        }

    // One scan filter per known service UUID
    var scanFilters: List<ScanFilter> = ArrayList(uuidModels.keys.map {
        // Builds one filter per key of uuidModels, 22 in all. Android reports a result that
        // matches any filter in the list, so a device advertising just one of these UUIDs gets
        // through. ParcelUuid.fromString throws on a malformed string, so every key must be a full
        // UUID. The list is built once, when the object is initialized.
        ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(it)).build()
    }.toList())
    /**
     * Low-latency mode scans at the highest duty cycle. setLegacy(false) lets extended
     * advertisements be reported as well, and PHY_LE_ALL_SUPPORTED accepts them on every PHY the
     * adapter supports. With hardware batching off, the scanner is not asked to buffer results in
     * hardware.
     */
    var scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setLegacy(false)
        .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
        .setUseHardwareBatchingIfSupported(false)
        .build()
    /**
     * This is a 16-byte array, and beaconIdB below matches it in every byte but the last (37 vs
     * 38).
     */
    val beaconIdA: ByteArray = byteArrayOf(-21, -17, -48, -125, 112, -94, 71, -56, -104, 55, -25, -75, 99, 77, -11, 37)
    val beaconIdB: ByteArray = byteArrayOf(-21, -17, -48, -125, 112, -94, 71, -56, -104, 55, -25, -75, 99, 77, -11, 38)
}
