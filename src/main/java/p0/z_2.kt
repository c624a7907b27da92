package p0

import androidx.paging.HintReceiver
import androidx.paging.PageEvent
import androidx.paging.ViewportHint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class z_2<T : Any>(
    flow: Flow<PageEvent<T>>,
    receiver: HintReceiver,
) {
    val a: Flow<PageEvent<T>> = flow
    val b: HintReceiver = receiver

    companion object {

        // Receiver that ignores every viewport hint.
        val c: HintReceiver = object : HintReceiver {
            override fun accessHint(viewportHint: ViewportHint) {}
        }

        /**
         * Shared instance whose flow emits only PageEvent.Insert.EMPTY_REFRESH_LOCAL once and whose receiver drops all hints.
         */
        val d: z_2<Any> = z_2(flowOf(PageEvent.Insert.EMPTY_REFRESH_LOCAL), c)

    }

}
