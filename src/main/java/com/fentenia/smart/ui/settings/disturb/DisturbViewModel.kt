/*
 * Provides the time-string helpers and the save flow for the do-not-disturb screen. parseTimeRange
 * and formatTime convert between "HH:mm" strings and hour/minute pairs. updateUser first sends the
 * user to the server, then either sets the push service's quiet period from the parsed times or
 * turns it off, and reports the outcome through the live data it returns.
 */
package com.fentenia.smart.ui.settings.disturb

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.StringUtils
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.google.R

class DisturbViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Parse time string to a pair of hour and minute.
     * The default time is returned when the string is null, blank, has no ':'
     * or does not split into exactly two parts.
     */
    fun parseTimeRange(string: String?, default: Pair<Int, Int>): Pair<Int, Int> {
        return string?.run {
            val text: String = string
            if (text.isBlank() || text.contains(":").not()) {
                default
            } else {
                // Splitting on ':' gives the hour and minute text, so "22:30" yields (22, 30),
                // while "1:2:3" gives three parts and falls back to the default. Parts that are
                // not plain integers, such as " 7" with a leading space, make toInt throw
                // NumberFormatException.
                val split = text.split(":")
                if (split.size == 2) {
                    val (hours, minutes) = split
                    Pair(hours.toInt(), minutes.toInt())
                } else {
                    default
                }
            }
        } ?: default
    }

    fun formatTime(hour: Int, minute: Int): String {
        val (hours, minutes) = Pair(hour, minute)
        // Each part is padded to two digits only when it is below 10, e.g. (7, 5) gives "07:05"
        // and (22, 30) gives "22:30".
        return (if (hours < 10) "0" else "") + "$hours" + ":" + (if (minutes < 10) "0" else "") + "$minutes"
    }

    /**
     * Saves the user and then applies the do-not-disturb period to the push service.
     * The returned live data receives true on success and false on failure.
     */
    fun updateUser(user: User): MutableLiveData<Boolean> {
        // Starts empty, so observers see nothing until one of the callbacks below posts a value;
        // postValue is used because it may be called from any thread.
        val result = MutableLiveData<Boolean>()
        // The network save runs first, and the push service is touched only after it succeeds; a
        // failed save posts false and leaves push settings unchanged.
        request(
            { FenteniaNetwork.service.updateUser(user) },
            {
                // The flag is nullable, so null is treated as off and closes the mode.
                if (user.doNotDisturb == true) {
                    val (startHours, startMinutes) = parseTimeRange(user.disturbStartTime, Pair(22, 0))
                    val (endHours, endMinutes) = parseTimeRange(user.disturbEndTime, Pair(6, 0))
                    // Uses the same 22:00 and 06:00 fallbacks as the screen, so the quiet period
                    // matches what was displayed; in this branch the result is posted only from
                    // the push callback.
                    PushServiceFactory.getCloudPushService().setDoNotDisturb(
                        startHours,
                        startMinutes,
                        endHours,
                        endMinutes,
                        object : CommonCallback {
                            override fun onFailed(errorCode: String?, errorMessage: String?) {
                                result.postValue(false)
                            }

                            override fun onSuccess(response: String?) {
                                result.postValue(true)
                            }
                        }
                    )
                } else {
                    PushServiceFactory.getCloudPushService().closeDoNotDisturbMode()
                    result.postValue(true)
                }
            },
            { result.postValue(false) },
            true,
            StringUtils.getString(R.string.save),
            StringUtils.getString(R.string.save_success),
            StringUtils.getString(R.string.save_failed)
        )
        return result
    }
}
