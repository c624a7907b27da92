/*
 * Shows a list of sensor devices in a RecyclerView, with each row's content chosen by the item's
 * deviceType code. getItemViewType turns that code into an integer view type. onCreateViewHolder
 * inflates the shared ItemBaseDeviceBinding layout and wraps it in the holder class for that
 * integer. onBindViewHolder fills three types inline and hands every other type to its holder's
 * bind. Each bind path starts with commonBind for the name, last-read time and MAC lines. It then
 * fills up to eight measurement rows from a positional DeviceDefaults value list: a title, a
 * formatted number, a trend text and a range bar. The adapter flags vpdVisible, dewPointVisible,
 * o2Visible and elevationVisible are read at bind time to decide whether the optional rows appear.
 */
package com.fentenia.smart.ui.main.base

import app.device.DefaultValueBinder
import app.device.DeviceNameFormatter
import app.device.SmartDeviceDiffCallback
import device.TemperatureConverter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.databinding.ItemBaseDeviceBinding
import com.fentenia.smart.google.R
import device.DeviceDefaults
import device.SettingsStore
import app.export.DewPointUtils
import app.export.isClimateDevice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ext.clickNoRepeat
import ext.visible
import ext.gone

/**
 * The constructor parameter only sets the initial value of the mutable itemClick property. Every
 * click lambda registered by a holder reads that property when the click happens, so assigning a
 * new function later also changes what rows already on screen call. SmartDeviceDiffCallback
 * decides how a newly submitted list is compared with the current one.
 */
