/*
 * Shows a centred loading dialog whose circular indicator animates while it is open. show sizes
 * the window once, then starts a looping animator and stores it on the indicator. dismiss cancels
 * that animator and settles the indicator before closing.
 */
package app.ui.listeners2

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.CircleLoadingView
import loading.CircleLoadingUpdater

class LoadingDialog(val mContext: Context) : Dialog(mContext, R.style.dialog_t) {

    val messageView: TextView
    val progressView: CircleLoadingView

    /**
     * Window sizing runs only on the first show; later shows keep those attributes.
     */
    var shownOnce = false

    init {
        val view = View.inflate(mContext, R.layout.dialog_loading, null)
        messageView = view.findViewById(R.id.message_tv)
        progressView = view.findViewById(R.id.progress_cv)
        setContentView(view)
    }

    override fun dismiss() {
        val loader = progressView
        val animator = loader.animator
        if (animator != null) {
            animator.cancel()
            // After the cancel, an indicator with an icon rests at 1.0, which is the pulse's start
            // scale, and one without an icon rests at 0.0.
            if (loader.icon != null) {
                loader.animValue = 1.0f
            } else {
                loader.animValue = 0.0f
            }
            loader.invalidate()
        }
        super.dismiss()
    }

    override fun show() {
        if (!shownOnce) {
            window?.let { window ->
                val params = window.attributes

                params.gravity = Gravity.CENTER

                val metrics = mContext.resources.displayMetrics

                // Sizes are fractions of the screen; for example, a 1080 by 2400 px display gives
                // a 648 by 840 px dialog.
                params.width = (metrics.widthPixels * 0.6).toInt()
                params.height = (metrics.heightPixels * 0.35).toInt()

                window.attributes = params
            }
            shownOnce = true
        }
        // Progress resets on each show, and the new animator replaces the indicator's previous
        // one.
        progressView.setProgress(0)
        val loader = progressView
        val animator: ValueAnimator
        if (loader.icon != null) {
            // pulsing scale animation when an icon is set
            animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
            loader.animator = animator
            // The icon pulse goes from 1.0 to 0.8 and back every 800 ms and repeats until dismiss
            // cancels it.
            animator.duration = 800L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = AnticipateOvershootInterpolator()
            animator.addUpdateListener(CircleLoadingUpdater(loader))
            animator.start()
        } else {
            // progress sweep from 0 to 100
            animator = ValueAnimator.ofFloat(0.0f, 100.0f)
            loader.animator = animator
            // The sweep goes from 0 to 100 over 1200 ms, restarts from 0, and repeats until
            // dismiss cancels it.
            animator.duration = 1200L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener(CircleLoadingUpdater(loader))
        }
        animator.start()
        super.show()
    }
}
