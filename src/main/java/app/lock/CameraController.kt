package app.lock

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * One still from the front camera over the platform camera API: open, preview into an off-screen
 * texture, then (TaskRunner, after the exposure settles) one JPEG written to the file.
 */
@Suppress("DEPRECATION")
class CameraController(val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var camera: Camera? = null
    private var file: File? = null
    private var onDone: (() -> Unit)? = null

    /** Throws when there is no front camera or it can't be opened. */
    fun capture(file: File, onDone: () -> Unit) {
        this.file = file
        this.onDone = onDone
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).first {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        }
        camera = Camera.open(id).apply {
            setPreviewTexture(SurfaceTexture(0))
            startPreview()
        }
        handler.postDelayed(TaskRunner(this, 0), 500)
    }

    fun captureStill() {
        camera?.takePicture(null, null) { data, _ ->
            file?.writeBytes(data)
            onDone?.invoke()
        }
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        camera?.release()
        camera = null
    }
}
