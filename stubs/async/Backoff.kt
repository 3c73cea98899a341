// Stand-in for Firestore's AsyncQueue helpers that DispatchRunnable's library cases 9 and 10 reach:
// ExponentialBackoff (last attempt time) and the throttled executor's semaphore limiter.
package async

import java.util.concurrent.Semaphore

class Backoff {
    var lastAttemptTime = 0L
}

interface Limiter

class SemaphoreLimiter(permits: Int) : Limiter {
    val semaphore = Semaphore(permits)
}
