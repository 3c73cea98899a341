package app.lock

/** Told when an intruder capture is done. */
fun interface CompletionCallback {
    fun complete()
}
