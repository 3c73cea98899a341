// Stands in for kotlin.jvm.functions.Function2 as the decompiled suspend lambda LockStateCollector implements it.
package ud

interface SuspendAction<A, B, R> {
    fun invoke(a: A, b: B): R
}
