/*
 * Runs a deferred close for one of two hosts chosen by the constructor, either the cycle setting
 * screen's popup or a loading dialog; kind 1 or 2 selects the cast.
 */
package app.ui.tasks2

import app.ui.listeners2.LoadingDialog
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity

class ScreenActionRunnable private constructor(
    val kind: Int,
    val target: Any,
) : Runnable {

    constructor(target: CycleSettingActivity) : this(1, target)
    constructor(target: LoadingDialog) : this(2, target)

    override fun run() {
        when (kind) {
            1 -> {
                val a = target as CycleSettingActivity
                a.popupView.dismiss()
            }
            2 ->
                (target as LoadingDialog).dismiss()
        }
    }
}
