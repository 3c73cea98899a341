/*
 * Shows a two-column grid of theme items, starting with the wallpaper list, and connects a toggle
 * group, the toolbar and two activity-result launchers to helper listener classes that each
 * receive this fragment. onCreateView stores the binding and onViewCreated then uses it, so the
 * binding is not available before the view is created. onViewCreated reads the saved password type
 * from shared preferences and passes it to both the adapter and the toggle listener. A companion
 * helper blurs a bitmap with RenderScript and hands back the input unchanged when the fragment is
 * detached.
 */
package io.tellarel.applock.presentation.fragments

import app.common.AppUtils
import android.graphics.Bitmap
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.appcompat.app.AlertDialog
import io.tellarel.applock.R
import app.databinding.ThemeChooserBaseBinding
import app.listeners.ThemeResultCallback
import app.listeners.ThemeSelectionListener as ThemeTypeCheckedListener
import model.ThemeItem
import unnamed.DispatchClickListener
import unnamed.ThemeItemAdapter
import unnamed.ThemeSelectionListener

class ThemesFragment : Fragment(), ThemeSelectionListener {

    // --- Properties ---
    lateinit var binding: ThemeChooserBaseBinding
    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Dismissed in onDestroyView so that an open dialog does not outlive the fragment's view.
     */
    var dialog: AlertDialog? = null

    // Theme lists
    val wallpaperThemes = listOf(
        ThemeItem(0, "Custom Wallpaper"),
        ThemeItem(R.drawable.theme_green_leaves, "Green Leaves"),
        ThemeItem(R.drawable.theme_mahabalipuram, "Mahabalipuram"),
        ThemeItem(R.drawable.theme_madurai, "Madurai"),
        ThemeItem(R.drawable.theme_glowing_leaves, "Glowing Leaves"),
        ThemeItem(R.drawable.theme_golden_gate, "Golden Gate"),
        ThemeItem(R.drawable.theme_houses, "Houses"),
        ThemeItem(R.drawable.theme_jasmine, "Jasmine"),
        ThemeItem(R.drawable.theme_leaves, "Leaves"),
        ThemeItem(R.drawable.theme_mahal, "Mahal"),
        ThemeItem(R.drawable.theme_squirrel, "Squirrel"),
        ThemeItem(R.drawable.theme_sunflower, "Sunflower"),
        ThemeItem(R.drawable.theme_stairs, "Stairs"),
        ThemeItem(R.drawable.theme_car, "Car"),
        ThemeItem(R.drawable.theme_sunrise, "Sunrise")
    )
    val gradientThemes = listOf(
        ThemeItem(R.drawable.theme_gradient4, "Gradient 4"),
        ThemeItem(R.drawable.theme_vangogh, "Van Gogh"),
        ThemeItem(R.drawable.theme_gradient1, "Gradient 1"),
        ThemeItem(R.drawable.theme_blue_sky, "Blue Sky"),
        ThemeItem(R.drawable.theme_sky, "Sky"),
        ThemeItem(R.drawable.theme_gradient5, "Gradient 5"),
        ThemeItem(R.drawable.theme_gradient2, "Gradient 2"),
        ThemeItem(R.drawable.theme_gradient3, "Gradient 3"),
        ThemeItem(R.drawable.theme_c_d65db1, "D65DB1"),
        ThemeItem(R.drawable.theme_c_f56991, "F56991"),
        ThemeItem(R.drawable.theme_c_ff9671, "FF9671"),
        ThemeItem(R.drawable.theme_c_ffc75f, "FFC75F"),
        ThemeItem(R.drawable.theme_c_008f7a, "008F7A"),
        ThemeItem(R.drawable.theme_c_84a0e0, "84A0E0"),
        ThemeItem(R.drawable.theme_c_0099cc, "0099CC"),
        ThemeItem(R.drawable.theme_c_845ec2, "845EC2"),
        ThemeItem(R.drawable.theme_c_b0a8b9, "B0A8B9"),
        ThemeItem(R.drawable.theme_c_d5cabd, "D5CABD")
    )
    val darkThemes = listOf(
        ThemeItem(R.drawable.theme_c_000000, "000000"),
        ThemeItem(R.drawable.theme_d_11, "Dark 11"),
        ThemeItem(R.drawable.theme_d_9, "Dark 9"),
        ThemeItem(R.drawable.theme_d_2, "Dark 2"),
        ThemeItem(R.drawable.theme_stars, "Stars"),
        ThemeItem(R.drawable.theme_d_4, "Dark 4"),
        ThemeItem(R.drawable.theme_d_5, "Dark 5"),
        ThemeItem(R.drawable.theme_d_10, "Dark 10"),
        ThemeItem(R.drawable.theme_d_7, "Dark 7"),
        ThemeItem(R.drawable.theme_d_6, "Dark 6"),
        ThemeItem(R.drawable.theme_d_8, "Dark 8"),
        ThemeItem(R.drawable.theme_d_1, "Dark 1"),
        ThemeItem(R.drawable.theme_d_3, "Dark 3")
    )

