// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (internal to the stdlib), the base of LockStateCollector.
package md

import kd.Resumable

abstract class CoroutineBase(val arity: Int, val completion: Resumable?) : Resumable {
    open fun create(value: Any?, completion: Resumable): Resumable = throw UnsupportedOperationException("create not overridden")

    abstract fun invokeSuspend(result: Any?): Any?
}
