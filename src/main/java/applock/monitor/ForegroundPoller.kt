/*
 * Polls the foreground app about every 200 ms in an endless loop. Each lookup runs on the Default
 * dispatcher, and the package, which may be null, is emitted to the collector.
 */
package applock.monitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import usage.UsageStatsHelper

class ForegroundPoller(
    private val collector: FlowCollector<String?>,
    private val monitor: UsageStatsHelper
    ) {

    suspend fun poll() {
        var pollTime = 0L
        while (true) {
            val foregroundPackage: Pair<String?, Long> = withContext(Dispatchers.Default) {
                    ForegroundAppFinder(monitor, pollTime).find()
                }
            // The returned timestamp becomes startTime for the next lookup, which lets the finder
            // detect a repeated result; it starts at 0.
            pollTime = foregroundPackage.second

            collector.emit(foregroundPackage.first)
            delay(200)
        }
    }

}
