/*
 * Turns a list of SmartDevice records into sortable rows, picking a row layout from each record's
 * deviceType string. getItemViewType maps the type code to an integer, onCreateViewHolder maps
 * that integer to a holder with its own generated binding, and onBindViewHolder either fills the
 * first seven holder kinds inline or passes the record to the holder's own bind method. Each row
 * first writes a header: the alias or a default name, then signal and battery text or BLE and
 * Wi-Fi link text, then a last-read time coloured from DewPointUtils.staleStatus. After the header
 * come the sensor values, each plus its calibration offset. The four show flags, itemClick and the
 * shared dateFormat are adapter state that every holder reads while binding.
 */
package com.fentenia.smart.ui.main.sort

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ItemSortBleThermometerDeviceBinding
import com.fentenia.smart.databinding.ItemSortCo2DeviceBinding
import com.fentenia.smart.databinding.ItemSortCo2TvocDeviceBinding
import com.fentenia.smart.databinding.ItemSortDifferentialPressureDeviceBinding
import com.fentenia.smart.databinding.ItemSortHchoDeviceBinding
import com.fentenia.smart.databinding.ItemSortHtpulDeviceBinding
import com.fentenia.smart.databinding.ItemSortJhtp2DeviceBinding
import com.fentenia.smart.databinding.ItemSortLightDeviceBinding
import com.fentenia.smart.databinding.ItemSortNh3DeviceBinding
import com.fentenia.smart.databinding.ItemSortO3DeviceBinding
import com.fentenia.smart.databinding.ItemSortPmDeviceBinding
import com.fentenia.smart.databinding.ItemSortPressureDeviceBinding
import com.fentenia.smart.databinding.ItemSortTemperatureDeviceBinding
import com.fentenia.smart.databinding.ItemSortVocThermometerDeviceBinding
import com.fentenia.smart.databinding.ItemSortWifiThermocoupleDeviceBinding
import com.fentenia.smart.databinding.ItemSortWifiThermometerDeviceBinding
import com.fentenia.smart.google.R
import app.device.DeviceNameFormatter
import device.TemperatureConverter
import app.device.SmartDeviceDiffCallback
import app.export.DewPointUtils
import device.SettingsStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ext.clickNoRepeat
import ext.visible

/**
 * Rows come from ListAdapter's current list, so getItem always reads the last list given to
 * submitList, and SmartDeviceDiffCallback decides which positions are rebound. itemClick is a var.
 * Each click handler reads the property when the click happens, not when the row was bound, so
 * assigning a new callback also affects rows already on screen.
 */
