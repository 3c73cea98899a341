// Stand-in for WorkManager's WorkLauncher (stopWork(token, reason)), used by DispatchRunnable's library case 7.
package launch

import app.dispatch.WorkToken

interface TokenHandler {
    fun handle(token: WorkToken, reason: Int)
}
