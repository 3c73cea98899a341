package app.prefs

import android.content.Context

import com.google.android.gms.internal.ads.p71

import x9.t1_2

/**
 * Provides either a SharedPreferences instance (kind 0, source is its name)
 * or a preferences DataStore file (source holds the name).
 */
class PrefsProvider(
    private val kind: Int,
    private val context: Context,
    private val source: Any,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // For any kind other than 0, source must be a p71; another type throws
            // ClassCastException.
            0 -> context.getSharedPreferences(source as String, Context.MODE_PRIVATE)
            else -> t1_2.o(context, (source as p71).b + ".preferences_pb")
        }
}
