/*
 * A SmartRefreshLayout header: a padded vertical column holding a state text above a horizontal
 * progress bar. The layout calls onInitialized, which stores the RefreshLayout that the loading
 * setter needs to finish the refresh. Before that call, setting loading only stores the value.
 * onStateChanged swaps the text as the user pulls and releases and as the refresh starts, and
 * resets progress on each new pull. onFinish shows the success or failure text.
 */
package com.fentenia.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentenia.smart.google.R
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh header of the wave screen: a state text and a progress bar (0..100) that the
 * screen advances while it syncs. Setting [loading] ends the refresh, true as a success and false
 * as a failure.
 */
class RefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SimpleComponent(context, attrs, 0), com.scwang.smart.refresh.layout.api.RefreshHeader {

    private val stateText = TextView(context).apply { gravity = Gravity.CENTER }
    /**
     * With max 100 the bar takes a percentage. The progress setter drops the fraction, so 42.9
     * shows as 42.
     */
    private val progressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private var refreshLayout: RefreshLayout? = null

    var progress: Float = 0f
        set(value) {
            field = value
            progressBar.progress = value.toInt()
        }

    var loading: Boolean = false
        set(value) {
            field = value
            // Passes the value to the layout as the success flag of finishRefresh: true ends the
            // refresh as a success, false as a failure.
            refreshLayout?.finishRefresh(value)
        }

    init {
        // Translate style moves the header along with the content as it is pulled.
        mSpinnerStyle = SpinnerStyle.Translate
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 12 dp of padding converted to pixels with the screen density.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(stateText)
            addView(progressBar)
        }
        addView(column, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        stateText.setText(R.string.refresh_pull)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        refreshLayout = kernel.refreshLayout
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                // Resetting here keeps the bar from showing the previous sync's progress at the
                // start of a new pull.
                progress = 0f
                stateText.setText(R.string.refresh_pull)
            }
            RefreshState.ReleaseToRefresh -> stateText.setText(R.string.refresh_release)
            RefreshState.Refreshing -> stateText.setText(R.string.synchronizing)
            else -> {}
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        stateText.setText(if (success) R.string.refresh_finished else R.string.refresh_failed)
        // The layout waits this many milliseconds, showing the finished or failed text, before
        // closing the header.
        return 500
    }
}
