// Stand in for the Kotlin runtime's internal continuation wrappers (createCoroutineFromSuspendFunction's
// RestrictedContinuationImpl and ContinuationImpl): both pass the result on to the completion.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Only forwards; the runtime's wrapper runs the suspend function on first resume.
 */
class RestrictedCompletionWrapper(private val completion: Continuation<Any?>) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion.context

    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}

class CompletionWrapper(private val completion: Continuation<Any?>, override val context: CoroutineContext) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}
