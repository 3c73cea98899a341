package androidx.lifecycle

import android.content.Context
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The topic subscription StartupCoroutine runs at start (case 6) and on a new token (case 11):
 * every install hears the "all" topic.
 */
class TopicSubscription(context: Context, completion: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Subscribing again on every token refresh keeps the install on "all". The result is
        // always Unit.
        AppUtils.subscribeToTopic("all")
        return Unit
    }
}
