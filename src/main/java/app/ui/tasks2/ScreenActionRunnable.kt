package app.ui.tasks2

import app.ui.listeners2.LoadingDialog
import com.fentenia.smart.ui.device.config.cycle.CycleSettingActivity
import io.objectbox.BoxStore
import notifier.ListenerNotifier

/**
 * Each public constructor fixes kind from the target's type, so the cast in run() always matches
 * the object stored.
 */
class ScreenActionRunnable private constructor(
    val kind: Int,
    val target: Any,
) : Runnable {

    constructor(target: CycleSettingActivity) : this(1, target)
    constructor(target: LoadingDialog) : this(2, target)
    constructor(target: String) : this(3, target)
    constructor(target: ListenerNotifier) : this(4, target)

    override fun run() {
        when (kind) {
            1 -> {
                val a = target as CycleSettingActivity
                a.popupView.dismiss()
            }
            2 ->
                (target as LoadingDialog).dismiss()
            3 -> {
                // The store call runs before the static field is cleared.
                BoxStore.O(target as String, true)
                BoxStore.s = null
            }
            else -> {
                val hub = target as ListenerNotifier
                // Devices load once and every listener receives the same list.
                val devices = hub.source.loadAll()
                for (listener in hub.listeners) {
                    listener.onChanged(devices)
                }
            }
        }
    }
}
