/*
 * Carries a ConnectionWrapper inside a coroutine context under a key the caller supplies.
 */
package app.background

import kotlin.coroutines.CoroutineContext

class ConnectionContext(override val key: CoroutineContext.Key<*>, val connectionWrapper: ConnectionWrapper) : CoroutineContext.Element {
}
