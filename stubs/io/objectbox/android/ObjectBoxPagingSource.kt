/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox.android

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.objectbox.query.Query

/** Pages of a query's result by offset; a change of the queried box invalidates it. */
class ObjectBoxPagingSource<T : Any>(private val query: Query<T>) : PagingSource<Int, T>() {

    init {
        var first = true
        val subscription = query.subscribe().observer { if (first) first = false else invalidate() }
        registerInvalidatedCallback { subscription.cancel() }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val offset = params.key ?: 0
        val page = query.find(offset.toLong(), params.loadSize.toLong())
        return LoadResult.Page(
            data = page,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (page.size < params.loadSize) null else offset + page.size,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
