package io.tellarel.applock.presentation.fragments

/** Timings and tap counts of the About screen's version-tap gesture. */
object Constants {
    /** Longest pause, in ms, between two taps of one streak. */
    const val ANIM_DEFAULT_DURATION = 500L

    /** The tap that only vibrates, as a sign that the streak counts. */
    const val FACTORY_RESET_CLICKS = 7

    /** From this tap on, the developer rows are toggled. */
    const val FACTORY_RESET_TAP_COUNT = 11
}
