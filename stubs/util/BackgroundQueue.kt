// Stands in for Firestore's BackgroundQueue (Firestore isn't served): tasks run when drained.
package util

import java.util.concurrent.Executor

class BackgroundQueue : Executor {
    private val tasks = ArrayList<Runnable>()

    /**
     * Only queues the task; Firestore starts each task on a thread pool at once, and drain just
     * waits for them.
     */
    override fun execute(task: Runnable) {
        tasks.add(task)
    }

    fun drain() {
        tasks.forEach { it.run() }
        tasks.clear()
    }
}
