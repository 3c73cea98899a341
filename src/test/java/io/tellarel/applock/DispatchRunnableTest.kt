package io.tellarel.applock

import app.dispatch.DispatchRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import core.GatedRunner
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** DispatchRunnable's task cases end cleanly when their work fails. */
class DispatchRunnableTest {
    @Test
    fun aFailingCallableFailsItsTaskAndAFailingGatedTaskFreesTheGate() {
        val source = TaskCompletionSource<Any?>()
        // Kind 8 puts the callable's exception on the task instead of throwing it.
        DispatchRunnable(8, source, Callable<Any?> { throw IOException("offline") }).run()
        assertTrue(source.task.exception is IOException)

        val gate = Semaphore(0)
        assertThrows(IllegalStateException::class.java) {
            // Kind 11 rethrows the failure but still gives the gate back its permit.
            DispatchRunnable(11, GatedRunner(gate), Runnable { throw IllegalStateException() }).run()
        }
        assertEquals(1, gate.availablePermits())
    }
}