class SmartDeviceAdapter(itemClick: (SmartDevice) -> Unit) :
    ListAdapter<SmartDevice, RecyclerView.ViewHolder>(SmartDeviceDiffCallback()) {
    /**
     * Read only while a row is being bound. The F51F, F521, F523, F525, F527, F539 and F53A paths
     * pass it to their VPD group. Changing it has no effect on rows already bound until they are
     * bound again.
     */
    var vpdVisible = false
    /**
     * Read at bind time by the same seven paths that read vpdVisible, to drive their dew point
     * group. As with the VPD flag, rows already bound keep their current state until they are
     * rebound.
     */
    var dewPointVisible = false
    /**
     * Only F536Holder reads this flag. When it is true, the holder's second row shows an O2 figure
     * derived from the calibrated CO2 reading. When it is false, that holder calls gone() on the
     * group instead.
     */
    var o2Visible = false

    /**
     * Called with the SmartDevice of the clicked row. Because it is a var, the function stored
     * here at click time is the one that runs, not the one that was present when the row was
     * bound.
     */
    var itemClick = itemClick

    /**
     * Read by the F51F and F523 inline branches and by F538Holder. The two inline branches pass it
     * to visible(...) on their elevation group. F538Holder chooses between visible() and gone() on
     * group2 according to this flag.
     */
    var elevationVisible = false
    /**
     * Shared by every commonBind call to print the last-read time as month-day hour:minute:second,
     * with no year. The locale is taken once, when the adapter is constructed, so a later change
     * of the system locale does not reach it.
     */
    val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Turns the deviceType code into the integer that onCreateViewHolder switches on, so the two
     * tables must be edited together. F525 is not listed here, so it falls to 0, the same as any
     * unknown code, and 0 builds an F525Holder. The values do not follow the order of the codes:
     * F537 gives 6 while F534 gives 8, and 4 and 7 are never produced. Example: "F53C" gives 15,
     * which builds an F53CHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem reads from the currently submitted list. Each branch is an exact, case-sensitive
        // string comparison, so a lowercase code such as "f534" ends in the else branch and is
        // shown by the F525 holder.
        return when (getItem(position).deviceType) {
            "F51F" -> -3
            "F521" -> -2
            "F523" -> -1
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
     * This holder has no bind of its own. onBindViewHolder fills it inline from the jhtp2
     * defaults: fixed temperature, humidity and pressure rows, followed by the flag-driven VPD,
     * dew point and elevation rows.
     */
    inner class F51FHolder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /* 温湿度仪 */
    inner class F521Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /* 温湿度紫外线 */
    inner class F523Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 0, so it binds both F525 items and every deviceType that
     * getItemViewType does not list. Its bind matches the inline F521 branch statement for
     * statement. It uses the jht defaults to fill the signal and power lines, the temperature and
     * humidity rows, and the optional VPD and dew point rows.
     */
    inner class F525Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each shown row is rewritten on every call because RecyclerView reuses a holder for other
         * items of the same view type. A visible field that is left unset would keep the text of
         * the device this holder displayed before.
         */
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // The header lines come first and are filled the same way for every type; see
            // commonBind.
            commonBind(deviceInfo, binding)

            // Battery-style types show a single signal figure computed by
            // DewPointUtils.signalRssi. The Wi-Fi holders below instead show separate BLE and
            // Wi-Fi lines that can switch to offline text.
            binding.infoTv1.setText(
                StringUtils.getString(
                    R.string.signal, DewPointUtils.signalRssi(deviceInfo)
                )
            )
            // The power figure comes from a three-way rule. A value above 100 shows 0, a value
            // below 50 shows the raw value, and anything from 50 to 100 inclusive shows 100.
            // Example: 120 shows 0, 37 shows 37 and 80 shows 100.
            binding.infoTv2.setText(
                StringUtils.getString(
                    R.string.power,
                    if (deviceInfo.power > 100) 0 else if (deviceInfo.power < 50) deviceInfo.power else 100
                )
            )
            // The rows are tied to this list by position. Index 0 is temperature, 1 humidity, 2
            // VPD and 3 dew point. Each entry supplies the name resource, unit, decimal count and
            // the baseExtremum bounds for the range bar. Indexes 2 and 3 are read only when their
            // flags are on, and reordering the list would put the wrong label and bounds on a row.
            val valueDefault =
                DeviceDefaults.jht.defaultValues
            //温度
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )
            // The format pattern is built from the entry's decimal count. A decimal of 1 gives
            // "%.1f", so 23.46 prints as 23.5, and a decimal of 0 gives "%.0f". The value first
            // passes through DewPointUtils.toDisplayTemperature and then
            // TemperatureConverter.convert together with the device. String.format uses the
            // default locale, so some locales print a comma as the decimal separator.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                TemperatureConverter.convert(
                    deviceInfo,
                    DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                )
            )
            // The trend label comes from temperatureState. setStatusText shows the rise text for
            // any state it does not recognise.
            setStatusText(binding.statusTv1, deviceInfo.temperatureState)
            // The bar takes the scale bounds from the defaults entry, the recorded minimum and
            // maximum from the device, and the raw temperature plus calibrationTemperature as the
            // marker. The marker skips the display conversions applied to the text above, so the
            // printed number and the marker position can differ whenever those conversions change
            // the value.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )

            //湿度
            binding.group2.visible()
            // The humidity row is always shown for this type. Its number and its bar both use
            // humidity plus calibrationHumidity with no unit conversion, so they always agree.
            // Example: 55.0 with a calibration of -2.5 shows 52.5 at one decimal.
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            // Unlike temperature, humidity is passed straight to the formatter, with no display
            // conversion or converter step.
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )
            setStatusText(binding.statusTv2, deviceInfo.humidityState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minHumidity,
                deviceInfo.maxHumidity,
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )

            //Vpd
            binding.group3.visible(vpdVisible)
            // When the flag is off, the group is handed false and none of its views are written.
            // Hidden views can therefore still hold another device's values until the flag turns
            // on and this block runs again for the row.
            if (vpdVisible) {
                // The title is the name string joined directly to getUnit(). The fixed rows use
                // DefaultValueBinder.setTextWithUnit instead, so any extra formatting that helper
                // applies does not happen here.
                binding.titleTv3.text =
                    StringUtils.getString(valueDefault[2].name) + valueDefault[2].getUnit()
                // Computed once, with calibrationVpd already added, and reused for both the text
                // and the bar. Its type needs toFloat() before it can be passed to setRange.
                val vpd = DewPointUtils.deviceVaporPressureDeficit(deviceInfo) + deviceInfo.calibrationVpd
                binding.dataTv3.text = String.format(
                    "%.${valueDefault[2].decimal}f",
                    vpd
                )
                // The marker uses the same calibrated vpd value as the text, so the two always
                // agree. The bounds come from entry 2 and the recorded extremes from minVpd and
                // maxVpd.
                binding.rangeView3.setRange(
                    valueDefault[2].baseExtremum.lower,
                    valueDefault[2].baseExtremum.upper,
                    deviceInfo.minVpd,
                    deviceInfo.maxVpd,
                    vpd.toFloat()
                )
                // The status text is set after the bar. The order has no effect because each call
                // writes to its own view.
                setStatusText(binding.statusTv3, deviceInfo.vpdState)
            }

            //露点
            binding.group4.visible(dewPointVisible)
            // The dew point group follows dewPointVisible in the same way the VPD group follows
            // vpdVisible. When the flag is off, the dew point is not computed at all.
            if (dewPointVisible) {
                // Computed from the device's own readings and converted to Float once. The text
                // and the bar then treat it differently.
                val dewPoint = DewPointUtils.deviceDewPoint(deviceInfo).toFloat()
                binding.titleTv4.text =
                    StringUtils.getString(valueDefault[3].name) + valueDefault[3].getUnit()
                // The text converts the dew point for display first and adds calibrationDewPoint
                // afterwards. Example: a dew point of 10.0 with a calibration of 0.5 prints
                // toDisplayTemperature(10.0) plus 0.5, while the bar below receives 10.5.
                binding.dataTv4.text = String.format(
                    "%.${valueDefault[3].decimal}f",
                    DewPointUtils.toDisplayTemperature(dewPoint) + deviceInfo.calibrationDewPoint
                )
                // The bar gets the unconverted dew point plus calibration, matching the raw scale
                // used for the temperature bar rather than the displayed number.
                binding.rangeView4.setRange(
                    valueDefault[3].baseExtremum.lower,
                    valueDefault[3].baseExtremum.upper,
                    deviceInfo.minDewPoint,
                    deviceInfo.maxDewPoint,
                    dewPoint + deviceInfo.calibrationDewPoint
                )
                setStatusText(binding.statusTv4, deviceInfo.dewPointState)
            }

            // The listener is registered again on every bind so that it captures the item now
            // shown by this holder. A listener left over from an earlier bind would report the
            // previous device.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /**
     * Created for view type 1. It has a single temperature row from the jtp defaults and the same
     * signal and power lines as F525Holder. It never touches groups 2 to 8, so they keep the
     * visibility the inflated layout gives them. RecyclerView pools holders by view type, so
     * settings made by another type never carry over.
     */
    inner class F526Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // The header comes first here too, so the name and last-read lines are already filled
            // before the type-specific checks below.
            commonBind(deviceInfo, binding)
            binding.infoTv1.setText(
                StringUtils.getString(
                    R.string.signal, DewPointUtils.signalRssi(deviceInfo)
                )
            )
            // The power text follows the same above-100, below-50, otherwise-100 rule as
            // F525Holder.
            binding.infoTv2.setText(
                StringUtils.getString(
                    R.string.power, if (deviceInfo.power > 100) 0 else if (deviceInfo.power < 50) deviceInfo.power else 100
                )
            )
            // Only entry 0 is read, so the jtp list needs at least one element.
            val valueDefault =
                DeviceDefaults.jtp.defaultValues
            // The title joins name and unit directly, unlike the setTextWithUnit call used for
            // most first rows.
            binding.titleTv1.text = StringUtils.getString(valueDefault[0].name) + valueDefault[0].getUnit()
            // A raw temperature exactly equal to -5f prints the literal text "off" instead of a
            // number. The test is exact float equality, so -5.01 is still formatted normally. The
            // range bar and trend label below are set in both cases, so the bar still places a
            // marker for that raw value.
            if (deviceInfo.temperature == -5f) {
                binding.dataTv1.text = "off"
            } else {
                // Formatting otherwise matches the other temperature rows: display conversion,
                // then TemperatureConverter.convert, then the decimal count from entry 0.
                binding.dataTv1.text = String.format(
                    "%.${valueDefault[0].decimal}f",
                    TemperatureConverter.convert(
                        deviceInfo, DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                    )
                )
            }
            //温度
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )
            // Trend text is set after the bar, from temperatureState.
            setStatusText(binding.statusTv1, deviceInfo.temperatureState)
            // Re-registered on each bind so that a recycled holder reports its current device.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /* WIFI 无线传感器*/
    inner class F527Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Wi-Fi types replace the signal and power pair with two link lines. infoTv1 describes
            // BLE and infoTv2 describes Wi-Fi, and each is judged by how long it has been since
            // that channel was last heard.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                // The offline text is chosen when more than 120000 ms have passed since
                // lastBleTime. A null lastBleTime counts as 0, which makes the gap huge, so a
                // device never heard over BLE always shows offline. Example: a last packet 90
                // seconds ago shows the RSSI, one 130 seconds ago shows offline.
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                // Within the window, the stored bleRssi is used as the format argument of
                // ble_signal. The figure shown is whatever was last stored, however many seconds
                // old.
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                // Wi-Fi uses a longer window of 300000 ms measured from lastTime, again treating
                // null as 0. Example: a gap of 4 minutes keeps the RSSI, 6 minutes switches to the
                // offline text.
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                // This line uses rssi, not bleRssi. The two links are stored and displayed
                // independently.
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // The jhtUp indexes are used in the same order as jht: temperature, humidity, VPD and
            // dew point. Rows 1 to 4 therefore fill exactly as in F525Holder, with only the bounds
            // and decimals taken from this list.
            val valueDefault =
                DeviceDefaults.jhtUp.defaultValues
            //温度
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The temperature text goes through the same two conversions as F525Holder, while the
            // bar below uses the raw value plus calibration.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                TemperatureConverter.convert(
                    deviceInfo,
                    DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                )
            )
            // The trend label for row 1 comes from temperatureState, so an unrecognised state
            // still produces the rise text.
            setStatusText(binding.statusTv1, deviceInfo.temperatureState)
            // The marker ignores the display conversion, so it keeps the raw scale of
            // minTemperature and maxTemperature.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )

            //湿度
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            // Humidity is formatted with the decimal count of entry 1 and summed with its
            // calibration, exactly as in the battery types.
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )
            setStatusText(binding.statusTv2, deviceInfo.humidityState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minHumidity,
                deviceInfo.maxHumidity,
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )

            //Vpd
            binding.group3.visible(vpdVisible)
            // This block and the dew point block below repeat F525Holder; only the link lines and
            // the defaults list differ.
            if (vpdVisible) {
                binding.titleTv3.setText(StringUtils.getString(valueDefault[2].name) + valueDefault[2].getUnit())
                // calibrationVpd is included before formatting, so a calibration of 0.1 on a
                // computed 1.05 prints 1.2 at one decimal, since Java rounds half up for %f.
                val vpd = DewPointUtils.deviceVaporPressureDeficit(deviceInfo) + deviceInfo.calibrationVpd
                binding.dataTv3.text = String.format(
                    "%.${valueDefault[2].decimal}f",
                    vpd
                )
                binding.rangeView3.setRange(
                    valueDefault[2].baseExtremum.lower,
                    valueDefault[2].baseExtremum.upper,
                    deviceInfo.minVpd,
                    deviceInfo.maxVpd,
                    vpd.toFloat()
                )
                setStatusText(binding.statusTv3, deviceInfo.vpdState)
            }

            //露点
            binding.group4.visible(dewPointVisible)
            // Dew point follows the same flag and the same text-versus-bar split as the other
            // climate rows.
            if (dewPointVisible) {
                binding.titleTv4.text =
                    StringUtils.getString(valueDefault[3].name) + valueDefault[3].getUnit()
                val dewPoint = DewPointUtils.deviceDewPoint(deviceInfo).toFloat()
                binding.dataTv4.text = String.format(
                    "%.${valueDefault[3].decimal}f",
                    DewPointUtils.toDisplayTemperature(dewPoint) + deviceInfo.calibrationDewPoint
                )
                binding.rangeView4.setRange(
                    valueDefault[3].baseExtremum.lower,
                    valueDefault[3].baseExtremum.upper,
                    deviceInfo.minDewPoint,
                    deviceInfo.maxDewPoint,
                    dewPoint + deviceInfo.calibrationDewPoint
                )
                setStatusText(binding.statusTv4, deviceInfo.dewPointState)
            }
            // Registered last, after every row has been written.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /*WIFI 环境传感器*/
    inner class F528Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Two fixed rows from jch2oU: hchoPpm in row 1 and hchoMg in row 2, each summed with
            // its own calibration. This type has no optional rows.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                // The BLE line follows the same 120000 ms rule as F527Holder, with null
                // lastBleTime treated as offline.
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                // The Wi-Fi line uses the same 300000 ms window on lastTime.
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Index 0 drives the hchoPpm row and index 1 the hchoMg row, so the list needs at
            // least two entries.
            val valueDefault =
                DeviceDefaults.jch2oU.defaultValues
            //hchoPpm
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The text and the bar share the sum of hchoPpm and calibrationHchoPpm. Example: a
            // reading of 0.05 with a calibration of -0.01 prints 0.04 at two decimals.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.hchoPpm + deviceInfo.calibrationHchoPpm
            )
            // The trend comes from hchoPpmState; the second row has its own hchoMgState.
            setStatusText(binding.statusTv1, deviceInfo.hchoPpmState)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minHchoPpm,
                deviceInfo.maxHchoPpm,
                deviceInfo.hchoPpm + deviceInfo.calibrationHchoPpm
            )

            //hchoMg
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            // The second reading uses its own calibration field and its own recorded minimum and
            // maximum rather than being derived from the first.
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.hchoMg + deviceInfo.calibrationHchoMg
            )
            setStatusText(binding.statusTv2, deviceInfo.hchoMgState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minHchoMg,
                deviceInfo.maxHchoMg,
                deviceInfo.hchoMg + deviceInfo.calibrationHchoMg
            )

            // The click handler is attached after both rows are filled.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /**
     * Created for view type 5. It shows pm25 in row 1 and pm10 in row 2 from the jpmU defaults,
     * each with its own calibration and its own minimum and maximum. The link lines follow the
     * F527Holder rules.
     */
    inner class F530Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // The header is written first so that the name and timestamps appear even though this
            // type has no battery line.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Only indexes 0 and 1 are read.
            val valueDefault =
                DeviceDefaults.jpmU.defaultValues
            //PM2.5
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // Example with a decimal count of 0: pm25 of 12.0 with a calibration of -2.0 prints
            // "10".
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.pm25 + deviceInfo.calibrationPm25
            )
            // The trend label is set from pm25State before the bar.
            setStatusText(binding.statusTv1, deviceInfo.pm25State)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minPm25,
                deviceInfo.maxPm25,
                deviceInfo.pm25 + deviceInfo.calibrationPm25
            )

            //PM10
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            // pm10 is summed with calibrationPm10 for both the text and the bar.
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.pm10 + deviceInfo.calibrationPm10
            )
            setStatusText(binding.statusTv2, deviceInfo.pm10State)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minPm10,
                deviceInfo.maxPm10,
                deviceInfo.pm10 + deviceInfo.calibrationPm10
            )

            // Registered after both rows are written.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /**
     * Created for view type 8. It has one temperature row from jtkUp. Unlike the other temperature
     * rows, it converts to Fahrenheit itself from the stored "celsius" setting before calling
     * TemperatureConverter.convert. It also never calls toDisplayTemperature.
     */
    inner class F534Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Only entry 0 is used, for the title, the decimals and the bar bounds.
            val valueDefault =
                DeviceDefaults.jtkUp.defaultValues
            //温度
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )
            // The value starts as the raw temperature. Calibration is not added to the text here;
            // it appears only in the bar value below.
            var firstData = deviceInfo.temperature
            //非摄氏度时换算为华氏度
            firstData = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) firstData else 32 + 9 * firstData / 5
            // The conversion above reads the "celsius" key with a default of true, and a null mmkv
            // also counts as Celsius. When the setting is false, the value becomes 32 + 9t/5: 25
            // becomes 77 and -10 becomes 14. The result then goes through
            // TemperatureConverter.convert before formatting.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                TemperatureConverter.convert(deviceInfo, firstData)
            )
            setStatusText(binding.statusTv1, deviceInfo.temperatureState)
            // The bar always receives the unconverted reading plus calibration, even when the text
            // was switched to Fahrenheit.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )

            // Registered after the single row is filled.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /**
     * Created for view type 9. It uses the same single-row temperature logic as F534Holder,
     * including the manual 32 + 9t/5 step, but reads the jtpUp defaults list.
     */
    inner class F535Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Entry 0 of jtpUp supplies the title, decimals and bar bounds.
            val valueDefault =
                DeviceDefaults.jtpUp.defaultValues
            //温度
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The value starts uncalibrated, and the "celsius" setting is read on every bind, so
            // changing it affects rows bound afterwards.
            var firstData = deviceInfo.temperature
            //非摄氏度时换算为华氏度
            firstData = if (SettingsStore.mmkv?.decodeBool("celsius", true) ?: true) firstData else 32 + 9 * firstData / 5
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                TemperatureConverter.convert(deviceInfo, firstData)
            )
            setStatusText(binding.statusTv1, deviceInfo.temperatureState)
            // The bar uses the raw temperature plus calibration, independent of the unit chosen
            // for the text.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )

            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }


    /* WIFI CO2 */
    inner class F536Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // CO2 device. Row 1 shows CO2 plus calibration from jco2U. Row 2 shows an O2 figure
            // derived from that CO2 reading, only when o2Visible is set.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Index 1 is read only inside the o2Visible branch, for decimals and bar bounds.
            val valueDefault =
                DeviceDefaults.jco2U.defaultValues
            //co2
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The calibrated CO2 value is also the input to the O2 estimate below.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.co2 + deviceInfo.calibrationCo2
            )
            setStatusText(binding.statusTv1, deviceInfo.co2State)
            // The marker is the same calibrated CO2 sum shown in the text.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minCo2,
                deviceInfo.maxCo2,
                deviceInfo.co2 + deviceInfo.calibrationCo2
            )

            // Unlike the VPD and dew point rows, this row calls gone() explicitly in its else
            // branch.
            if (o2Visible) {
                binding.group2.visible()
                //由 co2 推算 o2
                val o2 = 20.9f - (deviceInfo.co2 + deviceInfo.calibrationCo2 - 350) / 10000f
                // The estimate above is 20.9 minus the amount by which the calibrated CO2 exceeds
                // 350, divided by 10000. Example: CO2 of 1350 with a calibration of 0 gives 20.9
                // minus 0.1, which is 20.8. A CO2 of exactly 350 gives 20.9, and a value below 350
                // pushes the estimate above 20.9. The title uses the o2 string resource, not the
                // name in the defaults entry.
                binding.titleTv2.setText(StringUtils.getString(R.string.o2))
                // calibrationO2 is added on top of the derived value. The decimal count comes from
                // entry 1 of jco2U.
                binding.dataTv2.text = String.format(
                    "%.${valueDefault[1].decimal}f",
                    o2 + deviceInfo.calibrationO2
                )
                setStatusText(binding.statusTv2, deviceInfo.o2State)
                // The bar uses the same derived value plus calibrationO2, against minO2 and maxO2
                // stored on the device.
                binding.rangeView2.setRange(
                    valueDefault[1].baseExtremum.lower,
                    valueDefault[1].baseExtremum.upper,
                    deviceInfo.minO2,
                    deviceInfo.maxO2,
                    o2 + deviceInfo.calibrationO2
                )
            } else binding.group2.gone()

            // Registered after the optional row has been decided.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /* WIFI 灯传感器 */
    inner class F537Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Light sensor with a single row from jlU, showing light plus calibrationLight for
            // both the text and the bar.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Only entry 0 of jlU is read.
            val valueDefault =
                DeviceDefaults.jlU.defaultValues

            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )
            // The trend is set before the number here. The order makes no difference because the
            // two write separate views.
            setStatusText(binding.statusTv1, deviceInfo.lightState)

            // There is no unit conversion, only the calibration offset.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.light + deviceInfo.calibrationLight
            )
            // Bounds come from entry 0 and the recorded extremes from minLight and maxLight.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minLight,
                deviceInfo.maxLight,
                deviceInfo.light + deviceInfo.calibrationLight
            )

            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /* WIFI 气压传感器 */
    inner class F538Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Pressure row from jpU, followed by an optional elevation row in group2 that
            // elevationVisible switches on or off.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Index 0 is pressure and index 1 is elevation.
            val valueDefault =
                DeviceDefaults.jpU.defaultValues

            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )
            // The text passes pressure through toDisplayPressure and then adds calibration. The
            // bar gets the raw pressure plus calibration, so only the text reflects the display
            // conversion.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                DewPointUtils.toDisplayPressure(deviceInfo.pressure) + deviceInfo.calibrationPressure
            )
            setStatusText(binding.statusTv1, deviceInfo.pressureState)
            // The recorded minimum and maximum are used as stored, with no display conversion.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minPressure,
                deviceInfo.maxPressure,
                deviceInfo.pressure + deviceInfo.calibrationPressure
            )

            //海拔
            if (elevationVisible) {
                // Made visible only in this branch; the else branch calls gone(), so a recycled
                // holder never keeps the row after the flag turns off.
                binding.group2.visible()
                // Computed by deviceAltitude from the device data on every bind. The result is not
                // cached, so a new pressure reading changes it on the next bind.
                val elevation = DewPointUtils.deviceAltitude(deviceInfo)
                binding.titleTv2.text =
                    StringUtils.getString(valueDefault[1].name) + valueDefault[1].getUnit()
                // The text is toDisplayElevation(altitude) plus calibrationElevation. The
                // calibration is added after the display conversion.
                binding.dataTv2.text = String.format(
                    "%.${valueDefault[1].decimal}f",
                    DewPointUtils.toDisplayElevation(elevation.toFloat()) + deviceInfo.calibrationElevation
                )
                setStatusText(binding.statusTv2, deviceInfo.elevationState)
                // The bar sums altitude and calibration first and only then converts to Float,
                // with no display conversion.
                binding.rangeView2.setRange(
                    valueDefault[1].baseExtremum.lower,
                    valueDefault[1].baseExtremum.upper,
                    deviceInfo.minElevation,
                    deviceInfo.maxElevation,
                    (elevation + deviceInfo.calibrationElevation).toFloat()
                )
            } else binding.group2.gone()

            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /**
     * Created for view type 12. It has the same four-row layout as F527Holder (temperature,
     * humidity, optional VPD and dew point) but reads the jht2Up defaults list.
     */
    inner class F539Holder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Indexes 0 to 3 are read in the same order as jhtUp, with 2 and 3 read only behind
            // their flags.
            val valueDefault =
                DeviceDefaults.jht2Up.defaultValues
            //温度
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // Temperature goes through display conversion and TemperatureConverter.convert, as in
            // the other climate rows.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                TemperatureConverter.convert(
                    deviceInfo,
                    DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                )
            )
            setStatusText(binding.statusTv1, deviceInfo.temperatureState)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )

            //湿度
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )
            setStatusText(binding.statusTv2, deviceInfo.humidityState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minHumidity,
                deviceInfo.maxHumidity,
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )

            //Vpd
            binding.group3.visible(vpdVisible)
            // The VPD row follows vpdVisible. Its text and bar share one calibrated value.
            if (vpdVisible) {
                binding.titleTv3.text =
                    StringUtils.getString(valueDefault[2].name) + valueDefault[2].getUnit()
                val vpd = DewPointUtils.deviceVaporPressureDeficit(deviceInfo) + deviceInfo.calibrationVpd
                binding.dataTv3.text = String.format(
                    "%.${valueDefault[2].decimal}f",
                    vpd
                )
                binding.rangeView3.setRange(
                    valueDefault[2].baseExtremum.lower,
                    valueDefault[2].baseExtremum.upper,
                    deviceInfo.minVpd,
                    deviceInfo.maxVpd,
                    vpd.toFloat()
                )
                setStatusText(binding.statusTv3, deviceInfo.vpdState)
            }

            //露点
            binding.group4.visible(dewPointVisible)
            if (dewPointVisible) {
                // The dew point is computed only when its row is shown.
                val dewPoint = DewPointUtils.deviceDewPoint(deviceInfo).toFloat()
                binding.titleTv4.text =
                    StringUtils.getString(valueDefault[3].name) + valueDefault[3].getUnit()
                binding.dataTv4.text = String.format(
                    "%.${valueDefault[3].decimal}f",
                    DewPointUtils.toDisplayTemperature(dewPoint) + deviceInfo.calibrationDewPoint
                )
                binding.rangeView4.setRange(
                    valueDefault[3].baseExtremum.lower,
                    valueDefault[3].baseExtremum.upper,
                    deviceInfo.minDewPoint,
                    deviceInfo.maxDewPoint,
                    dewPoint + deviceInfo.calibrationDewPoint
                )
                setStatusText(binding.statusTv4, deviceInfo.dewPointState)
            }

            // Registered after all rows, as in every other holder.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /* WIFI VOC 指数传感器 */
    inner class F53AHolder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // VOC device with up to six rows from jvocU: vocIndex, vocRaw, temperature and
            // humidity, then VPD and dew point at indexes 4 and 5 behind the shared flags.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // With both optional rows on, indexes 0 to 5 are all read, so the list needs six
            // entries.
            val valueDefault =
                DeviceDefaults.jvocU.defaultValues
            //voc index
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The index reading and its calibration are summed for both the text and the bar.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.vocIndex + deviceInfo.calibrationVocIndex
            )
            setStatusText(binding.statusTv1, deviceInfo.vocIndexState)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minVocIndex,
                deviceInfo.maxVocIndex,
                deviceInfo.vocIndex + deviceInfo.calibrationVocIndex
            )

            //VocRaw
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            // vocRaw uses its own calibration, its own minimum and maximum, and its own state.
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.vocRaw + deviceInfo.calibrationVocRaw
            )
            setStatusText(binding.statusTv2, deviceInfo.vocRawState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minVocRaw,
                deviceInfo.maxVocRaw,
                deviceInfo.vocRaw + deviceInfo.calibrationVocRaw
            )

            //温度
            binding.group3.visible()
            // Temperature sits in row 3 here, so it reads valueDefault[2] and writes titleTv3, not
            // index 0.
            DefaultValueBinder.setTextWithUnit(
                valueDefault[2],
                StringUtils.getString(valueDefault[2].name),
                binding.titleTv3
            )

            // Same display conversion path as the other temperature rows.
            binding.dataTv3.text = String.format(
                "%.${valueDefault[2].decimal}f",
                TemperatureConverter.convert(
                    deviceInfo,
                    DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                )
            )
            setStatusText(binding.statusTv3, deviceInfo.temperatureState)
            binding.rangeView3.setRange(
                valueDefault[2].baseExtremum.lower,
                valueDefault[2].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )

            //湿度
            binding.group4.visible()
            // Humidity moves to row 4 and reads entry 3.
            DefaultValueBinder.setTextWithUnit(
                valueDefault[3],
                StringUtils.getString(valueDefault[3].name),
                binding.titleTv4
            )
            binding.dataTv4.text = String.format(
                "%.${valueDefault[3].decimal}f",
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )
            setStatusText(binding.statusTv4, deviceInfo.humidityState)
            binding.rangeView4.setRange(
                valueDefault[3].baseExtremum.lower,
                valueDefault[3].baseExtremum.upper,
                deviceInfo.minHumidity,
                deviceInfo.maxHumidity,
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )

            //Vpd
            binding.group5.visible(vpdVisible)
            // VPD and dew point use groups 5 and 6 because rows 1 to 4 are already taken by fixed
            // readings.
            if (vpdVisible) {
                binding.titleTv5.text =
                    StringUtils.getString(valueDefault[4].name) + valueDefault[4].getUnit()
                val vpd = DewPointUtils.deviceVaporPressureDeficit(deviceInfo) + deviceInfo.calibrationVpd
                binding.dataTv5.text = String.format(
                    "%.${valueDefault[4].decimal}f",
                    vpd
                )
                binding.rangeView5.setRange(
                    valueDefault[4].baseExtremum.lower,
                    valueDefault[4].baseExtremum.upper,
                    deviceInfo.minVpd,
                    deviceInfo.maxVpd,
                    vpd.toFloat()
                )
                setStatusText(binding.statusTv5, deviceInfo.vpdState)
            }

            //露点
            binding.group6.visible(dewPointVisible)
            // Dew point reads entry 5, the last index this type uses.
            if (dewPointVisible) {
                val dewPoint = DewPointUtils.deviceDewPoint(deviceInfo).toFloat()
                binding.titleTv6.text =
                    StringUtils.getString(valueDefault[5].name) + valueDefault[5].getUnit()
                binding.dataTv6.text = String.format(
                    "%.${valueDefault[5].decimal}f",
                    DewPointUtils.toDisplayTemperature(dewPoint) + deviceInfo.calibrationDewPoint
                )
                binding.rangeView6.setRange(
                    valueDefault[5].baseExtremum.lower,
                    valueDefault[5].baseExtremum.upper,
                    deviceInfo.minDewPoint,
                    deviceInfo.maxDewPoint,
                    dewPoint + deviceInfo.calibrationDewPoint
                )
                setStatusText(binding.statusTv6, deviceInfo.dewPointState)
            }

            // Registered once all six groups have been decided.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    inner class F53BHolder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Three fixed rows from jtvocU: co2, tvocPpm and tvocMg, each summed with its own
            // calibration. This type has no optional rows.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Index 0 is CO2, 1 is tvocPpm and 2 is tvocMg.
            val valueDefault =
                DeviceDefaults.jtvocU.defaultValues
            //co2
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The CO2 row matches F536Holder's first row except for the defaults list that
            // supplies decimals and bounds.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.co2 + deviceInfo.calibrationCo2
            )
            setStatusText(binding.statusTv1, deviceInfo.co2State)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minCo2,
                deviceInfo.maxCo2,
                deviceInfo.co2 + deviceInfo.calibrationCo2
            )

            //tvoc
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            // tvocPpm and tvocMg are separate fields with separate calibrations; neither is
            // derived from the other here.
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.tvocPpm + deviceInfo.calibrationTvocPpm
            )
            setStatusText(binding.statusTv2, deviceInfo.tvocPpmState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minTvocPpm,
                deviceInfo.maxTvocPpm,
                deviceInfo.tvocPpm + deviceInfo.calibrationTvocPpm
            )

            //tvoc mg
            binding.group3.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[2],
                StringUtils.getString(valueDefault[2].name),
                binding.titleTv3
            )
            // The third row uses entry 2 for its decimals, so it can print with a different
            // precision from row 2.
            binding.dataTv3.text = String.format(
                "%.${valueDefault[2].decimal}f",
                deviceInfo.tvocMg + deviceInfo.calibrationTvocMg
            )
            setStatusText(binding.statusTv3, deviceInfo.tvocMgState)
            binding.rangeView3.setRange(
                valueDefault[2].baseExtremum.lower,
                valueDefault[2].baseExtremum.upper,
                deviceInfo.minTvocMg,
                deviceInfo.maxTvocMg,
                deviceInfo.tvocMg + deviceInfo.calibrationTvocMg
            )

            // Registered after the three rows.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /* WIFI 臭氧仪 */
    inner class F53CHolder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Two rows from jo3U100, showing o3Ppm and o3Ug, each with its own calibration.
            // F53DHolder below is the same code with the jo3U10 list.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Entries 0 and 1 supply the bounds and decimals for the two rows.
            val valueDefault =
                DeviceDefaults.jo3U100.defaultValues
            //o3Ppm
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The text and the bar share the calibrated o3Ppm sum.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.o3Ppm + deviceInfo.calibrationO3Ppm
            )
            setStatusText(binding.statusTv1, deviceInfo.o3PpmState)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minO3Ppm,
                deviceInfo.maxO3Ppm,
                deviceInfo.o3Ppm + deviceInfo.calibrationO3Ppm
            )

            //o3Ug
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            // o3Ug is read from the device as stored, not converted from o3Ppm.
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.o3Ug + deviceInfo.calibrationO3Ug
            )
            setStatusText(binding.statusTv2, deviceInfo.o3UgState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minO3Ug,
                deviceInfo.maxO3Ug,
                deviceInfo.o3Ug + deviceInfo.calibrationO3Ug
            )

            // Registered after both rows.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /* WIFI 臭氧仪 */
    inner class F53DHolder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Same as F53CHolder except that the jo3U10 defaults supply the titles, decimals and
            // bar bounds.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Only the defaults source differs from F53CHolder; the field reads below are
            // identical.
            val valueDefault =
                DeviceDefaults.jo3U10.defaultValues
            //o3Ppm
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )

            // The o3Ppm text is formatted with the decimal count of jo3U10 entry 0.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.o3Ppm + deviceInfo.calibrationO3Ppm
            )
            setStatusText(binding.statusTv1, deviceInfo.o3PpmState)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minO3Ppm,
                deviceInfo.maxO3Ppm,
                deviceInfo.o3Ppm + deviceInfo.calibrationO3Ppm
            )

            //o3Ug
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.o3Ug + deviceInfo.calibrationO3Ug
            )
            setStatusText(binding.statusTv2, deviceInfo.o3UgState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minO3Ug,
                deviceInfo.maxO3Ug,
                deviceInfo.o3Ug + deviceInfo.calibrationO3Ug
            )
            // Registered after both rows.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /* WIFI 压差仪 */
    inner class F53EHolder(val binding: ItemBaseDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(deviceInfo: SmartDevice) {
            // Single pressure row from jpdU. Unlike F538Holder, the text shows raw pressure plus
            // calibration with no toDisplayPressure step.
            commonBind(deviceInfo, binding)
            //蓝牙2分钟无广播 需要提示蓝牙信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastBleTime ?: 0) > 1000 * 60 * 2) {
                binding.infoTv1.setText(StringUtils.getString(R.string.ble_signal_offline))
            } else {
                binding.infoTv1.setText(
                    StringUtils.getString(
                        R.string.ble_signal, deviceInfo.bleRssi
                    )
                )
            }
            //wifi 5分钟无广播 需要提示wifi信号受限制
            if (System.currentTimeMillis() - (deviceInfo.lastTime ?: 0) > 1000 * 60 * 5) {
                binding.infoTv2.setText(StringUtils.getString(R.string.wifi_signal_offline))
            } else {
                binding.infoTv2.setText(
                    StringUtils.getString(R.string.wifi_signal, deviceInfo.rssi)
                )
            }
            // Only entry 0 is read.
            val valueDefault =
                DeviceDefaults.jpdU.defaultValues
            //压差仪
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )
            // There is no display conversion, so the text and the bar hold the same number.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                deviceInfo.pressure + deviceInfo.calibrationPressure
            )
            setStatusText(binding.statusTv1, deviceInfo.pressureState)
            // The bar uses the same pressure minimum and maximum fields as F538Holder, read from
            // this device.
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minPressure,
                deviceInfo.maxPressure,
                deviceInfo.pressure + deviceInfo.calibrationPressure
            )
            // Registered last.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
    }

    /**
     * Dispatches on the holder's class. The three negative view types are filled inline here, and
     * every other type calls its holder's bind. Each holder class appears once, so the order of
     * the checks does not change the outcome. A holder matching none of the checks would be left
     * unbound, but onCreateViewHolder creates only the classes tested here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // F51F items get six positional rows from jhtp2: temperature, humidity, pressure, VPD, dew
        // point and elevation. The last three depend on the adapter flags.
        if (holder is F51FHolder) {
            // position is supplied by RecyclerView for the list currently held by the adapter.
            val deviceInfo = getItem(position) as SmartDevice
            val binding = holder.binding
            // The header is shared with every other type.
            commonBind(deviceInfo, binding)
            // Same single signal figure as the battery holders.
            binding.infoTv1.text =
                StringUtils.getString(
                    R.string.signal, DewPointUtils.signalRssi(deviceInfo)
                )
            // The same three-way power rule as F525Holder: above 100 shows 0, below 50 shows the
            // raw value, and everything else shows 100.
            binding.infoTv2.text =
                StringUtils.getString(
                    R.string.power, if (deviceInfo.power > 100) 0 else if (deviceInfo.power < 50) deviceInfo.power else 100
                )
            // Index 5 is read only when elevationVisible is true, so jhtp2 needs six entries only
            // in that case.
            val valueDefault =
                DeviceDefaults.jhtp2.defaultValues
            //温度
            DefaultValueBinder.setTextWithUnit(
                valueDefault[0],
                StringUtils.getString(valueDefault[0].name),
                binding.titleTv1
            )
            // The temperature text follows the usual display conversion path.
            binding.dataTv1.text = String.format(
                "%.${valueDefault[0].decimal}f",
                TemperatureConverter.convert(
                    deviceInfo,
                    DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                )
            )
            setStatusText(binding.statusTv1, deviceInfo.temperatureState)
            binding.rangeView1.setRange(
                valueDefault[0].baseExtremum.lower,
                valueDefault[0].baseExtremum.upper,
                deviceInfo.minTemperature,
                deviceInfo.maxTemperature,
                deviceInfo.temperature + deviceInfo.calibrationTemperature
            )

            //湿度
            binding.group2.visible()
            DefaultValueBinder.setTextWithUnit(
                valueDefault[1],
                StringUtils.getString(valueDefault[1].name),
                binding.titleTv2
            )
            binding.dataTv2.text = String.format(
                "%.${valueDefault[1].decimal}f",
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )
            setStatusText(binding.statusTv2, deviceInfo.humidityState)
            binding.rangeView2.setRange(
                valueDefault[1].baseExtremum.lower,
                valueDefault[1].baseExtremum.upper,
                deviceInfo.minHumidity,
                deviceInfo.maxHumidity,
                deviceInfo.humidity + deviceInfo.calibrationHumidity
            )

            //气压
            binding.group3.visible()
            // Pressure is a fixed row here and is always shown.
            DefaultValueBinder.setTextWithUnit(
                valueDefault[2],
                StringUtils.getString(valueDefault[2].name),
                binding.titleTv3
            )
            // The text uses toDisplayPressure plus calibration, while the bar uses raw pressure
            // plus calibration, as in F538Holder.
            binding.dataTv3.text = String.format(
                "%.${valueDefault[2].decimal}f",
                DewPointUtils.toDisplayPressure(deviceInfo.pressure) + deviceInfo.calibrationPressure
            )
            setStatusText(binding.statusTv3, deviceInfo.pressureState)
            // Bounds come from entry 2, after temperature and humidity.
            binding.rangeView3.setRange(
                valueDefault[2].baseExtremum.lower,
                valueDefault[2].baseExtremum.upper,
                deviceInfo.minPressure,
                deviceInfo.maxPressure,
                deviceInfo.pressure + deviceInfo.calibrationPressure
            )

            //Vpd
            binding.group4.visible(vpdVisible)
            // VPD takes group 4 because three fixed rows come first.
            if (vpdVisible) {
                binding.titleTv4.text =
                    StringUtils.getString(valueDefault[3].name) + valueDefault[3].getUnit()
                val vpd = DewPointUtils.deviceVaporPressureDeficit(deviceInfo) + deviceInfo.calibrationVpd
                binding.dataTv4.text = String.format(
                    "%.${valueDefault[3].decimal}f",
                    vpd
                )
                binding.rangeView4.setRange(
                    valueDefault[3].baseExtremum.lower,
                    valueDefault[3].baseExtremum.upper,
                    deviceInfo.minVpd,
                    deviceInfo.maxVpd,
                    vpd.toFloat()
                )
                setStatusText(binding.statusTv4, deviceInfo.vpdState)
            }

            //露点
            binding.group5.visible(dewPointVisible)
            // Dew point takes group 5 and entry 4.
            if (dewPointVisible) {
                binding.titleTv5.text =
                    StringUtils.getString(valueDefault[4].name) + valueDefault[4].getUnit()
                // The dew point is computed only when its row is shown.
                val dewPoint = DewPointUtils.deviceDewPoint(deviceInfo).toFloat()
                binding.dataTv5.text = String.format(
                    "%.${valueDefault[4].decimal}f",
                    DewPointUtils.toDisplayTemperature(dewPoint) + deviceInfo.calibrationDewPoint
                )
                binding.rangeView5.setRange(
                    valueDefault[4].baseExtremum.lower,
                    valueDefault[4].baseExtremum.upper,
                    deviceInfo.minDewPoint,
                    deviceInfo.maxDewPoint,
                    dewPoint + deviceInfo.calibrationDewPoint
                )
                setStatusText(binding.statusTv5, deviceInfo.dewPointState)
            }

            //海拔
            binding.group6.visible(elevationVisible)
            // Elevation uses setTextWithUnit for its title, whereas F538Holder joins name and unit
            // directly.
            if (elevationVisible) {
                // The altitude is recalculated on every bind from the device data.
                val elevation = DewPointUtils.deviceAltitude(deviceInfo)
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[5],
                    StringUtils.getString(valueDefault[5].name),
                    binding.titleTv6
                )
                // The display conversion is applied before the calibration is added.
                binding.dataTv6.text = String.format(
                    "%.${valueDefault[5].decimal}f",
                    DewPointUtils.toDisplayElevation(elevation.toFloat()) + deviceInfo.calibrationElevation
                )
                setStatusText(binding.statusTv6, deviceInfo.elevationState)
                // The marker is the raw altitude plus calibration, converted to Float after the
                // sum.
                binding.rangeView6.setRange(
                    valueDefault[5].baseExtremum.lower,
                    valueDefault[5].baseExtremum.upper,
                    deviceInfo.minElevation,
                    deviceInfo.maxElevation,
                    (elevation + deviceInfo.calibrationElevation).toFloat()
                )
            }

            // Registered after all six groups.
            binding.root.clickNoRepeat(
                action = { itemClick(deviceInfo) }
            )
        }
        else if (holder is F521Holder) {
            // Inside apply, the local binding shadows the holder's property of the same name but
            // refers to the same object. The body repeats F525Holder.bind statement for statement.
            holder.apply {
                // The item is fetched inside apply, but it is the same getItem call as in the
                // other branches.
                val deviceInfo = getItem(position) as SmartDevice
                val binding = holder.binding
                // The header is filled first, as in every path.
                commonBind(deviceInfo, binding)
                binding.infoTv1.text =
                    StringUtils.getString(
                        R.string.signal, DewPointUtils.signalRssi(deviceInfo)
                    )
                binding.infoTv2.text =
                    StringUtils.getString(
                        R.string.power, if (deviceInfo.power > 100) 0 else if (deviceInfo.power < 50) deviceInfo.power else 100
                    )
                // Same jht list and positional order as F525Holder.
                val valueDefault =
                    DeviceDefaults.jht.defaultValues
                //温度
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[0],
                    StringUtils.getString(valueDefault[0].name),
                    binding.titleTv1
                )
                binding.dataTv1.text = String.format(
                    "%.${valueDefault[0].decimal}f",
                    TemperatureConverter.convert(
                        deviceInfo,
                        DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                    )
                )
                setStatusText(binding.statusTv1, deviceInfo.temperatureState)
                binding.rangeView1.setRange(
                    valueDefault[0].baseExtremum.lower,
                    valueDefault[0].baseExtremum.upper,
                    deviceInfo.minTemperature,
                    deviceInfo.maxTemperature,
                    deviceInfo.temperature + deviceInfo.calibrationTemperature
                )

                //湿度
                binding.group2.visible()
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[1],
                    StringUtils.getString(valueDefault[1].name),
                    binding.titleTv2
                )
                binding.dataTv2.text = String.format(
                    "%.${valueDefault[1].decimal}f",
                    deviceInfo.humidity + deviceInfo.calibrationHumidity
                )
                setStatusText(binding.statusTv2, deviceInfo.humidityState)
                binding.rangeView2.setRange(
                    valueDefault[1].baseExtremum.lower,
                    valueDefault[1].baseExtremum.upper,
                    deviceInfo.minHumidity,
                    deviceInfo.maxHumidity,
                    deviceInfo.humidity + deviceInfo.calibrationHumidity
                )

                //Vpd
                binding.group3.visible(vpdVisible)
                // The VPD group follows vpdVisible, as in F525Holder.
                if (vpdVisible) {
                    binding.titleTv3.text =
                        StringUtils.getString(valueDefault[2].name) + valueDefault[2].getUnit()
                    val vpd = DewPointUtils.deviceVaporPressureDeficit(deviceInfo) + deviceInfo.calibrationVpd
                    binding.dataTv3.text = String.format(
                        "%.${valueDefault[2].decimal}f",
                        vpd
                    )
                    binding.rangeView3.setRange(
                        valueDefault[2].baseExtremum.lower,
                        valueDefault[2].baseExtremum.upper,
                        deviceInfo.minVpd,
                        deviceInfo.maxVpd,
                        vpd.toFloat()
                    )
                    setStatusText(binding.statusTv3, deviceInfo.vpdState)
                }

                //露点
                binding.group4.visible(dewPointVisible)
                // The dew point group follows dewPointVisible and is computed only when shown.
                if (dewPointVisible) {
                    val dewPoint = DewPointUtils.deviceDewPoint(deviceInfo).toFloat()
                    binding.titleTv4.text =
                        StringUtils.getString(valueDefault[3].name) + valueDefault[3].getUnit()
                    binding.dataTv4.text = String.format(
                        "%.${valueDefault[3].decimal}f",
                        DewPointUtils.toDisplayTemperature(dewPoint) + deviceInfo.calibrationDewPoint
                    )
                    binding.rangeView4.setRange(
                        valueDefault[3].baseExtremum.lower,
                        valueDefault[3].baseExtremum.upper,
                        deviceInfo.minDewPoint,
                        deviceInfo.maxDewPoint,
                        dewPoint + deviceInfo.calibrationDewPoint
                    )
                    setStatusText(binding.statusTv4, deviceInfo.dewPointState)
                }

                // Registered after the rows, inside the apply block.
                binding.root.clickNoRepeat(
                    action = { itemClick(deviceInfo) }
                )
            }
        }
        else if (holder is F523Holder) {
            // The widest row set: jhtpul2 supplies eight positional entries, namely temperature,
            // humidity, pressure, light, UV, VPD, dew point and elevation. Indexes 5 to 7 are read
            // only when their flags are on.
            holder.apply {
                val deviceInfo = getItem(position) as SmartDevice
                val binding = holder.binding
                commonBind(deviceInfo, binding)
                binding.infoTv1.text =
                    StringUtils.getString(
                        R.string.signal, DewPointUtils.signalRssi(deviceInfo)
                    )
                binding.infoTv2.text =
                    StringUtils.getString(
                        R.string.power, if (deviceInfo.power > 100) 0 else if (deviceInfo.power < 50) deviceInfo.power else 100
                    )
                // The fixed rows need entries 0 to 4. Each enabled optional row adds one more
                // index.
                val valueDefault =
                    DeviceDefaults.jhtpul2.defaultValues
                //温度
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[0],
                    StringUtils.getString(valueDefault[0].name),
                    binding.titleTv1
                )
                binding.dataTv1.text = String.format(
                    "%.${valueDefault[0].decimal}f",
                    TemperatureConverter.convert(
                        deviceInfo,
                        DewPointUtils.toDisplayTemperature(deviceInfo.temperature)
                    )
                )
                setStatusText(binding.statusTv1, deviceInfo.temperatureState)
                binding.rangeView1.setRange(
                    valueDefault[0].baseExtremum.lower,
                    valueDefault[0].baseExtremum.upper,
                    deviceInfo.minTemperature,
                    deviceInfo.maxTemperature,
                    deviceInfo.temperature + deviceInfo.calibrationTemperature
                )

                //湿度
                binding.group2.visible()
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[1],
                    StringUtils.getString(valueDefault[1].name),
                    binding.titleTv2
                )
                binding.dataTv2.text = String.format(
                    "%.${valueDefault[1].decimal}f",
                    deviceInfo.humidity + deviceInfo.calibrationHumidity
                )
                setStatusText(binding.statusTv2, deviceInfo.humidityState)
                binding.rangeView2.setRange(
                    valueDefault[1].baseExtremum.lower,
                    valueDefault[1].baseExtremum.upper,
                    deviceInfo.minHumidity,
                    deviceInfo.maxHumidity,
                    deviceInfo.humidity + deviceInfo.calibrationHumidity
                )

                //气压
                binding.group3.visible()
                // Pressure is the same display-versus-bar split used by F51F.
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[2],
                    StringUtils.getString(valueDefault[2].name),
                    binding.titleTv3
                )
                binding.dataTv3.text = String.format(
                    "%.${valueDefault[2].decimal}f",
                    DewPointUtils.toDisplayPressure(deviceInfo.pressure) + deviceInfo.calibrationPressure
                )
                setStatusText(binding.statusTv3, deviceInfo.pressureState)
                binding.rangeView3.setRange(
                    valueDefault[2].baseExtremum.lower,
                    valueDefault[2].baseExtremum.upper,
                    deviceInfo.minPressure,
                    deviceInfo.maxPressure,
                    deviceInfo.pressure + deviceInfo.calibrationPressure
                )

                //光照
                binding.group4.visible()
                // The light and UV rows are fixed and always shown. Each sums its reading with its
                // own calibration for both the text and the bar.
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[3],
                    StringUtils.getString(valueDefault[3].name),
                    binding.titleTv4
                )
                // The trend is set before the number, which has no effect on the result.
                setStatusText(binding.statusTv4, deviceInfo.lightState)
                binding.dataTv4.text = String.format(
                    "%.${valueDefault[3].decimal}f",
                    deviceInfo.light + deviceInfo.calibrationLight
                )
                binding.rangeView4.setRange(
                    valueDefault[3].baseExtremum.lower,
                    valueDefault[3].baseExtremum.upper,
                    deviceInfo.minLight,
                    deviceInfo.maxLight,
                    deviceInfo.light + deviceInfo.calibrationLight
                )

                //紫外线
                binding.group5.visible()
                // UV uses entry 4, with uvState for the trend and minUv and maxUv for the bar.
                DefaultValueBinder.setTextWithUnit(
                    valueDefault[4],
                    StringUtils.getString(valueDefault[4].name),
                    binding.titleTv5
                )
                setStatusText(binding.statusTv5, deviceInfo.uvState)
                binding.dataTv5.text = String.format(
                    "%.${valueDefault[4].decimal}f",
                    deviceInfo.uv + deviceInfo.calibrationUv
                )
                binding.rangeView5.setRange(
                    valueDefault[4].baseExtremum.lower,
                    valueDefault[4].baseExtremum.upper,
                    deviceInfo.minUv,
                    deviceInfo.maxUv,
                    deviceInfo.uv + deviceInfo.calibrationUv
                )


                //Vpd
                binding.group6.visible(vpdVisible)
                // The optional rows shift to groups 6 to 8 because five fixed rows come first.
                if (vpdVisible) {
                    binding.titleTv6.text =
                        StringUtils.getString(valueDefault[5].name) + valueDefault[5].getUnit()
                    val vpd = DewPointUtils.deviceVaporPressureDeficit(deviceInfo) + deviceInfo.calibrationVpd
                    binding.dataTv6.text = String.format(
                        "%.${valueDefault[5].decimal}f",
                        vpd
                    )
                    binding.rangeView6.setRange(
                        valueDefault[5].baseExtremum.lower,
                        valueDefault[5].baseExtremum.upper,
                        deviceInfo.minVpd,
                        deviceInfo.maxVpd,
                        vpd.toFloat()
                    )
                    setStatusText(binding.statusTv6, deviceInfo.vpdState)
                }

                //露点
                binding.group7.visible(dewPointVisible)
                // Dew point uses entry 6 and group 7.
                if (dewPointVisible) {
                    binding.titleTv7.text =
                        StringUtils.getString(valueDefault[6].name) + valueDefault[6].getUnit()
                    val dewPoint = DewPointUtils.deviceDewPoint(deviceInfo).toFloat()
                    binding.dataTv7.text = String.format(
                        "%.${valueDefault[6].decimal}f",
                        DewPointUtils.toDisplayTemperature(dewPoint) + deviceInfo.calibrationDewPoint
                    )
                    binding.rangeView7.setRange(
                        valueDefault[6].baseExtremum.lower,
                        valueDefault[6].baseExtremum.upper,
                        deviceInfo.minDewPoint,
                        deviceInfo.maxDewPoint,
                        dewPoint + deviceInfo.calibrationDewPoint
                    )
                    setStatusText(binding.statusTv7, deviceInfo.dewPointState)
                }

                //海拔
                binding.group8.visible(elevationVisible)
                // Elevation uses entry 7 and group 8, the last group this layout exposes in the
                // shown code.
                if (elevationVisible) {
                    val elevation = DewPointUtils.deviceAltitude(deviceInfo)
                    DefaultValueBinder.setTextWithUnit(
                        valueDefault[7],
                        StringUtils.getString(valueDefault[7].name),
                        binding.titleTv8
                    )
                    binding.dataTv8.text = String.format(
                        "%.${valueDefault[7].decimal}f",
                        DewPointUtils.toDisplayElevation(elevation.toFloat()) + deviceInfo.calibrationElevation
                    )
                    setStatusText(binding.statusTv8, deviceInfo.elevationState)
                    binding.rangeView8.setRange(
                        valueDefault[7].baseExtremum.lower,
                        valueDefault[7].baseExtremum.upper,
                        deviceInfo.minElevation,
                        deviceInfo.maxElevation,
                        (elevation + deviceInfo.calibrationElevation).toFloat()
                    )
                }

                // Registered after all eight groups.
                binding.root.clickNoRepeat(
                    action = { itemClick(deviceInfo) }
                )
            }
        } else if (holder is F525Holder) {
            // The remaining types delegate to their holder's bind. F525Holder also serves every
            // deviceType that getItemViewType maps to 0.
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F526Holder) {
            // F526 items go through the single-row bind with the -5f "off" case.
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F527Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F528Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F530Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F537Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F534Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F535Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F536Holder) {
            // F536 items are the only ones that read o2Visible.
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F538Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F539Holder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F53AHolder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F53BHolder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F53CHolder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F53DHolder) {
            holder.bind(getItem(position) as SmartDevice)
        } else if (holder is F53EHolder) {
            // A holder that matches none of the branches falls through without being bound.
            holder.bind(getItem(position) as SmartDevice)
        }
    }

    /**
     * Every branch inflates the same ItemBaseDeviceBinding layout without attaching it to the
     * parent, as RecyclerView expects; only the holder class differs. The keys must mirror
     * getItemViewType. Any other value, including 0, produces an F525Holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -3 -> {
                // -3, -2 and -1 are F51F, F521 and F523, the types that onBindViewHolder fills
                // inline.
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F51FHolder(binding)
            }

            -2 -> {
                // Holds an F521 row, which is bound by the inline branch that matches F525Holder.
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F521Holder(binding)
            }

            -1 -> {
                // Holds an F523 row, the eight-row layout.
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F523Holder(binding)
            }

            // Types 1 to 17 skip 4 and 7, matching the values getItemViewType never returns.
            1 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F526Holder(binding)

            }

            2 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F527Holder(binding)
            }

            3 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F528Holder(binding)
            }

            // 5 is F530, the pm25 and pm10 pair.
            5 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F530Holder(binding)
            }

            // 6 is F537 and 8 is F534. The numbering follows the table in getItemViewType, not the
            // order of the codes.
            6 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F537Holder(binding)
            }

            // F534 gets the holder with the manual Fahrenheit step.
            8 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F534Holder(binding)
            }

            9 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F535Holder(binding)
            }

            10 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F536Holder(binding)
            }

            11 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F538Holder(binding)
            }

            12 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F539Holder(binding)
            }

            13 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F53AHolder(binding)
            }

            14 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F53BHolder(binding)
            }

            15 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F53CHolder(binding)
            }

            16 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F53DHolder(binding)
            }

            17 -> {
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F53EHolder(binding)
            }

            else -> {
                // The fallback for 0 and any other value.
                val binding = ItemBaseDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                F525Holder(binding)
            }
        }
    }

    /**
     * Fills the header used by all types: display name, last-read time colored by staleness, BLE
     * MAC, and the Wi-Fi MAC for non-climate devices. Both the inline branches and the holder
     * binds call it before their rows.
     */
    fun commonBind(deviceInfo: SmartDevice, binding: ItemBaseDeviceBinding) {
        // A blank alias, meaning empty or whitespace only, lets DeviceNameFormatter write a
        // default name into nameTv.
        if (deviceInfo.alias.isBlank()) {
            // The formatter writes into the view itself instead of returning text.
            DeviceNameFormatter.applyDefaultName(deviceInfo, binding.nameTv)
        } else {
            // A non-blank alias is shown exactly as stored, without trimming.
            binding.nameTv.text = deviceInfo.alias
        }
        // staleStatus returns a pair. first tells whether the reading counts as stale, and second
        // is a millisecond timestamp that is formatted below.
        val lastReadInfo = DewPointUtils.staleStatus(deviceInfo)
        // Stale readings turn the time red.
        if (lastReadInfo.first) {
            binding.lastUpdateTimeTv.setTextColor(ColorUtils.getColor(R.color.red))
        } else {
            // Readings that are not stale get a fixed gray. The color is set on every bind, so a
            // recycled row never keeps the red.
            binding.lastUpdateTimeTv.setTextColor(Color.parseColor("#777777"))
        }
        // The timestamp is converted to Long before building the Date and is then formatted with
        // the shared dateFormat.
        binding.lastUpdateTimeTv.text = StringUtils.getString(
            R.string.last_read,
            dateFormat.format(Date(lastReadInfo.second.toLong()))
        )
        // The BLE MAC line is filled for every device, with mac as the format argument.
        binding.bleMacTv.text = StringUtils.getString(
            R.string.ble_mac, deviceInfo.mac
        )
        // Climate devices never have the Wi-Fi MAC line set here. For other devices it appears
        // only when wifiMac is non-blank.
        if (!deviceInfo.isClimateDevice()) {
            // Copied to a local so that the null-or-blank check and the use below see the same
            // value.
            val wifiMac = deviceInfo.wifiMac
            // This method only ever makes the line visible and never hides it, so its hidden state
            // comes from the inflated layout.
            if (!wifiMac.isNullOrBlank()) {
                binding.wifiMacTv.visible()
                // The Wi-Fi MAC is used as the format argument of wifi_mac.
                binding.wifiMacTv.text = StringUtils.getString(
                    R.string.wifi_mac, wifiMac
                )
            }
        }
    }

    /**
     * Turns a trend state string into a label. The two literal values select the rise and decline
     * resources. Every row calls this with its own state field, so the label always reflects that
     * row's reading.
     */
    fun setStatusText(textView: TextView, status: String?) {
        // A null state is accepted, and the when falls to its else branch for it.
        when (status) {
            "上升" -> textView.setText(R.string.rise)
            "下降" -> textView.setText(R.string.decline)
            else -> {
                // Null and any value other than the two literals also get the rise text, so every
                // row shows some trend label.
                textView.setText(R.string.rise)
            }
        }

    }
}
