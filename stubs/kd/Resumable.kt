// Stands in for kotlin.coroutines.Continuation as the swept-in LockStateCollector (a decompiled suspend lambda) names it.
package kd

interface Resumable
