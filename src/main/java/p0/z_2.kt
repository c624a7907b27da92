package p0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class z_2<T : Any>(
    flow: Flow<r_2<T>>,
    receiver: p0_2,
) {
    val a: Flow<r_2<T>> = flow
    val b: p0_2 = receiver

    companion object {

        // Receiver that ignores every viewport hint.
        val c: p0_2 = object : p0_2 {
            override fun a(viewportHint: q0_2) {}
        }

        /**
         * Shared instance whose flow emits only r_2.b_2.f once and whose receiver drops all hints.
         */
        val d: z_2<Any> = z_2(flowOf(r_2.b_2.f), c)

    }

}
