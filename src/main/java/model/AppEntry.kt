package model

import android.graphics.drawable.Drawable

/** An installed launchable app as the home lists show it; [locked] is its place in the locked set. */
data class AppEntry(
    val packageName: String,
    val name: String,
    val icon: Drawable?,
    var locked: Boolean,
    val showProgress: Boolean = false,
) {
    /**
     * label, isLocked and status all read name and locked, so setting locked changes all three.
     */
    val label: String get() = name
    val isLocked: Boolean get() = locked
    val status: Boolean get() = locked
}
