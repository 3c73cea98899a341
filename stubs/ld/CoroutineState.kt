// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons (internal to the stdlib), read by LockStateCollector.
package ld

enum class CoroutineState { COROUTINE_SUSPENDED }
