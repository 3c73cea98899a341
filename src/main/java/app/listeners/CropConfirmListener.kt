package app.listeners

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.databinding.OpacityDialogBindingBase as OpacityDialogBinding
import app.lock.BackgroundTask2
import io.tellarel.applock.presentation.fragments.ThemesFragment
import java.io.File
import kotlinx.coroutines.launch
import unnamed.BackgroundTaskCoroutine

/**
 * Confirm button of the blur dialog: saves the picture shown in the preview (the crop, blurred by
 * the slider) as a JPEG in filesDir and stores it as the custom wallpaper.
 */
class CropConfirmListener(
    val fragment: ThemesFragment, val uri: Uri,
    val binding: OpacityDialogBinding, val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 13 and 7 below dismiss the fragment's dialog.
        fragment.dialog = dialog
        // The launch is tied to the fragment's lifecycle, so leaving the fragment cancels an
        // unfinished save.
        fragment.lifecycleScope.launch {
            try {
                // A preview drawable that is not a BitmapDrawable throws here, which leads to the
                // kind 7 path below.
                val bitmap = (binding.imageViewPreview.drawable as BitmapDrawable).bitmap
                // The millisecond timestamp gives each save a new file name, so an older wallpaper
                // file is not overwritten.
                val file = File(fragment.requireContext().filesDir, "wallpaper_" + System.currentTimeMillis() + ".jpg")
                // The picture is saved as JPEG at quality 95. use closes the stream even if
                // compress throws.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                BackgroundTaskCoroutine(13, fragment, Uri.fromFile(file)).invokeSuspend(Unit)
            } catch (e: Exception) {
                // Any exception while saving or storing goes here, and the wallpaper stays
                // unchanged.
                BackgroundTask2(7, fragment).run()
            }
        }
    }
}