class SortSmartDeviceAdapter(
    var itemClick: (SmartDevice) -> Unit
) : ListAdapter<SmartDevice, androidx.recyclerview.widget.RecyclerView.ViewHolder>(SmartDeviceDiffCallback()) {

    /**
     * Controls the vapour pressure deficit line on the Jhtp2, Htpul, BLE thermometer, Wi-Fi
     * thermometer and VOC thermometer rows. The flag is read only while a row is being bound.
     * After a change, rows already on screen keep their old visibility until they are bound again.
     */
    var showVpd = false
    /**
     * Controls the dew point line on the same five row kinds as showVpd. The same rule applies: it
     * takes effect on the next bind of each row.
     */
    var showDewPoint = false
    /**
     * Read only by SortCo2Holder. There it both shows or hides o2Tv and decides whether the oxygen
     * text is computed.
     */
    var showO2 = false
    /**
     * Read by the Jhtp2, Htpul and pressure rows. Each of them shows or hides elevationTv and,
     * when set, derives an altitude from the stored pressure.
     */
    var showElevation = false

    /**
     * The integer returned here must match a case in onCreateViewHolder, and some codes share a
     * layout through the two tables. F521 gives -2 and F525 gives 0, and both numbers build a
     * BleThermometerHolder. F539 gives 12, which builds the same Wi-Fi thermometer holder as 2.
     * F53B gives 14, which builds the CO2/TVOC holder. F534 and F535 give 8 and 9, and both build
     * the thermocouple holder. The match is exact and case-sensitive, so any code not listed, such
     * as a lower-case f525, falls to 0 and is shown as a BLE thermometer.
     */
    override fun getItemViewType(position: Int): Int {
        // RecyclerView calls this only for positions inside the current list, so getItem does not
        // go out of range here.
        return when (getItem(position).deviceType) {
            "F51F" -> -3
            "F521" -> -2
            "F523" -> -1
            "F525" -> 0
            "F526" -> 1
            "F527" -> 2
            "F528" -> 3
            "F530" -> 5
            "F537" -> 6
            "F534" -> 8
            "F535" -> 9
            "F536" -> 10
            "F538" -> 11
            "F539" -> 12
            "F53A" -> 13
            "F53B" -> 14
            "F53C" -> 15
            "F53D" -> 16
            "F53E" -> 17
            else -> 0
        }
    }

    /**
     * Dispatches on the holder's runtime class. That class was fixed in onCreateViewHolder from
     * the view type of the same position, so the holder's layout and the record's deviceType
     * always belong together. Every branch sets every view it owns on every call. RecyclerView
     * reuses holders, so a view left untouched would keep text, colour or visibility from the
     * record bound into it earlier.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The when has no else branch, but each holder class that onCreateViewHolder can return
        // has a branch here. A new layout needs both a creation case and a branch here, or its
        // rows are never filled.
        when (holder) {
            is Jhtp2Holder -> {
                // Jhtp2 rows (type F51F) show temperature, humidity and pressure, plus optional
                // VPD, dew point and elevation lines.
                val data = getItem(position)
                holder.binding.apply {
                    // The three optional lines are shown or hidden from the adapter flags on every
                    // bind. Without this, a recycled row could keep a line from an earlier flag
                    // setting.
                    vpdTv.visible(showVpd)
                    dewPointTv.visible(showDewPoint)
                    elevationTv.visible(showElevation)

                    // isBlank is true for both empty and whitespace-only aliases. An alias of a
                    // few spaces therefore still gets the default name from DeviceNameFormatter
                    // instead of showing as empty.
                    if (data.alias.isBlank())
                        DeviceNameFormatter.applyDefaultName(data, nameTv)
                    else nameTv.text = data.alias
                    // The RSSI comes from DewPointUtils.signalRssi given the whole record, not
                    // from a field read here. It is inserted into the signal string resource.
                    signalTv.text = StringUtils.getString(R.string.signal, DewPointUtils.signalRssi(data))
                    // Battery value shown: a reading above 100 shows 0, a reading below 50 shows
                    // unchanged, and anything from 50 to 100 inclusive shows 100. For example, 120
                    // gives 0, 35 gives 35, 50 gives 100 and 80 gives 100.
                    val power = when {
                        data.power > 100 -> 0
                        data.power < 50 -> data.power
                        else -> 100
                    }
                    batteryTv.text = StringUtils.getString(R.string.power, power)
                    // staleStatus returns a pair. The first part is a flag that turns the
                    // last-read text red; the second is the time in milliseconds that is printed.
                    // The colour is set in both branches because a recycled row may still be red
                    // from a stale device.
                    var (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                    if (isHistory) {
                        lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                    } else {
                        // The grey colour is parsed from its hex string on each bind rather than
                        // read from a colour resource.
                        lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                    }
                    // The shared dateFormat prints month-day and 24-hour time with seconds and no
                    // year, in the device's default time zone.
                    val time = dateFormat.format(Date(timemillis))
                    lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)

                    // The raw temperature first goes through DewPointUtils.toDisplayTemperature.
                    // That result is passed, with the whole record, to
                    // TemperatureConverter.convert, and whatever convert returns is printed.
                    val temperatureValue = TemperatureConverter.convert(
                        data,
                        DewPointUtils.toDisplayTemperature(data.temperature)
                    )
                    val temperatureUnit = DewPointUtils.temperatureUnitSymbol()
                    // String.format without a locale uses the default locale. In locales that use
                    // a decimal comma, 21.5 prints as 21,50 followed by the unit symbol.
                    temperatureTv.text = String.format("%.2f%s", temperatureValue,temperatureUnit)
                    // Humidity is the stored value plus calibrationHumidity, with no conversion.
                    // For example, 45.5 with an offset of -1.25 prints 44.25%. The doubled percent
                    // sign in the pattern produces one literal %.
                    humidityTv.text = String.format("%.2f%%", data.humidity + data.calibrationHumidity)
                    // Pressure is stored value plus calibrationPressure, and the suffix is always
                    // hPa. This differs from the pressure-only row, which converts the value and
                    // reads a unit setting.
                    val pressure = data.pressure + data.calibrationPressure
                    pressureTv.text = String.format("%.2fhPa", pressure)
                    // The VPD is computed only when the line is visible. When it is hidden, the
                    // view keeps its earlier text, but the visibility call above keeps it out of
                    // sight.
                    if (showVpd) {
                        val vpd = DewPointUtils.deviceVaporPressureDeficit(data) + data.calibrationVpd
                        vpdTv.text = String.format("%.2fkPa", vpd)
                    }
                    if (showDewPoint) {
                        // The dew point is computed from the record, converted for display, and
                        // only then offset by calibrationDewPoint. The offset is therefore applied
                        // in display units. For example, a displayed 10.0 with an offset of 0.5
                        // prints 10.50.
                        var dewPoint = DewPointUtils.deviceDewPoint(data).toFloat()
                        dewPoint =
                            DewPointUtils.toDisplayTemperature(dewPoint) + data.calibrationDewPoint
                        dewPointTv.text = String.format(
                            "%.2f%s",
                            dewPoint,
                            DewPointUtils.temperatureUnitSymbol()
                        )
                    }
                    if (showElevation) {
                        // Altitude is derived from the raw pressure before calibrationPressure is
                        // added. Changing the pressure calibration therefore does not move the
                        // elevation; only calibrationElevation does.
                        val altitude = DewPointUtils.altitudeFromPressure(data.pressure).toFloat()
                        val elevation =
                            altitude + data.calibrationElevation
                        // The unit suffix is read from the elevation_unit setting on every bind.
                        // It falls back to m when the store is null or returns no value. The
                        // number itself is not converted to match that unit here.
                        elevationTv.text = String.format(
                            "%.2f%s",
                            elevation,
                            SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m"
                        )

                    }
                    // The click handler is installed again on every bind and captures this bind's
                    // record. A recycled row therefore reports the device it currently shows, not
                    // the one it showed before.
                    root.clickNoRepeat {
                        itemClick(data)
                    }
                }
            }

            is HtpulHolder -> {
                // Htpul rows (type F523) have the same header and temperature, humidity, pressure
                // and optional lines as Jhtp2 rows, and add light and UV readings.
                val data = getItem(position)
                holder.binding.apply {
                    // The flags are reapplied on every bind for the same recycling reason as in
                    // the Jhtp2 branch.
                    vpdTv.visible(showVpd)
                    dewPointTv.visible(showDewPoint)
                    elevationTv.visible(showElevation)

                    if (data.alias.isBlank())
                        DeviceNameFormatter.applyDefaultName(data, nameTv)
                    else nameTv.text = data.alias
                    signalTv.text = StringUtils.getString(R.string.signal, DewPointUtils.signalRssi(data))
                    // Same battery mapping as the Jhtp2 branch: above 100 shows 0, below 50 shows
                    // unchanged, and 50 to 100 shows 100.
                    val power = when {
                        data.power > 100 -> 0
                        data.power < 50 -> data.power
                        else -> 100
                    }
                    batteryTv.text = StringUtils.getString(R.string.power, power)
                    // A stale reading turns the last-read text red; a fresh one sets it back to
                    // grey, so both cases are always written.
                    var (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                    if (isHistory) {
                        lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                    } else {
                        lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                    }
                    val time = dateFormat.format(Date(timemillis))
                    lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)

                    val temperatureValue = TemperatureConverter.convert(
                        data,
                        DewPointUtils.toDisplayTemperature(data.temperature)
                    )
                    val temperatureUnit = DewPointUtils.temperatureUnitSymbol()
                    temperatureTv.text = String.format("%.2f%s", temperatureValue,temperatureUnit)
                    humidityTv.text = String.format("%.2f%%", data.humidity + data.calibrationHumidity)
                    // Pressure here also shows the stored value plus its offset with a fixed hPa
                    // suffix, with no unit setting involved.
                    pressureTv.text = String.format("%.2fhPa", data.pressure + data.calibrationPressure)
                    // Light gets an lx suffix and UV has no unit, and both add their calibration
                    // offsets. For example, light 350.0 with an offset of 12.5 prints 362.50 lx.
                    lightTv.text = String.format("%.2f lx", data.light + data.calibrationLight)
                    uvTv.text = String.format("%.2f", data.uv + data.calibrationUv)
                    if (showVpd) {
                        val vpd = DewPointUtils.deviceVaporPressureDeficit(data) + data.calibrationVpd
                        vpdTv.text = String.format("%.2fkPa", vpd)
                    }
                    if (showDewPoint) {
                        // The offset is added after conversion to the display unit, as in the
                        // Jhtp2 branch.
                        var dewPoint = DewPointUtils.deviceDewPoint(data).toFloat()
                        dewPoint =
                            DewPointUtils.toDisplayTemperature(dewPoint) + data.calibrationDewPoint
                        dewPointTv.text = String.format(
                            "%.2f%s",
                            dewPoint,
                            DewPointUtils.temperatureUnitSymbol()
                        )
                    }
                    if (showElevation) {
                        // As in the Jhtp2 branch, altitude comes from the uncalibrated pressure,
                        // and only calibrationElevation shifts it.
                        val altitude = DewPointUtils.altitudeFromPressure(data.pressure).toFloat()
                        val elevation =
                            altitude + data.calibrationElevation
                        elevationTv.text = String.format(
                            "%.2f%s",
                            elevation,
                            SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m"
                        )

                    }
                    // The handler is re-installed so that a reused row forwards its current
                    // record.
                    root.clickNoRepeat {
                        itemClick(data)
                    }
                }
            }

            is BleThermometerHolder -> {
                // Used for F521, F525 and every deviceType that getItemViewType does not list. It
                // shows only temperature and humidity, plus the optional VPD and dew point lines;
                // this layout has no elevation line.
                val data = getItem(position)
                holder.binding.apply {
                    // Only two flags apply to this layout, so showElevation has no effect on these
                    // rows.
                    vpdTv.visible(showVpd)
                    dewPointTv.visible(showDewPoint)
                    if (data.alias.isBlank())
                        DeviceNameFormatter.applyDefaultName(data, nameTv)
                    else nameTv.text = data.alias
                    signalTv.text = StringUtils.getString(R.string.signal, DewPointUtils.signalRssi(data))
                    // A battery reading of 100 or 50 shows 100, and 49 shows 49.
                    val power = when {
                        data.power > 100 -> 0
                        data.power < 50 -> data.power
                        else -> 100
                    }
                    batteryTv.text = StringUtils.getString(R.string.power, power)
                    // The pair from staleStatus supplies both the colour choice and the printed
                    // time.
                    var (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                    if (isHistory) {
                        lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                    } else {
                        lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                    }
                    val time = dateFormat.format(Date(timemillis))
                    lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)

                    val temperatureValue = TemperatureConverter.convert(
                        data,
                        DewPointUtils.toDisplayTemperature(data.temperature)
                    )
                    val temperatureUnit = DewPointUtils.temperatureUnitSymbol()
                    temperatureTv.text = String.format("%.2f%s", temperatureValue,temperatureUnit)
                    // The humidity offset is added before formatting, so a stored 60.004 with
                    // offset 0 prints 60.00%.
                    humidityTv.text = String.format("%.2f%%", data.humidity + data.calibrationHumidity)
                    if (showVpd) {
                        val vpd = DewPointUtils.deviceVaporPressureDeficit(data) + data.calibrationVpd
                        vpdTv.text = String.format("%.2fkPa", vpd)
                    }
                    if (showDewPoint) {
                        // The dew point follows the same three steps as the other rows: compute
                        // from the record, convert for display, then add calibrationDewPoint.
                        var dewPoint = DewPointUtils.deviceDewPoint(data).toFloat()
                        dewPoint =
                            DewPointUtils.toDisplayTemperature(dewPoint) + data.calibrationDewPoint
                        dewPointTv.text = String.format(
                            "%.2f%s",
                            dewPoint,
                            DewPointUtils.temperatureUnitSymbol()
                        )
                    }
                    // This runs on every bind so the click always reports the record now shown.
                    root.clickNoRepeat {
                        itemClick(data)
                    }
                }
            }
            is TemperatureHolder -> {
                // Temperature-only rows for F526 have no VPD or dew point lines and no flags to
                // apply.
                val data = getItem(position)
                holder.binding.apply {
                    if (data.alias.isBlank())
                        DeviceNameFormatter.applyDefaultName(data, nameTv)
                    else nameTv.text = data.alias
                    signalTv.text = StringUtils.getString(R.string.signal, DewPointUtils.signalRssi(data))
                    // Same battery mapping as the other BLE rows, so a stored 101 shows 0.
                    val power = when {
                        data.power > 100 -> 0
                        data.power < 50 -> data.power
                        else -> 100
                    }
                    batteryTv.text = StringUtils.getString(R.string.power, power)
                    // The red or grey colour is set on every bind so a reused row does not keep
                    // the previous device's colour.
                    var (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                    if (isHistory) {
                        lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                    } else {
                        lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                    }
                    val time = dateFormat.format(Date(timemillis))
                    lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)
                    // An F526 probe reporting exactly -5 °C is shown as switched off
                    if (data.deviceType == "F526" && data.temperature == -5f) {
                        // The comparison is exact on the raw stored float, before any conversion.
                        // A stored -5.0 shows off, while -4.99 is converted and printed normally.
                        // The word off is a literal string, not a string resource.
                        temperatureTv.text = "off"
                    } else {
                        // The converted temperature goes through the same path as the other rows:
                        // toDisplayTemperature, then TemperatureConverter.convert, then the unit
                        // symbol.
                        temperatureTv.text = String.format(
                            "%.2f%s",
                            TemperatureConverter.convert(
                                data,
                                DewPointUtils.toDisplayTemperature(data.temperature)
                            ),
                            DewPointUtils.temperatureUnitSymbol()
                        )
                    }
                    // The handler captures the record bound here.
                    root.clickNoRepeat {
                        itemClick(data)
                    }
                }
            }
            is WifiThermometerHolder -> {
                // Wi-Fi thermometer rows serve F527 and F539. In place of signal and battery they
                // show separate BLE and Wi-Fi link texts.
                val data = getItem(position)
                holder.binding.apply {
                    vpdTv.visible(showVpd)
                    dewPointTv.visible(showDewPoint)

                    if (data.alias.isBlank())
                        DeviceNameFormatter.applyDefaultName(data, nameTv)
                    else nameTv.text = data.alias
                    // A link is offline once more than 120000 ms (two minutes for BLE) or 300000
                    // ms (five minutes for Wi-Fi) have passed since its last time. A null time
                    // counts as 0, so a link never heard from is offline. For example, a BLE
                    // packet 90 s ago shows the RSSI and one 150 s ago shows offline. Exactly
                    // 120000 ms still shows the RSSI because the test is strictly greater than.
                    val now = System.currentTimeMillis()
                    bleSignalTv.text =
                        if (now - (data.lastBleTime ?: 0L) > 120000L)
                            StringUtils.getString(R.string.ble_signal_offline)
                        else StringUtils.getString(R.string.ble_signal, data.bleRssi)
                    wifiSignalTv.text =
                        if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                            StringUtils.getString(R.string.wifi_signal_offline)
                        else StringUtils.getString(R.string.wifi_signal, data.rssi)
                    // Staleness comes from staleStatus, independently of the two link timeouts
                    // above. A row can therefore show both links offline while the last-read text
                    // is grey.
                    var (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                    if (isHistory) {
                        lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                    } else {
                        lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                    }
                    val time = dateFormat.format(Date(timemillis))
                    lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)

                    val temperatureValue = TemperatureConverter.convert(
                        data,
                        DewPointUtils.toDisplayTemperature(data.temperature)
                    )
                    val temperatureUnit = DewPointUtils.temperatureUnitSymbol()
                    temperatureTv.text = String.format("%.2f%s", temperatureValue,temperatureUnit)
                    // Humidity is stored value plus offset with two decimals, as on the BLE rows.
                    humidityTv.text = String.format("%.2f%%", data.humidity + data.calibrationHumidity)
                    if (showVpd) {
                        val vpd = DewPointUtils.deviceVaporPressureDeficit(data) + data.calibrationVpd
                        vpdTv.text = String.format("%.2fkPa", vpd)
                    }
                    if (showDewPoint) {
                        // The dew point offset is added in display units, after
                        // toDisplayTemperature.
                        var dewPoint = DewPointUtils.deviceDewPoint(data).toFloat()
                        dewPoint =
                            DewPointUtils.toDisplayTemperature(dewPoint) + data.calibrationDewPoint
                        dewPointTv.text = String.format(
                            "%.2f%s",
                            dewPoint,
                            DewPointUtils.temperatureUnitSymbol()
                        )
                    }
                    // The handler is re-installed on each bind with this record.
                    root.clickNoRepeat {
                        itemClick(data)
                    }
                }
            }

            is HchoHolder -> {
                // Formaldehyde rows (type F528) show link status and two concentrations, with no
                // temperature.
                val data = getItem(position)
                holder.binding.apply {
                    if (data.alias.isBlank())
                        DeviceNameFormatter.applyDefaultName(data, nameTv)
                    else nameTv.text = data.alias
                    // Same two-minute BLE and five-minute Wi-Fi offline rule as the Wi-Fi
                    // thermometer rows.
                    val now = System.currentTimeMillis()
                    bleSignalTv.text =
                        if (now - (data.lastBleTime ?: 0L) > 120000L)
                            StringUtils.getString(R.string.ble_signal_offline)
                        else StringUtils.getString(R.string.ble_signal, data.bleRssi)
                    wifiSignalTv.text =
                        if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                            StringUtils.getString(R.string.wifi_signal_offline)
                        else StringUtils.getString(R.string.wifi_signal, data.rssi)
                    // This drives only the colour and time of the last-read line, not the link
                    // texts.
                    var (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                    if (isHistory) {
                        lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                    } else {
                        lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                    }
                    val time = dateFormat.format(Date(timemillis))
                    lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)

                    // Both concentrations print three decimals after adding their offsets. For
                    // example, 0.0456 ppm plus 0.002 prints 0.048ppm, because Java's formatter
                    // rounds half up.
                    hchoPpmTv.text = String.format("%.3fppm", data.hchoPpm + data.calibrationHchoPpm)
                    hchoMgTv.text = String.format("%.3fmg/m³", data.hchoMg + data.calibrationHchoMg)
                    // The handler passes the formaldehyde record to itemClick.
                    root.clickNoRepeat {
                        itemClick(data)
                    }
                }
            }
            is Co2TvocHolder -> {
                // CO2/TVOC rows serve F53B and view type 4. They show CO2 and TVOC in two units.
                val data = getItem(position)
                holder.binding.apply {
                    if (data.alias.isBlank())
                        DeviceNameFormatter.applyDefaultName(data, nameTv)
                    else nameTv.text = data.alias
                    // Link timeouts are the same 120000 ms and 300000 ms as the other Wi-Fi rows.
                    val now = System.currentTimeMillis()
                    bleSignalTv.text =
                        if (now - (data.lastBleTime ?: 0L) > 120000L)
                            StringUtils.getString(R.string.ble_signal_offline)
                        else StringUtils.getString(R.string.ble_signal, data.bleRssi)
                    wifiSignalTv.text =
                        if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                            StringUtils.getString(R.string.wifi_signal_offline)
                        else StringUtils.getString(R.string.wifi_signal, data.rssi)
                    // Same staleness handling as the rows above: red when the pair's flag is set,
                    // grey otherwise.
                    val (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                    if (isHistory) {
                        lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                    } else {
                        lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                    }
                    val time = dateFormat.format(Date(timemillis))
                    lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)

                    // %.0f rounds CO2 to a whole number. For example, 412.6 plus an offset of 0
                    // prints 413ppm.
                    co2Tv.text = String.format("%.0fppm", data.co2 + data.calibrationCo2)
                    // TVOC prints three decimals in ppm and in mg/m³, each with its own
                    // calibration offset.
                    tvocPpmTv.text = String.format("%.3fppm", data.tvocPpm + data.calibrationTvocPpm)
                    tvocMgTv.text = String.format("%.3fmg/m³", data.tvocMg + data.calibrationTvocMg)
                    // The handler passes this CO2/TVOC record to itemClick.
                    root.clickNoRepeat {
                        itemClick(data)
                    }
                }
            }

            is SortPmHolder -> holder.bind(getItem(position))
            is SortLightHolder -> holder.bind(getItem(position))
            is SortNh3Holder -> holder.bind(getItem(position))
            is SortWifiThermocoupleHolder -> holder.bind(getItem(position))
            is SortCo2Holder -> holder.bind(getItem(position))
            is SortPressureHolder -> holder.bind(getItem(position))
            is SortVocThermometerHolder -> holder.bind(getItem(position))
            is SortF53CHolder -> holder.bind(getItem(position))
            is SortF53DHolder -> holder.bind(getItem(position))
            is SortF53EHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * Builds a holder from the view type alone, without looking at a record. Each case inflates
     * its binding against parent with attachToRoot false, so the parent's layout params apply and
     * RecyclerView stays in charge of adding the view. Some types share a holder: 2 and 12, 4 and
     * 14, -2 and 0, 8 and 9. Types 15 and 16 inflate the same O3 layout but use different holders.
     * Any value not listed falls back to the BLE thermometer layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // The cases are not in numeric order, so check the whole list before adding a new type.
        return when (viewType) {
            -3 -> Jhtp2Holder(
                ItemSortJhtp2DeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            -1 -> HtpulHolder(
                ItemSortHtpulDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced only for F526 by getItemViewType.
            1 -> TemperatureHolder(
                ItemSortTemperatureDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // 2 comes from F527 and 12 from F539; both get the same Wi-Fi thermometer layout.
            2, 12 -> WifiThermometerHolder(
                ItemSortWifiThermometerDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F528.
            3 -> HchoHolder(
                ItemSortHchoDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // 14 comes from F53B; both numbers build the CO2/TVOC holder.
            4, 14 -> Co2TvocHolder(
                ItemSortCo2TvocDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            -2, 0 -> BleThermometerHolder(
                ItemSortBleThermometerDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F530 and bound by SortPmHolder.bind.
            5 -> SortPmHolder(
                ItemSortPmDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F537 and bound by SortLightHolder.bind.
            6 -> SortLightHolder(
                ItemSortLightDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Builds the NH3 holder, which is bound by SortNh3Holder.bind.
            7 -> SortNh3Holder(
                ItemSortNh3DeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // 8 comes from F534 and 9 from F535; both share the thermocouple layout.
            8, 9 -> SortWifiThermocoupleHolder(
                ItemSortWifiThermocoupleDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F53A and bound by SortVocThermometerHolder.bind.
            13 -> SortVocThermometerHolder(
                ItemSortVocThermometerDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F538; this holder converts pressure and reads a unit setting.
            11 -> SortPressureHolder(
                ItemSortPressureDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F536; this is the CO2 row with an optional oxygen line.
            10 -> SortCo2Holder(
                ItemSortCo2DeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F53C and uses the O3 layout with two decimals.
            15 -> SortF53CHolder(
                ItemSortO3DeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F53D and uses the same O3 layout as 15, but its holder prints three
            // decimals.
            16 -> SortF53DHolder(
                ItemSortO3DeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Produced for F53E and uses the differential pressure layout.
            17 -> SortF53EHolder(
                ItemSortDifferentialPressureDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> BleThermometerHolder(
                ItemSortBleThermometerDeviceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Bound inline in onBindViewHolder. The holder only keeps the binding so that branch can reach
     * its views.
     */
    inner class Jhtp2Holder(val binding: ItemSortJhtp2DeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Like Jhtp2Holder, it carries only the binding; the Htpul branch in onBindViewHolder fills
     * it.
     */
    inner class HtpulHolder(val binding: ItemSortHtpulDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Also created by the fallback case, so every unrecognised deviceType ends up in this holder.
     */
    inner class BleThermometerHolder(val binding: ItemSortBleThermometerDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the F526 layout. The off display for -5 is decided in onBindViewHolder, not here.
     */
    inner class TemperatureHolder(val binding: ItemSortTemperatureDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Shared by view types 2 and 12.
     */
    inner class WifiThermometerHolder(val binding: ItemSortWifiThermometerDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Only stores the binding; its views are filled inline.
     */
    inner class HchoHolder(val binding: ItemSortHchoDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Shared by view types 4 and 14.
     */
    inner class Co2TvocHolder(val binding: ItemSortCo2TvocDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Inner so that bind can read itemClick and dateFormat directly from the adapter.
     */
    inner class SortPmHolder(val binding: ItemSortPmDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills a PM row: name, BLE and Wi-Fi link status, last-read time, then PM2.5 and PM10
         * with their offsets.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                // A blank alias falls back to DeviceNameFormatter; otherwise the alias is shown as
                // written.
                if (data.alias.isBlank()) {
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                } else {
                    nameTv.text = data.alias
                }

                // BLE is offline after more than 120000 ms and Wi-Fi after more than 300000 ms,
                // and a null time counts as 0.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120_000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else
                        StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300_000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else
                        StringUtils.getString(R.string.wifi_signal, data.rssi)

                // The flag decides red or grey, and the time fills the last-read string.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text =
                    StringUtils.getString(
                        R.string.last_read,
                        dateFormat.format(Date(timeMillis))
                    )

                // Three decimals with a ug/m³ suffix. For example, 12.3456 plus an offset of 0.5
                // prints 12.846ug/m³.
                pm25Tv.text = String.format("%.3fug/m³", data.pm25 + data.calibrationPm25)
                pm10Tv.text = String.format("%.3fug/m³", data.pm10 + data.calibrationPm10)

                // The handler is re-installed on each bind so a reused row reports its current
                // record.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * Bound through bind from onBindViewHolder for F537 records.
     */
    inner class SortLightHolder(val binding: ItemSortLightDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills a light-only row with the same header and link status as the PM row.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                if (data.alias.isBlank()) {
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                } else {
                    nameTv.text = data.alias
                }

                // Same two link timeouts as every Wi-Fi row.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120_000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else
                        StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300_000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else
                        StringUtils.getString(R.string.wifi_signal, data.rssi)

                // A stale reading turns the last-read text red; a fresh one turns it grey.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text =
                    StringUtils.getString(
                        R.string.last_read,
                        dateFormat.format(Date(timeMillis))
                    )

                // Prints two decimals with no lx suffix, unlike the light line on Htpul rows.
                lightTv.text = String.format("%.2f", data.light + data.calibrationLight)

                // The handler forwards the record bound here to itemClick.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * Bound for view type 7 through bind.
     */
    inner class SortNh3Holder(val binding: ItemSortNh3DeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills an ammonia row: header, link status, last-read time and the NH3 reading.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                if (data.alias.isBlank()) {
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                } else {
                    nameTv.text = data.alias
                }

                // The offline rule is the same: a null lastBleTime or lastTime counts as 0 and
                // shows offline.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120_000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else
                        StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300_000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else
                        StringUtils.getString(R.string.wifi_signal, data.rssi)

                // The colour is written in both branches for the recycling reason given above.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text =
                    StringUtils.getString(
                        R.string.last_read,
                        dateFormat.format(Date(timeMillis))
                    )

                // Three decimals in ppm after adding calibrationNh3. For example, 1.2 with an
                // offset of -0.05 prints 1.150ppm.
                nh3Tv.text = String.format("%.3fppm", data.nh3 + data.calibrationNh3)

                // Click handling is the same as on every other row.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * Shared by F534 and F535 through view types 8 and 9.
     */
    inner class SortWifiThermocoupleHolder(val binding: ItemSortWifiThermocoupleDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills a temperature-only Wi-Fi row. Unlike the F526 row, there is no off check, so -5
         * prints as a number.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                if (data.alias.isBlank())
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                else nameTv.text = data.alias

                // BLE goes offline after 120000 ms without a packet, and Wi-Fi after 300000 ms.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else StringUtils.getString(R.string.wifi_signal, data.rssi)

                // The pair gives the colour flag and the time to print.
                var (isHistory, timemillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                val time = dateFormat.format(Date(timemillis))
                lastUpdateTimeTv.text = StringUtils.getString(R.string.last_read, time)

                // Temperature follows the usual path: toDisplayTemperature, then
                // TemperatureConverter.convert, then the unit symbol.
                temperatureTv.text = String.format(
                    "%.2f%s",
                    TemperatureConverter.convert(
                        data,
                        DewPointUtils.toDisplayTemperature(data.temperature)
                    ),
                    DewPointUtils.temperatureUnitSymbol()
                )

                // The handler captures the current record.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * CO2 row for F536, with an oxygen line that shows only when showO2 is set.
     */
    inner class SortCo2Holder(val binding: ItemSortCo2DeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets o2Tv visibility first so that a recycled row matches the current flag even when the
         * oxygen text is not recomputed.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                o2Tv.visible(showO2)
                if (data.alias.isBlank())
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                else nameTv.text = data.alias

                // Same link timeouts as the other Wi-Fi rows.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else StringUtils.getString(R.string.wifi_signal, data.rssi)

                // Staleness gives the colour and the printed time.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text =
                    StringUtils.getString(
                        R.string.last_read,
                        dateFormat.format(Date(timeMillis))
                    )

                // CO2 is rounded to a whole ppm value after adding its offset.
                co2Tv.text = String.format("%.0fppm", data.co2 + data.calibrationCo2)

                // The oxygen value comes from DewPointUtils.deviceOxygen plus calibrationO2, with
                // two decimals. For example, 20.9 plus 0.05 prints 20.95%. When the flag is off
                // the text is not touched, but o2Tv is hidden.
                if (showO2) {
                    o2Tv.text = String.format(
                        "%.2f%%",
                        DewPointUtils.deviceOxygen(data) + data.calibrationO2
                    )
                }

                // The handler passes the CO2 record to itemClick.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * Pressure row for F538, with an optional elevation line.
     */
    inner class SortPressureHolder(val binding: ItemSortPressureDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Unlike the Jhtp2 and Htpul rows, this one converts the pressure and takes its unit from
         * a setting.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                // Only showElevation applies to this layout.
                elevationTv.visible(showElevation)
                if (data.alias.isBlank())
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                else nameTv.text = data.alias

                // Same BLE and Wi-Fi offline thresholds as the other rows.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else StringUtils.getString(R.string.wifi_signal, data.rssi)

                // This pair drives the last-read colour and time.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text =
                    StringUtils.getString(
                        R.string.last_read,
                        dateFormat.format(Date(timeMillis))
                    )

                // Pressure is converted by toDisplayPressure and only then offset by
                // calibrationPressure, so the offset is in display units. The suffix comes from
                // the pressure_unit setting and falls back to hPa when the store or value is null.
                pressureTv.text = String.format(
                    "%.2f%s",
                    DewPointUtils.toDisplayPressure(data.pressure) + data.calibrationPressure,
                    SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa"
                )

                // Elevation is computed from the raw stored pressure, not from the converted or
                // calibrated value, and then calibrationElevation is added.
                if (showElevation) {
                    elevationTv.text = String.format(
                        "%.2f%s",
                        DewPointUtils.altitudeFromPressure(data.pressure) + data.calibrationElevation,
                        SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m"
                    )
                }

                // The handler forwards this pressure record.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * VOC thermometer row for F53A: VOC index and raw value, temperature, humidity, and optional
     * VPD and dew point lines.
     */
    inner class SortVocThermometerHolder(val binding: ItemSortVocThermometerDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                // These two flags are reapplied on every bind; showElevation and showO2 do not
                // apply here.
                vpdTv.visible(showVpd)
                dewPointTv.visible(showDewPoint)
                if (data.alias.isBlank())
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                else nameTv.text = data.alias

                // The BLE timeout is 120000 ms and the Wi-Fi timeout is 300000 ms.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else
                        StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else
                        StringUtils.getString(R.string.wifi_signal, data.rssi)

                // Red marks a stale reading and grey a fresh one.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text =
                    StringUtils.getString(
                        R.string.last_read,
                        dateFormat.format(Date(timeMillis))
                    )

                // %.0f rounds half up, so a VOC index of 101.5 with offset 0 prints 102; the raw
                // value below is rounded the same way.
                vocIndexTv.text = String.format("%.0f", data.vocIndex + data.calibrationVocIndex)

                vocRawTv.text = String.format("%.0f", data.vocRaw + data.calibrationVocRaw)

                // Same temperature path as the other rows, written on a single line.
                temperatureTv.text = String.format("%.2f%s", TemperatureConverter.convert(data,DewPointUtils.toDisplayTemperature(data.temperature)), DewPointUtils.temperatureUnitSymbol())

                // Humidity adds calibrationHumidity before formatting with a literal percent sign.
                humidityTv.text = String.format("%.2f%%", data.humidity + data.calibrationHumidity)

                if (showVpd) {
                    // Computed only while the line is visible, then offset by calibrationVpd and
                    // printed in kPa.
                    val vpd = DewPointUtils.deviceVaporPressureDeficit(data) + data.calibrationVpd
                    vpdTv.text = String.format("%.2fkPa", vpd)
                }

                if (showDewPoint) {
                    var dewPoint = DewPointUtils.deviceDewPoint(data).toFloat()
                    // As elsewhere, the dew point offset is added after conversion to the display
                    // unit.
                    dewPoint = DewPointUtils.toDisplayTemperature(dewPoint) + data.calibrationDewPoint
                    dewPointTv.text = String.format("%.2f%s", dewPoint, DewPointUtils.temperatureUnitSymbol())
                }

                // The handler captures this VOC record.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * O3 row for F53C. It prints both concentrations with two decimals.
     */
    inner class SortF53CHolder(val binding: ItemSortO3DeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the header and link status, then O3 in ppm and ug/m³ with their offsets.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                if (data.alias.isBlank())
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                else nameTv.text = data.alias

                // BLE is offline after two minutes and Wi-Fi after five, measured from lastBleTime
                // and lastTime.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else StringUtils.getString(R.string.ble_signal, data.bleRssi)
                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else StringUtils.getString(R.string.wifi_signal, data.rssi)

                // The pair supplies the colour and the time.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text = StringUtils.getString(
                    R.string.last_read,
                    dateFormat.format(Date(timeMillis))
                )

                // Two decimals. For example, 0.0456 ppm plus 0 prints 0.05ppm.
                o3PpmTv.text = String.format(
                    "%.2fppm",
                    data.o3Ppm + data.calibrationO3Ppm
                )

                // The ug/m³ value uses its own offset, calibrationO3Ug, independent of the ppm
                // offset.
                o3UgTv.text = String.format(
                    "%.2fug/m³",
                    data.o3Ug + data.calibrationO3Ug
                )

                // The handler forwards the O3 record.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * Uses the same O3 binding as SortF53CHolder; only the number of decimals differs.
     */
    inner class SortF53DHolder(val binding: ItemSortO3DeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Same steps as the F53C bind, with three-decimal formatting.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                if (data.alias.isBlank())
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                else nameTv.text = data.alias

                // Same two-minute BLE and five-minute Wi-Fi offline rule.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else StringUtils.getString(R.string.ble_signal, data.bleRssi)
                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else StringUtils.getString(R.string.wifi_signal, data.rssi)

                // Colour and time come from staleStatus, as on every row.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text = StringUtils.getString(
                    R.string.last_read,
                    dateFormat.format(Date(timeMillis))
                )

                // Three decimals, so 0.0456 ppm prints 0.046ppm here, where an F53C row would
                // print 0.05ppm.
                o3PpmTv.text = String.format(
                    "%.3fppm",
                    data.o3Ppm + data.calibrationO3Ppm
                )

                // The ug/m³ value also prints three decimals after adding calibrationO3Ug.
                o3UgTv.text = String.format(
                    "%.3fug/m³",
                    data.o3Ug + data.calibrationO3Ug
                )

                // The handler passes the F53D record to itemClick.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * Differential pressure row for F53E.
     */
    inner class SortF53EHolder(val binding: ItemSortDifferentialPressureDeviceBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the header and link status, then one pressure reading in Pa.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SmartDevice) {
            binding.apply {
                if (data.alias.isBlank())
                    DeviceNameFormatter.applyDefaultName(data, nameTv)
                else nameTv.text = data.alias

                // Same link timeouts as the other Wi-Fi rows: 120000 ms for BLE and 300000 ms for
                // Wi-Fi.
                val now = System.currentTimeMillis()
                bleSignalTv.text =
                    if (now - (data.lastBleTime ?: 0L) > 120000L)
                        StringUtils.getString(R.string.ble_signal_offline)
                    else
                        StringUtils.getString(R.string.ble_signal, data.bleRssi)

                wifiSignalTv.text =
                    if (System.currentTimeMillis() - (data.lastTime ?: 0L) > 300000L)
                        StringUtils.getString(R.string.wifi_signal_offline)
                    else
                        StringUtils.getString(R.string.wifi_signal, data.rssi)

                // A stale reading turns the text red; otherwise it is grey.
                val (isHistory, timeMillis) = DewPointUtils.staleStatus(data)
                if (isHistory) {
                    lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
                } else {
                    lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
                }

                lastUpdateTimeTv.text =
                    StringUtils.getString(
                        R.string.last_read,
                        dateFormat.format(Date(timeMillis))
                    )

                // Uses the same pressure and calibrationPressure fields as the barometric rows,
                // but prints them in Pa with no conversion and no unit setting. For example, 12.5
                // plus an offset of -0.25 prints 12.25Pa.
                pressureTv.text = String.format("%.2fPa", data.pressure + data.calibrationPressure)

                // The handler captures this record.
                root.clickNoRepeat {
                    itemClick(data)
                }
            }
        }
    }

    /**
     * Declared last, but initialised when the adapter is constructed, so it is ready before any
     * bind runs. One instance is shared by every holder through the inner classes. The pattern
     * prints month, day and 24-hour time with seconds but no year, using the default locale and
     * time zone.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
}
