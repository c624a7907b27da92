/** Stand-in for androidx.paging.PagingDataAdapter (paging-runtime, an AAR not served): a RecyclerView adapter over paging-common's PagingDataPresenter. */
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the pages of the PagingData last submitted; reading an item near an edge loads the next page. */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Refresh -> refresh(event.previousList, event.newList)
                is PagingDataEvent.Prepend ->
                    replace(0, event.oldPlaceholdersBefore, event.newPlaceholdersBefore + event.inserted.size)
                is PagingDataEvent.Append ->
                    replace(event.startIndex, event.oldPlaceholdersAfter, event.inserted.size + event.newPlaceholdersAfter)
                is PagingDataEvent.DropPrepend ->
                    replace(0, event.dropCount + event.oldPlaceholdersBefore, event.newPlaceholdersBefore)
                is PagingDataEvent.DropAppend ->
                    replace(event.startIndex, event.dropCount + event.oldPlaceholdersAfter, event.newPlaceholdersAfter)
            }
        }
    }

    /** Collects the data while the lifecycle lasts; a later call replaces it. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size

    /** Rows [start, start + oldCount) became [start, start + newCount). */
    private fun replace(start: Int, oldCount: Int, newCount: Int) {
        val kept = minOf(oldCount, newCount)
        if (kept > 0) notifyItemRangeChanged(start, kept)
        if (newCount > oldCount) notifyItemRangeInserted(start + kept, newCount - kept)
        if (oldCount > newCount) notifyItemRangeRemoved(start + kept, oldCount - kept)
    }

    private fun refresh(old: PlaceholderPaddedList<T>, new: PlaceholderPaddedList<T>) {
        // The diff is computed here on the main thread while the event is handled, unlike the
        // library's PagingDataAdapter, which computes it on a background dispatcher.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            private fun pair(o: Int, n: Int, same: (T, T) -> Boolean): Boolean {
                val a = old.item(o)
                val b = new.item(n)
                return if (a == null || b == null) a == b else same(a, b)
            }
            override fun areItemsTheSame(o: Int, n: Int) = pair(o, n, diffCallback::areItemsTheSame)
            override fun areContentsTheSame(o: Int, n: Int) = pair(o, n, diffCallback::areContentsTheSame)
        }).dispatchUpdatesTo(this)
    }

    /** The item at a padded position, null for a placeholder. */
    private fun PlaceholderPaddedList<T>.item(index: Int): T? =
        (index - placeholdersBefore).takeIf { it in 0 until dataCount }?.let { getItem(it) }
}
