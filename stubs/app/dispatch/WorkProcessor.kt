// Stand-in for WorkManager internals that DispatchRunnable's library cases 0 and 7 reach: Processor
// (its lock and execution listeners), ExecutionListener and the StartStopToken.
package app.dispatch

import model.WorkId

class WorkProcessor {
    val lock = Any()
    val listeners = ArrayList<Any>()
}

interface CompletionListener {
    fun onFinished(id: WorkId, needsReschedule: Boolean)
}

class WorkToken(val id: WorkId)
