/*
 * Performs one deferred view action chosen by kind: it sets numeric input on a confirm popup,
 * shows a popup over a fragment's or an activity's content, or recomputes a distribution view's
 * drawing area.
 */
package app.ui.tasks2

import android.text.InputType
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.fentenia.smart.ui.main.sort.SortDeviceFragment
import com.fentenia.smart.ui.settings.shard.ShareDeviceActivity
import com.fentenia.smart.widget.DistributionView
import com.lxj.xpopup.impl.InputConfirmPopupView

class ViewActionRunnable private constructor(
    val kind: Int,
    val target: Any,
) : Runnable {

    constructor(target: InputConfirmPopupView) : this(1, target)
    constructor(target: SortDeviceFragment) : this(2, target)
    constructor(target: ShareDeviceActivity) : this(3, target)
    constructor(target: DistributionView) : this(4, target)

    /**
     * The when has no else branch, but the private constructor means only kinds 1 to 4 can exist.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val a = target as InputConfirmPopupView
                // Lets the popup's text field accept signed decimal numbers.
                a.editText.setInputType(
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                )
            }
            2 -> {
                val a = target as SortDeviceFragment
                val popup = a.popupWindow
                // Nothing is shown when no popup has been created yet.
                if (popup != null) {
                    val host = a.activity
                    val root = host?.window?.decorView?.findViewById<View>(android.R.id.content)
                    popup.showAtLocation(root, 17, 0, 0)
                }
            }
            3 -> {
                val a = target as ShareDeviceActivity
                val popup = a.popupWindow
                if (popup != null) {
                    val root = a.window.decorView.findViewById<View>(android.R.id.content)
                    popup.showAtLocation(root, 17, 0, 0)
                }
            }
            4 -> {
                val a = target as DistributionView
                // The width loses the padding on both sides and is truncated; for example, width
                // 400 with sidePadding 20.5 gives 359. The height loses 14 dp, converted to
                // pixels, before the redraw.
                a.drawWidth = (a.width - a.sidePadding * 2.0f).toInt()
                a.drawHeight = a.height - SizeUtils.dp2px(14.0f)
                a.invalidate()
            }
        }
    }
}
