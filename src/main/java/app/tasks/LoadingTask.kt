package app.tasks

import com.fentenia.jetpackmvvm.base.fragment.BaseVmVbFragment

/**
 * Shows [message] on the fragment's loading dialog and dismisses it after [delay],
 * or dismisses it right away when [delay] is not positive.
 */
class LoadingTask(val fragment: BaseVmVbFragment, val delay:Long, val message: String): Runnable{
    override fun run() {
        with(fragment){
        mLoadingDialog.run{
            if(delay>0L){
                if(!message.isNullOrBlank()) B(message)
                // ViewTask with a fragment clears loadingShown when the delayed step runs, so a
                // later CallbackTask kind 0 can show the dialog again.
                p=ViewTask(fragment)
                k(delay)
            }else run{
                m()
                loadingShown.set(false)
            }
        }}
    }
}
