package app.prefs

import android.content.Context

object PrefsUtils {
    /**
     * Deletes a preferences file by its name.
     * @param context The context used to delete the file.
     * @param name The name of the preferences file to delete.
     * @return True if the file was deleted, false otherwise.
     */
    @JvmStatic
    fun deletePreferences(context: Context, name: String): Boolean {
        // This call exists only from API level 24; false means the file was not deleted.
        return context.deleteSharedPreferences(name)
    }
}
