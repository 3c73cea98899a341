package applock.monitor

import fe.e0_2
import fe.n0_2

import gd.h_2

import ie.i_2

import app.ui.listeners.RatingPromptController

class ForegroundPoller(
    private val scope: i_2<String?>,
    private val monitor: RatingPromptController
    ) {

    suspend fun poll() {
        var pollTime = 0L
        while (true) {
            val foregroundPackage: h_2<String?, Long> = e0_2.E(n0_2.a) {
                    // Each lookup is given the previous result's time, so the finder can detect a
                    // package reappearing after an intervening one.
                    ForegroundAppFinder(monitor, pollTime).find()
                }
            val nextBatchTime = foregroundPackage.b
            pollTime = nextBatchTime

            // Emits every poll, even unchanged or null packages; the loop runs until cancelled,
            // pausing 200 ms between lookups.
            scope.b(foregroundPackage.a)
            e0_2.j(200)
        }
    }

}
