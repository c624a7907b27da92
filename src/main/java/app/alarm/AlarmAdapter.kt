/*
 * Shows a paged list of stored alarm records in a RecyclerView, one row per AlarmData.
 * PagingDataAdapter supplies the items, onCreateViewHolder inflates the row binding, and
 * onBindViewHolder hands each item to AlarmViewHolder.bind. bind writes the formatted creation
 * time into titleTv and a message chosen by the record type into contentTv. The message combines
 * the alias given to the constructor, a localized warning label, the reading in data.data and a
 * unit, with temperature, pressure and elevation units following user settings at every bind.
 * AlarmDiffCallback matches items by id when pages are updated.
 */
package app.alarm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.export.DewPointUtils
import com.blankj.utilcode.util.StringUtils
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.databinding.ItemAlarmDataBinding
import com.fentenia.smart.google.R
import device.SettingsStore
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.paging.PagingDataAdapter

/**
 * mAlias is put into every message, so one adapter instance serves the alarms of a single alias; a
 * list covering several aliases would need separate adapters.
 */
class AlarmAdapter(private val mAlias: String) :
    PagingDataAdapter<AlarmData, RecyclerView.ViewHolder>(AlarmDiffCallback()) {

    /**
     * Shared by all view holders through the inner class, so each row's time uses the same pattern
     * and the device's default locale, for example "2024-05-01 13:07" style output with minutes
     * but no seconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Only one kind of holder is ever created here, which is what lets onBindViewHolder cast
     * without checking the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ItemAlarmDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlarmViewHolder(itemBinding)
    }

    /**
     * getItem may return null when the paging source has not loaded that position yet; bind
     * handles that case by leaving the row untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AlarmViewHolder
        val data = getItem(position)
        holder.bind(data)
    }

    /**
     * Declared inner so it can read dateFormat and mAlias from the adapter instead of receiving
     * them per bind.
     */
    inner class AlarmViewHolder(private val binding: ItemAlarmDataBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        /**
         * A null item sets neither text view, so a recycled row keeps its previous texts until a
         * real item is bound; a type outside 0 to 23 likewise leaves contentTv as it was.
         */
        fun bind(data: AlarmData?) {
            if (data != null) {
                binding.titleTv.text = dateFormat.format(data.createTime)
                // Every branch passes Locale.CHINA to String.format, which keeps the decimal
                // separator a dot on any device, so 25.456 with %.2f always prints as "25.46".
                when (data.type) {
                    // The reading is converted by DewPointUtils.toDisplayTemperature and printed
                    // with the symbol from temperatureUnitSymbol, so the number and its unit come
                    // from the same temperature setting.
                    0 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f%s",
                            mAlias,
                            StringUtils.getString(R.string.temperature_warning),
                            DewPointUtils.toDisplayTemperature(data.data),
                            DewPointUtils.temperatureUnitSymbol()
                        )
                    }

                    // The doubled percent sign in the pattern prints one literal percent sign
                    // after the value, for example 61.5 becomes "61.50%".
                    1 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f%%",
                            mAlias,
                            StringUtils.getString(R.string.humidity_warning),
                            data.data
                        )
                    }

                    // No reading is shown for this type; the gateway label comes before the alias,
                    // unlike the other branches where the alias leads.
                    2 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %s",
                            StringUtils.getString(R.string.gateway),
                            mAlias,
                            StringUtils.getString(R.string.offline)
                        )
                    }

                    // The literal "WiFi" prefix is not localized, while the offline label is.
                    3 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "WiFi %s %s",
                            mAlias,
                            StringUtils.getString(R.string.offline)
                        )
                    }

                    4 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2fkPa",
                            mAlias,
                            StringUtils.getString(R.string.vpd_warning),
                            data.data
                        )
                    }

                    // Types 5 and 6 share the same label and differ only in unit, so the type
                    // alone decides whether the value is shown as ppm or mg/m³, with three
                    // decimals in both.
                    5 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.3fppm",
                            mAlias,
                            StringUtils.getString(R.string.hcho_warning),
                            data.data
                        )
                    }

                    6 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.3fmg/m³",
                            mAlias,
                            StringUtils.getString(R.string.hcho_warning),
                            data.data
                        )
                    }

                    7 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.3fppm",
                            mAlias,
                            StringUtils.getString(R.string.co2_warning),
                            data.data
                        )
                    }

                    8 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.3fppm",
                            mAlias,
                            StringUtils.getString(R.string.tvoc_warning),
                            data.data
                        )
                    }

                    9 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.3fmg/m³",
                            mAlias,
                            StringUtils.getString(R.string.tvoc_warning),
                            data.data
                        )
                    }

                    // PM values use one decimal, so 35.26 prints as "35.3ug/m³".
                    10 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.1fug/m³",
                            mAlias,
                            StringUtils.getString(R.string.pm25_warning),
                            data.data
                        )
                    }

                    11 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.1fug/m³",
                            mAlias,
                            StringUtils.getString(R.string.pm10_warning),
                            data.data
                        )
                    }

                    // Light is rounded to a whole number, so 1234.6 prints as "1235lx".
                    12 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.0flx",
                            mAlias,
                            StringUtils.getString(R.string.light_warning),
                            data.data
                        )
                    }

                    13 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.3fppm",
                            mAlias,
                            StringUtils.getString(R.string.nh3_warning),
                            data.data
                        )
                    }

                    // Dew point follows the same conversion and unit symbol as type 0, so both
                    // switch together when the temperature unit changes.
                    14 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f%s",
                            mAlias,
                            StringUtils.getString(R.string.dew_point_warning),
                            DewPointUtils.toDisplayTemperature(data.data),
                            DewPointUtils.temperatureUnitSymbol()
                        )
                    }

                    15 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f%%",
                            mAlias,
                            StringUtils.getString(R.string.o2_warning),
                            data.data
                        )
                    }

                    // The stored reading is in hPa; any saved unit other than "hPa" divides it by
                    // 33.86388, so 1013.25 becomes about 29.92, and the saved string itself is
                    // printed as the unit. With no mmkv instance or no saved value both lookups
                    // fall back to "hPa".
                    16 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f%s",
                            mAlias,
                            StringUtils.getString(R.string.pressure_warning),
                            if ((SettingsStore.mmkv?.decodeString("pressure_unit")
                                    ?: "hPa") != "hPa"
                            ) {
                                // inHg = hPa * 0.02953
                                data.data / 33.86388f
                            } else {
                                // In the hPa case the stored value is shown unchanged, for example
                                // 1013.25 prints as "1013.25hPa".
                                data.data
                            },
                            SettingsStore.mmkv?.decodeString("pressure_unit") ?: "hPa",
                        )
                    }

                    // The stored reading is in metres; any saved unit other than "m" multiplies it
                    // by 3.28084, so 100 becomes "328.08" followed by the saved unit string. The
                    // unit is read twice, once for the value and once for the label.
                    17 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f%s",
                            mAlias,
                            StringUtils.getString(R.string.elevation_warning),
                            if ((SettingsStore.mmkv?.decodeString("elevation_unit")
                                    ?: "m") != "m"
                            ) {
                                // 英尺 ft = m * 3.28084
                                data.data * 3.28084f
                            } else {
                                // In the metre case the value is printed as stored, with "m" as
                                // the unit when nothing is saved.
                                data.data
                            },
                            SettingsStore.mmkv?.decodeString("elevation_unit") ?: "m",
                        )
                    }

                    // VOC index, raw VOC and UV readings are printed with two decimals and no
                    // unit.
                    18 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f",
                            mAlias,
                            StringUtils.getString(R.string.voc_index_warning),
                            data.data
                        )
                    }

                    19 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f",
                            mAlias,
                            StringUtils.getString(R.string.voc_raw_warning),
                            data.data
                        )
                    }

                    20 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2f",
                            mAlias,
                            StringUtils.getString(R.string.uv_warning),
                            data.data,
                        )
                    }

                    // Types 21 and 22 share the ozone label; 21 prints ppm with two decimals and
                    // 22 prints ug/m³ with three.
                    21 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2fppm",
                            mAlias,
                            StringUtils.getString(R.string.o3_warning),
                            data.data,
                        )
                    }

                    22 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.3fug/m³",
                            mAlias,
                            StringUtils.getString(R.string.o3_warning),
                            data.data,
                        )
                    }

                    // Differential pressure is always printed in Pa and does not follow the
                    // pressure unit setting used by type 16.
                    23 -> {
                        binding.contentTv.text = String.format(
                            Locale.CHINA,
                            "%s %s %.2fPa",
                            mAlias,
                            StringUtils.getString(R.string.differential_pressure_warning),
                            data.data,
                        )
                    }
                }
            }
        }
    }

    /**
     * Used by PagingDataAdapter to work out which rows to insert, remove or move when a new page
     * list is submitted.
     */
    class AlarmDiffCallback : DiffUtil.ItemCallback<AlarmData>() {
        /**
         * Returning true means that once areItemsTheSame matches two items by id, the adapter
         * reports no change for that row and does not bind it again.
         */
        override fun areContentsTheSame(
            oldItem: AlarmData,
            newItem: AlarmData
        ): Boolean = true

        override fun areItemsTheSame(
            oldItem: AlarmData,
            newItem: AlarmData
        ): Boolean {
            // Items are the same when the ids are equal. A change to other fields of an item with
            // the same id does not count as a content change.
            return oldItem.id == newItem.id
        }
    }
}
