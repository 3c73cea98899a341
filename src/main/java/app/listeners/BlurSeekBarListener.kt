/*
 * Previews blur on an image while a seek bar moves, writing each result into the dialog's preview
 * view; ThemeResultCallback creates it with the decoded crop and a 0 to 25 bar.
 */
package app.listeners

import android.graphics.Bitmap
import android.widget.SeekBar
import app.databinding.OpacityDialogBindingBase as OpacityDialogBinding
import io.tellarel.applock.presentation.fragments.ThemesFragment

class BlurSeekBarListener(
    val fragment: ThemesFragment,
    val originalBitmap: Bitmap?, val binding: OpacityDialogBinding
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fragment.isAdded) {
            return
        }
        var bitmap: Bitmap? = originalBitmap
        // Zero shows the unblurred source; for example, progress 12 passes 12f to blurBitmap as
        // the blur amount.
        if (progress > 0) {
            bitmap = ThemesFragment.blurBitmap(
                fragment,
                originalBitmap!!, progress.toFloat()
            )
        }
        binding.imageViewPreview.setImageBitmap(bitmap)
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
    }

}