    // --- Activity Result Launchers ---
    val wallpaperLauncher =
        registerForActivityResult(StartActivityForResult(), ThemeResultCallback(this, 0))
    /**
     * Both launchers are registered as field initializers, at construction time, which the
     * Activity Result API requires before the fragment is created. The integer given to
     * ThemeResultCallback (0 for wallpaper, 1 for storage) tells the callback which launcher
     * returned.
     */
    val storageLauncher =
        registerForActivityResult(StartActivityForResult(), ThemeResultCallback(this, 1))

    // --- Lifecycle Methods ---
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated first and bound afterwards, instead of being inflated through the
        // binding class.
        val view = inflater.inflate(R.layout.fragment_themes, container, false)
        // bind returns null when the view is not a data-binding layout, and the !! turns that into
        // a NullPointerException.
        val themesBinding = DataBindingUtil.bind<ThemeChooserBaseBinding>(view)!!

        // Kept in the field so that onViewCreated can reach the views.
        binding = themesBinding

        val root = themesBinding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records this screen view under a fixed name.
        AppUtils.logScreenView("ThemesFragment")

        // The preferences file name must match wherever PASSWORD_TYPE is written, or the default
        // below is always used.
        prefs = requireContext().getSharedPreferences(
            "io.tellarel.tellarel.sharedprefs",
            Context.MODE_PRIVATE
        )

        // If the key is missing this gives "PATTERN". toString makes the nullable result a
        // non-null String for the adapter and listener.
        val passwordType = prefs.getString("PASSWORD_TYPE", "PATTERN").toString()

        with(binding) {
            val themeTypeGroup = themeTypeGroup
            val recyclerView = recyclerView
            toolbar.setNavigationOnClickListener(DispatchClickListener(this@ThemesFragment, 13))
            // Wallpaper is checked before the listener is attached, so this first check does not
            // reach the listener, and it matches the adapter below starting with wallpaperThemes.
            themeTypeGroup.check(R.id.wallpaper)
            themeTypeGroup.addOnButtonCheckedListener(
                ThemeTypeCheckedListener(this@ThemesFragment, passwordType, binding)
            )

            recyclerView.apply {
                // Lays the items out in two columns.
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = ThemeItemAdapter(
                    requireContext(),
                    wallpaperThemes,
                    passwordType,
                    this@ThemesFragment
                )
                // Tells RecyclerView that adapter changes do not resize the list itself, which
                // lets it skip some layout passes.
                setHasFixedSize(true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun blurBitmap(fragment: ThemesFragment, bitmap: Bitmap, radius: Float): Bitmap {
            // When the fragment is detached, requireContext would throw, so the original bitmap is
            // returned unblurred.
            if (!fragment.isAdded) {
                return bitmap
            }
            // ScriptIntrinsicBlur only accepts radii up to 25
            val clampedRadius = radius.coerceIn(0f, 25f)
            // Bitmap.config can be null. ARGB_8888 is used in that case so the output has four
            // bytes per pixel, matching Element.U8_4.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            // The output has the same width and height as the input. The input bitmap is never
            // written to.
            val output = Bitmap.createBitmap(bitmap.width, bitmap.height, config)

            RenderScript.create(fragment.requireContext()).apply {
                val blurInput = Allocation.createFromBitmap(this, bitmap)
                val blurOutput = Allocation.createFromBitmap(this, output)

                ScriptIntrinsicBlur.create(
                    this, Element.U8_4(this)
                ).apply {
                    setRadius(clampedRadius)
                    setInput(blurInput)
                    // Runs the blur over every pixel of the input and writes the result into
                    // blurOutput.
                    forEach(blurOutput)
                }

                // Copies the blurred pixels from the allocation back into the output bitmap before
                // the RenderScript context is destroyed.
                blurOutput.copyTo(output)
                destroy()
            }
            return output
        }
    }
}
