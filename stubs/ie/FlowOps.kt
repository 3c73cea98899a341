// Stands in for kotlinx.coroutines.flow.FlowKt.first in the continuation-passing form LockStateCollector calls.
package ie

import app.lock.state.LockStateHolder
import kd.Resumable

object FlowOps {
    fun first(data: LockStateHolder.Source, completion: Resumable): Any? = data.first(completion)
}
