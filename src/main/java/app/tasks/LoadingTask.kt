package app.tasks

import com.fentenia.jetpackmvvm.base.fragment.BaseVmVbFragment

/**
 * Shows [message] on the fragment's loading dialog and dismisses it after [delay],
 * or dismisses it right away when [delay] is not positive.
 */
class LoadingTask(val fragment: BaseVmVbFragment<*, *>, val delay:Long, val message: String): Runnable{
    override fun run() {
        with(fragment){
        mLoadingDialog.run{
            if(delay>0L){
                if(!message.isNullOrBlank()) setTitle(message)
                // loadingShown is cleared when the delayed dismiss runs, so a later loading
                // message can show the dialog again.
                dismissWithRunnable=Runnable { loadingShown.set(false) }
                delayDismiss(delay)
            }else run{
                dismiss()
                loadingShown.set(false)
            }
        }}
    }
}
