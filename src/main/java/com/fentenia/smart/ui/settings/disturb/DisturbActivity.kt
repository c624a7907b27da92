/*
 * Screen for editing a user's do-not-disturb period, made of a switch plus start and end times
 * held as "HH:mm" strings. User data arriving from the shared app view model is copied into
 * currentUser, which the two time pickers edit and refreshViews renders. Each fresh load disables
 * the save button, and each time pick enables it again. Saving hands currentUser to
 * DisturbViewModel.updateUser and leaves the button enabled only if that reports failure. Parsing
 * and formatting of the time strings is delegated to the view model, with 22:00 and 06:00 as the
 * start and end defaults throughout.
 */
package com.fentenia.smart.ui.settings.disturb

import android.annotation.SuppressLint
import android.os.Bundle
import app.ui.listeners.AppSettingSwitchListener
import org.jaaksi.pickerview.picker.TimePicker
import com.blankj.utilcode.util.ColorUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.databinding.ActivityDisturbBinding
import com.fentenia.smart.google.R
import app.picker2.PickerStyler
import app.picker2.ZeroPaddedFormatter
import java.util.Calendar
import java.util.Date
import ext.clickNoRepeat

class DisturbActivity : BaseActivity<DisturbViewModel, ActivityDisturbBinding>() {

    /**
     * Working copy that the pickers edit and that is sent on save; it stays null until the first
     * non-null user arrives, so picker writes before then are skipped.
     */
    var currentUser: User? = null

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        appViewModel.userInfo.observe(this) { user ->
            user?.run {
                binding.doNotDisturbSwitch.isEnabled = true
                // Editable copy with the fourth to sixth fields cleared
                currentUser = copy(component1(), component2(), component3(), null, null, null)
                refreshViews()
                // Disabled after refreshViews because freshly loaded data has nothing unsaved;
                // each reload therefore drops the enabled state left by earlier picks.
                binding.saveBt.isEnabled = false
            }
        }
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Back button
        binding.backBt.clickNoRepeat { finish() }

        binding.doNotDisturbSwitch.setOnCheckedChangeListener(AppSettingSwitchListener(this))

        // Start time
        binding.startTimeLl.clickNoRepeat {
            // Opens the picker preset to the stored start time on today's date, e.g. "23:15"
            // presets 23:15, while a missing or malformed value presets 22:00.
            showDatePicker(
                Calendar.getInstance().apply {
                    val (startHours, startMinutes) = viewModel.parseTimeRange(
                        currentUser?.disturbStartTime,
                        Pair(22, 0)
                    )
                    set(Calendar.HOUR_OF_DAY, startHours)
                    set(Calendar.MINUTE, startMinutes)
                }.timeInMillis,
                getString(R.string.start_time),
                TimePicker.OnTimeSelectListener { _, date ->
                    val calendar: Calendar = Calendar.getInstance().apply { time = date }
                    // The chosen hour and minute are stored zero-padded, e.g. 7:05 becomes
                    // "07:05"; the date part of the selection is dropped.
                    currentUser?.disturbStartTime = viewModel.formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                    // Like the switch and the end time, a new start time can be saved.
                    binding.saveBt.isEnabled = true
                    refreshViews()
                }
            )
        }

        // End time
        binding.endTimeLl.clickNoRepeat {
            showDatePicker(
                Calendar.getInstance().apply {
                    time = Date()
                    // Same preset logic as the start time, but a missing or malformed end time
                    // falls back to 06:00.
                    val (endHours, endMinutes) = viewModel.parseTimeRange(
                        currentUser?.disturbEndTime,
                        Pair(6, 0)
                    )
                    set(Calendar.HOUR_OF_DAY, endHours)
                    set(Calendar.MINUTE, endMinutes)
                }.timeInMillis,
                getString(R.string.end_time),
                TimePicker.OnTimeSelectListener { _, date ->
                    val calendar: Calendar = Calendar.getInstance().apply { time = date }
                    currentUser?.disturbEndTime = viewModel.formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                    binding.saveBt.isEnabled = true
                    refreshViews()
                }
            )
        }

        // Save
        binding.saveBt.clickNoRepeat {
            currentUser?.run {
                // Each click registers a new observer on new live data; true (saved and applied)
                // disables the button, while false leaves it enabled so the user can retry.
                viewModel.updateUser(this)
                    .observe(this@DisturbActivity) { savingResult ->
                        binding.saveBt.isEnabled = !savingResult
                    }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshViews() {
        // Every state below follows doNotDisturb; a null user or null flag renders as off,
        // disabling both time rows and greying their labels.
        binding.doNotDisturbSwitch.isChecked = currentUser?.doNotDisturb ?: false
        binding.startTimeLl.isEnabled =
            currentUser?.doNotDisturb ?: false
        binding.endTimeLl.isEnabled = currentUser?.doNotDisturb ?: false
        binding.startTimeTv.text = currentUser?.disturbStartTime
        binding.startTime.setTextColor(
            ColorUtils.getColor(
                if (currentUser?.doNotDisturb == true) R.color.gray_black else R.color.gray
            )
        )
        binding.startTimeTv.setTextColor(
            ColorUtils.getColor(
                if (currentUser?.doNotDisturb == true) R.color.gray_black else R.color.gray
            )
        )
        val (startHours, startMinutes) = viewModel.parseTimeRange(
            currentUser?.disturbStartTime,
            Pair(22, 0)
        )
        val (endHours, endMinutes) = viewModel.parseTimeRange(
            currentUser?.disturbEndTime,
            Pair(6, 0)
        )
        // The end is marked as the next day when it is not after the start, e.g. 22:00 to 06:00
        // gets the prefix, 08:00 to 17:30 does not, and equal times such as 22:00 to 22:00 also
        // get it. Missing times compare as their defaults, so two null times compare as 22:00 to
        // 06:00.
        val theNextDay: String =
            if (endHours < startHours || endHours == startHours && endMinutes <= startMinutes) {
                getString(R.string.the_second_day)
            } else {
                ""
            }
        // A null end time shows the prefix alone.
        binding.endTimeTv.text = theNextDay + (currentUser?.disturbEndTime ?: "")
        binding.endTime.setTextColor(
            ColorUtils.getColor(
                if (currentUser?.doNotDisturb == true) R.color.gray_black else R.color.gray
            )
        )
        binding.endTimeTv.setTextColor(
            ColorUtils.getColor(
                if (currentUser?.doNotDisturb == true) R.color.gray_black else R.color.gray
            )
        )
    }

    /**
     * Builds and shows a time picker whose selectable range runs from today at 00:00 to tomorrow
     * at 01:00, so a preset time of day built on today's date falls inside it.
     */
    private fun showDatePicker(
        time: Long,
        title: String,
        pickerCallback: TimePicker.OnTimeSelectListener
    ) {
        // Calculate min and max date
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        val minDate = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        // Adding one day and then 60 minutes turns today's midnight into tomorrow's 01:00.
        calendar.add(Calendar.MINUTE, 60)
        val maxDate = calendar.timeInMillis

        // 24: hour and minute columns
        TimePicker.Builder(
            activity,
            24,
            pickerCallback
        ).apply {
            setSelectedDate(time)
            setRangDate(minDate, maxDate)
            setInterceptor(PickerStyler)
            setFormatter(ZeroPaddedFormatter())
            // The title is set on the created picker before show so that it appears as soon as the
            // picker opens.
            create().run {
                topBar.titleView.text = title
                show()
            }
        }
    }
}
