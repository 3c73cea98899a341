/*
 * Keeps the set of locked app strings in one SharedPreferences file under a single key, reached
 * through a lazily created process-wide instance. lockApp and unlockApp each read the stored set,
 * copy it, change one entry and write the whole set back through saveLockedApps.
 */
package app.lock.store

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import logging.Logs

class LockedAppsStore(application: Application) {

    companion object {
        @Volatile
        @JvmField
        var instance: LockedAppsStore? = null

        @JvmField
        val mutex = Any()

        @JvmStatic
        fun getInstance(context: Context): LockedAppsStore =
            instance ?: synchronized(mutex) {
                instance ?: LockedAppsStore(context.applicationContext as Application).also { instance = it }
            }
    }

    val prefs: SharedPreferences =
        application.getSharedPreferences("io.tellarel.tellarel.sharedprefs", 0)

    fun lockApp(app: String) {
        Logs.tree
        // The stored set is copied before editing because the set getStringSet returns must not be
        // modified in place.
        val locked = prefs.getStringSet("LOCKED_APPS_SET", LinkedHashSet())
            ?.toMutableSet() ?: LinkedHashSet()
        locked.add(app)
        saveLockedApps(locked)
    }

    fun unlockApp(app: String) {
        Logs.tree
        val locked = prefs.getStringSet("LOCKED_APPS_SET", LinkedHashSet())
            ?.toMutableSet() ?: LinkedHashSet()
        locked.remove(app)
        saveLockedApps(locked)
    }

    fun saveLockedApps(apps: Set<String>) {
        Logs.tree
        apps.size
        prefs.edit().apply {
            putStringSet("LOCKED_APPS_SET", apps)
            apply()
        }
    }
}
