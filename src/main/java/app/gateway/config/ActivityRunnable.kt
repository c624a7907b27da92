/*
 * Wraps one of four screens in a Runnable so a deferred task can act on it later. Each constructor
 * stores a fixed type code with its screen, and run() casts target back by that code. Two codes
 * just finish their screen, one unbinds the device before closing, and the last scrolls the help
 * page to its end.
 */
package app.gateway.config

import android.view.View
import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity
import com.fentenia.smart.ui.device.config.device.ConfigDeviceActivity
import com.fentenia.smart.ui.device.config.device.DismissAndFinish
import com.fentenia.smart.ui.settings.faq.FaqActivity
import util.LiveDataBinder

class ActivityRunnable : Runnable {
    // 0: AddGatewayActivity, 1: CycleSettingActivity, 2: ConfigDeviceActivity, 3: FaqActivity
    val type: Int
    val target: Any

    constructor(activity: AddGatewayActivity) {
        type = 0
        target = activity
    }

    constructor(activity: CycleSettingActivity) {
        type = 1
        target = activity
    }

    constructor(activity: ConfigDeviceActivity) {
        type = 2
        target = activity
    }

    constructor(activity: FaqActivity) {
        type = 3
        target = activity
    }

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as AddGatewayActivity
                activity.finish()
            }

            1 -> {
                val activity = target as CycleSettingActivity
                activity.finish()
            }

            // Removes the device (from the account too when logged in) when the task runs, then
            // closes the screen.
            2 -> {
                val activity = target as ConfigDeviceActivity
                LiveDataBinder.observe(
                    activity,
                    activity.viewModel.unbindDevice(
                        activity.mSmartDevice,
                        activity.appViewModel.isLoggedIn(),
                    ),
                    DismissAndFinish(activity),
                )
            }

            else -> {
                val activity = target as FaqActivity
                // Every code other than 0 to 2 lands here, so only 3 is expected. FOCUS_DOWN moves
                // the scroll view to its bottom.
                activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
