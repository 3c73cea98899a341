package app.prefs

import android.content.SharedPreferences

/**
 * Holds a SharedPreferences instance together with a set of keys.
 * @param prefs The SharedPreferences instance.
 * @param keys The set of keys, may be null.
 */
class PrefsSnapshot(
    val prefs: SharedPreferences,
    val keys: Set<String>?
)
