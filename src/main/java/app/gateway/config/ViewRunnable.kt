/*
 * Deferred action on one of two targets, chosen by constructor. It either finishes the gateway
 * screen, which AppNameCallback schedules after its success popup, or refreshes RangeHintView's
 * cached size.
 */
package app.gateway.config

import com.fentenia.smart.ui.device.add.gateway.add.AddGatewayActivity
import com.fentenia.smart.widget.RangeHintView

class ViewRunnable : Runnable {
    // 0: 关闭AddGatewayActivity, 1: 更新RangeHintView的尺寸
    val type: Int
    val target: Any

    constructor(activity: AddGatewayActivity) {
        type = 0
        target = activity
    }

    constructor(view: RangeHintView) {
        type = 1
        target = view
    }

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as AddGatewayActivity
                activity.finish()
            }

            else -> {
                val view = target as RangeHintView
                // width and height are read when the task runs, not when it is built. A height of
                // 40 gives a radius of 20.
                view.viewWidth = view.width
                view.viewHeight = view.height
                view.radius = view.viewHeight / 2.0f
                view.invalidate()
            }
        }
    }
}
