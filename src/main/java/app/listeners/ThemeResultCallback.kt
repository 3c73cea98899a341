/*
 * Handles the two activity results of the theme picker in sequence. With requestCode 0 it takes a
 * picked image and starts a 9:16 crop into a fresh cache file, launched through the fragment's
 * storageLauncher. Any other code receives the crop result and decodes it. It then opens a dialog
 * where a seek bar previews blur, with a confirm button wired to CropConfirmListener. Both steps
 * show a cancelled toast when the result is not RESULT_OK.
 */
package app.listeners

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.SeekBar
import android.widget.Toast
import app.databinding.OpacityDialogBindingBase as OpacityDialogBinding
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.yalantis.ucrop.UCrop
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.ThemesFragment
import java.io.File

class ThemeResultCallback(val fragment: ThemesFragment, val requestCode: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (requestCode == 0) {
            if (result.resultCode == Activity.RESULT_OK) {
                val sourceUri: Uri? = result.data?.data
                // A RESULT_OK with no data URI does nothing, not even the cancelled toast.
                if (sourceUri != null) {
                    // The millisecond timestamp gives each crop a separate file name in the app
                    // cache directory.
                    val destinationUri: Uri = Uri.fromFile(
                        File(
                            fragment.requireContext().cacheDir,
                            "cropped_" + System.currentTimeMillis() + ".jpg"
                        )
                    )
                    // The 9:16 ratio and the 1080x1920 cap bound the output; for example, a crop
                    // region larger than 1080x1920 is scaled down to at most those pixels.
                    var uCrop: UCrop = UCrop.of(sourceUri, destinationUri)
                        .withAspectRatio(9f, 16f) // Keep mobile aspect ratio
                        .withMaxResultSize(1080, 1920)
                    val options: UCrop.Options =
                        UCrop.Options()
                    // Freestyle cropping is off, so the user cannot change the fixed aspect ratio;
                    // the bottom controls and the grid stay visible.
                    options.setFreeStyleCropEnabled(false)
                    options.setHideBottomControls(false)
                    options.setShowCropGrid(true)
                    // Set the toolbar title to our custom string
                    options.setToolbarTitle(fragment.getString(R.string.crop_image))
// Now apply the custom options to your UCrop instance
                    uCrop = uCrop.withOptions(options)
                    fragment.storageLauncher.launch(
                        uCrop.getIntent(
                            fragment.requireContext()
                        )
                    )
                }
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.cancelled),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            if (result.resultCode == Activity.RESULT_OK) {
                // UCrop.getOutput reads the cropped file's URI back from the result intent.
                val resultUri: Uri? = UCrop.getOutput(result.data!!)
                if (resultUri != null) {
                    val dialogBinding: OpacityDialogBinding =
                        DataBindingUtil.inflate(
                            fragment.layoutInflater, R.layout.dialog_adjust_blur, null, false
                        )
                    // openInputStream may return null, which leaves originalBitmap null; use
                    // closes the stream after decoding.
                    val originalBitmap: Bitmap? = fragment.requireContext().getContentResolver()
                        .openInputStream(resultUri)?.use { BitmapFactory.decodeStream(it) }
                    dialogBinding.imageViewPreview.setImageBitmap(originalBitmap)
                    val seekBar: SeekBar = dialogBinding.seekBarAlpha
                    // The range is 0 to 25 and starts at 0, so the dialog opens unblurred and
                    // BlurSeekBarListener passes at most 25 to blurBitmap.
                    seekBar.max = 25
                    seekBar.progress = 0
                    seekBar.setOnSeekBarChangeListener(
                        BlurSeekBarListener(fragment, originalBitmap, dialogBinding)
                    )
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(
                            fragment.requireContext()
                        )
                    // Use the binding's root as the dialog's custom view
                    builder.setView(dialogBinding.root)
                    val dialog: AlertDialog = builder.create()

                    // The dialog is built before this point so that CropConfirmListener can
                    // receive it along with the crop URI and the binding.
                    dialogBinding.buttonConfirm.setOnClickListener(
                        CropConfirmListener(
                            fragment,
                            resultUri,
                            dialogBinding,
                            dialog
                        )
                    )
                    dialog.show()
                }
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.cancelled),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
