package loading

import android.animation.ValueAnimator
import com.fentenia.smart.widget.CircleLoadingView

/** Feeds the loading dialog's animation value into its [CircleLoadingView] and redraws it. */
class CircleLoadingUpdater(private val view: CircleLoadingView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float animator (ValueAnimator.ofFloat); an int animator would throw
        // ClassCastException.
        view.animValue = animation.animatedValue as Float
        view.invalidate()
    }
}
