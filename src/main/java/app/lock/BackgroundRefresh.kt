package app.lock

import android.content.Context

/** Refreshes the user document in the background. Only the signature AppUtils calls; issue 13 writes the body. */
object BackgroundRefresh {
    suspend fun run(context: Context) {
    }
}
