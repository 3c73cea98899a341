package io.tellarel.applock.presentation.fragments

/** Timings and tap counts of the About screen's version-tap gesture. */
object Constants {
    /** Longest pause, in ms, between two taps of one streak. */
    const val MAX_TAP_INTERVAL_MS = 500L

    /** The tap that only vibrates, as a sign that the streak counts. */
    const val VIBRATE_TAP_COUNT = 7

    /** From this tap on, the developer rows are toggled. */
    const val DEVELOPER_TOGGLE_TAP_COUNT = 11
}
