// Stands in for the DataStore-backed state holder (and its data flow) that the swept-in LockStateCollector reads.
package app.lock.state

import kd.Resumable

class LockStateHolder(val dataStore: Store, val latestValue: Any?) {
    class Store(val data: Source)

    interface Source {
        fun collect(sink: LockStateSink, completion: Resumable): Any?
        fun first(completion: Resumable): Any?
    }
}

class LockStateSink(val latest: Any?)
