// Stands in for Firestore's Logger and EncodedPath helpers (logging.InternalUtil; Firestore isn't served).
package logging

import android.util.Log
import model.ResourcePath

object InternalUtil {
    @JvmStatic
    fun debug(level: Int, tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }

    @JvmStatic
    fun encodePath(path: ResourcePath): String = path.segments.joinToString("\u0001\u0001", postfix = "\u0001\u0001")
}
