package app.lock

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a saved intruder selfie by its file path; null when there is no such picture. */
object IntruderSelfies {
    suspend fun fetch(selfieName: String): Bitmap? = withContext(Dispatchers.IO) {
        BitmapFactory.decodeFile(selfieName)
    }
}
