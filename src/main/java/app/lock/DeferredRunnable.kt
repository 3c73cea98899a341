package app.lock

/** The capture timeout posted on a Handler. */
typealias DeferredRunnable = Runnable
