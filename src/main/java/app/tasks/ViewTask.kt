package app.tasks

import android.text.InputType
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.add.ble.AddBleActivity
import com.fentenia.smart.widget.RangeHintView
import com.lxj.xpopup.impl.InputConfirmPopupView

/**
 * Small UI task; [kind] selects which action is run on [target].
 */
class ViewTask private constructor(val kind:Int,val target:Any?) : Runnable {
    /**
     * Kinds 1 to 3 are fixed by the constructor overloads, so run() can cast target without
     * checking; note the RangeHintView overload maps to 3 and falls to the else branch.
     */
    constructor(target: AddBleActivity):this(1,target)
    constructor(target: RangeHintView):this(3,target)
    constructor(target: InputConfirmPopupView):this(2,target)

    override fun run() {
        when(kind){
            1-> with(target as AddBleActivity) {
                binding.processText.text = getString(R.string.connecting)
            }
            2-> with(target as InputConfirmPopupView) {
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
            else->with(target as RangeHintView) {
                // Sizes are captured only once, on the first run where viewWidth is still 0; later
                // runs leave them unchanged.
                if (viewWidth == 0) {
                    viewWidth = width
                    viewHeight = height
                    // For a height of 40 this gives 20.0.
                    radius = viewHeight / 2f
                    invalidate()
                }
            }
        }
    }
}
