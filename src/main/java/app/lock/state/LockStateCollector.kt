/*
 * Runs one of two suspendable jobs over the holder's data store, chosen by switchingId: with 0 it
 * streams every emitted value into a sink built around the holder's latest-value reference, and
 * with any other id it waits for the flow's first value and returns it. invoke casts its arguments
 * to a coroutine scope and a Resumable, builds a fresh instance through create, and starts it with
 * the unit result. invokeSuspend then picks its step by label, where 0 means not yet started and 1
 * means resumed after a suspension.
 */
package app.lock.state

import kotlinx.coroutines.CoroutineScope as LaunchScope
import gd.UnitResult
import ie.FlowOps
import kd.Resumable
import ld.CoroutineState
import md.CoroutineBase
import o6.ResultUtils

class LockStateCollector(
    val holder: LockStateHolder,
    completion: Resumable,
    val switchingId: Int
) : CoroutineBase(2, completion),
    Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        // Any nonzero switchingId becomes 1 in the copy, which changes nothing because
        // invokeSuspend treats every nonzero id alike.
        return when (switchingId) {
            0 -> LockStateCollector(holder, completion, 0)
            else -> LockStateCollector(holder, completion, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val id = switchingId
        val launchScope = scope as LaunchScope
        val continuation = completion as Resumable
        return when (id) {
            0 -> (create(launchScope, continuation) as LockStateCollector).invokeSuspend(UnitResult.VALUE)
            else -> (create(launchScope, continuation) as LockStateCollector).invokeSuspend(UnitResult.VALUE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (switchingId) {
            // Collects the holder's data flow into its reference
            0 -> when (this.label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val data = holder.dataStore.data
                    val latest = holder.latestValue
                    val sink = LockStateSink(latest)
                    // label moves to 1 before collecting, so if collection suspends, the later
                    // resume enters the label-1 branch and only rethrows a failure instead of
                    // starting a second collection.
                    this.label = 1
                    if (data.collect(sink, this) === suspended) {
                        return suspended
                    }
                }
                1 -> ResultUtils.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Returns the first value of the holder's data flow
            else -> when (this.label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val data = holder.dataStore.data
                    this.label = 1
                    // When first finishes without suspending its value is returned at once;
                    // otherwise the value arrives later as the resume result and is returned by
                    // the label-1 branch.
                    val r = FlowOps.first(data, this)
                    if (r === suspended) {
                        return suspended
                    }
                    return r
                }
                1 -> {
                    ResultUtils.throwOnFailure(result)
                    return result
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return UnitResult.VALUE
    }
}
