package app.listeners

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.SeekBar
import android.widget.Toast
import app.databinding.OpacityDialogBindingBase as OpacityDialogBinding
import com.google.android.gms.internal.ads.k5_2
import com.yalantis.ucrop.UCrop
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.ThemesFragment
import java.io.File

/**
 * requestCode 0 handles the picked image and starts the crop screen. Any other value handles the
 * crop result and opens the blur dialog.
 */
class ThemeResultCallback(val fragment: ThemesFragment, val requestCode: Int) :
    f.b_2<f.a_2> {

    override fun f(result: f.a_2) {
        if (requestCode == 0) {
            if (result.a == Activity.RESULT_OK) {
                // With OK but no data URI, nothing happens and no toast is shown.
                val sourceUri: Uri? = result.b?.data
                if (sourceUri != null) {
                    // A timestamped name in the cache directory gives each crop its own output
                    // file, so an earlier crop is not overwritten.
                    val destinationUri: Uri = Uri.fromFile(
                        File(
                            fragment.requireContext().cacheDir,
                            "cropped_" + System.currentTimeMillis() + ".jpg"
                        )
                    )
                    // A fixed 9:16 ratio and a 1080x1920 cap fit a portrait screen. Freestyle crop
                    // is turned off below so the user cannot change the ratio.
                    var uCrop: UCrop = UCrop.of(sourceUri, destinationUri)
                        .withAspectRatio(9f, 16f) // Keep mobile aspect ratio
                        .withMaxResultSize(1080, 1920)
                    val options: UCrop.Options =
                        UCrop.Options()
                    options.setFreeStyleCropEnabled(false)
                    options.setHideBottomControls(false)
                    options.setShowCropGrid(true)
                    // Set the toolbar title to our custom string
                    options.setToolbarTitle(fragment.getString(R.string.crop_image))
// Now apply the custom options to your UCrop instance
                    uCrop = uCrop.withOptions(options)
                    fragment.storageLauncher.a(
                        uCrop.getIntent(
                            fragment.requireContext()
                        )
                    )
                }
            } else {
                // Any result other than RESULT_OK, including backing out of the picker, only shows
                // the cancelled toast.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.cancelled),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            if (result.a == Activity.RESULT_OK) {
                val resultUri: Uri? = UCrop.getOutput(result.b!!)
                if (resultUri != null) {
                    val dialogBinding: OpacityDialogBinding =
                        m1.b_2.b(
                            R.layout.dialog_adjust_blur, fragment.layoutInflater, null
                        ) as OpacityDialogBinding
                    // decodeStream returns null when the file cannot be decoded, so originalBitmap
                    // may be null here.
                    val originalBitmap: Bitmap? = BitmapFactory.decodeStream(
                        fragment.requireContext().getContentResolver()
                            .openInputStream(resultUri)
                    )
                    dialogBinding.imageView.setImageBitmap(originalBitmap)
                    val seekBar: SeekBar = dialogBinding.seekBar
                    // The slider runs from 0 to 25 and its value is passed to blurBitmap. Starting
                    // at 0 shows the unblurred crop.
                    seekBar.max = 25
                    seekBar.progress = 0
                    seekBar.setOnSeekBarChangeListener(
                        BlurSeekBarListener(fragment, originalBitmap, dialogBinding)
                    )
                    val builder: k5_2 =
                        k5_2(
                            fragment.requireContext()
                        )
                    // Use the binding's root as the dialog's custom view
                    (builder.c as i.d_2).p = dialogBinding.root
                    val dialog: i.g_2 = builder.i()

                    // This is set up after the dialog is built, because the confirm listener needs
                    // the dialog instance along with the cropped URI.
                    dialogBinding.button.setOnClickListener(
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
