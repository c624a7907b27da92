package ext

import android.view.View

/** Last accepted click time per view, so quick repeated taps run the action once. */
private val lastClickTimes = java.util.WeakHashMap<View, Long>()

/** Click listener that ignores taps coming sooner than [interval] ms after the last accepted one. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // A view's first tap has no stored time, so 0 lets it through.
        val last = lastClickTimes[it] ?: 0L
        // The time is stored only on accepted taps, so a steady stream of fast taps still runs
        // once per interval.
        if (now - last >= interval) {
            lastClickTimes[it] = now
            action(it)
        }
    }
}

/** Shows the view, or makes it gone when [show] is false. */
fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}
