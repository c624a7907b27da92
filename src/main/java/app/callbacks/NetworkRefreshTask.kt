package app.callbacks

import com.fentenia.jetpackmvvm.ext.launch
import com.fentenia.smart.app.base.AppViewModel
import java.util.TimerTask

/**
 * The 50 s polling step of a logged-in session: loads the cloud data again.
 */
class NetworkRefreshTask(private val viewModel: AppViewModel) : TimerTask() {
    /**
     * Runs on the Timer's own thread, not on the main thread.
     */
    override fun run() {
        viewModel.launch({ viewModel.loadNetworkData() })
    }
}
