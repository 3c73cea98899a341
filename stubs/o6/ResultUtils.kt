// Stands in for kotlin.ResultKt.throwOnFailure (internal to the stdlib), called by LockStateCollector.
package o6

object ResultUtils {
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
