package handlers

import app.ui.listeners2.LoadingDialog

/** Shows on the export dialog how many of [size] devices are done once device [index] is. */
class ProgressUpdateRunnable(val dialog: LoadingDialog, val index: Int, val size: Float) : Runnable {
    override fun run() {
        // index is zero-based and size a float (no integer division), so the first of 4 devices
        // shows 25%.
        dialog.progressView.setProgress(((index + 1) / size * 100).toInt())
    }
}
