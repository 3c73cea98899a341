package app.lock

import android.content.Context
import java.io.File

/** The front camera. Only the signature AppUtils calls; issue 8 writes the body. */
class CameraController(val context: Context) {
    fun capture(file: File, onDone: () -> Unit) {
    }

    fun release() {
    }
}
