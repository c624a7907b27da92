package alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.ui.device.alarm.AlarmDataActivity

/**
 * Hands each page set of an alarm query to the screen's list; the query becomes the one the
 * screen follows, so the next month or year change stops it.
 */
class AlarmDataObserver(
    private val activity: AlarmDataActivity,
    liveData: LiveData<PagingData<AlarmData>>,
) : Observer<PagingData<AlarmData>> {

    init {
        // Set at construction, so this query is the one the screen follows before its first page
        // set arrives.
        activity.alarmDataLiveData = liveData
    }

    override fun onChanged(t: PagingData<AlarmData>) {
        // Submitting against the screen's lifecycle ties the paging work to the screen, so it
        // stops when the screen is destroyed.
        activity.mAlarmDataAdapter.submitData(activity.lifecycle, t)
    }
}
