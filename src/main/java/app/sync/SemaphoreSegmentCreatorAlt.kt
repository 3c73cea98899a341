/*
 * Singleton function object of arity two; invoke constructs j from the id, the prior j and a zero
 * third argument.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

object SemaphoreSegmentCreatorAlt : FunctionReferenceImpl(
    2,
    i_2::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), (Long, j?) -> Any? {
    override fun invoke(id: Long, prev: j?): j = j(id, prev, 0)
}
