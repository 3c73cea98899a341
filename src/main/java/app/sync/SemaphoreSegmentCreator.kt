/*
 * Singleton two-argument function object whose invoke returns a new j built from the Long id, the
 * previous j and 0.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

object SemaphoreSegmentCreator : FunctionReferenceImpl(
    2,
    i_2::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), (Long, j?) -> Any? {
    override fun invoke(id: Long, prev: j?): j = j(id, prev, 0)
}
