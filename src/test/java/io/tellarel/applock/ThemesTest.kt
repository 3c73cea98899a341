package io.tellarel.applock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.yalantis.ucrop.UCrop
import app.lock.ui.LockOverlay
import io.tellarel.applock.presentation.fragments.ThemesFragment
import io.tellarel.applock.presentation.service.AppLockService
import io.tellarel.applock.presentation.unlock.system.UnlockActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Themes screen, reached from the launcher start through the NavController. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same preferences file and the same keys the app reads.
     */
    private val prefs = app.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
    private lateinit var activity: FragmentActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openThemes(): ThemesFragment {
        activity = StartRoutingTest.launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // Navigates straight to Themes, past the start routing. idle() then creates the fragment.
        host.navController.navigate(R.id.themesFragment)
        idle()
        // The primary navigation fragment of the NavHostFragment is the fragment of the current
        // destination.
        return host.childFragmentManager.primaryNavigationFragment as ThemesFragment
    }

    /**
     * Returns null for a tile that has not been laid out, and the !! then fails. Position 0 is the
     * custom-wallpaper tile.
     */
    private fun tile(f: ThemesFragment, pos: Int) =
        f.binding.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<android.view.View>(R.id.imageView)

    private fun png(name: String): Uri {
        val file = File(app.cacheDir, name)
        // The picture only has to decode, so a blank 9x16 bitmap is enough.
        file.outputStream().use { Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The background a new lock overlay shows. */
    private fun overlayBackground(): android.graphics.drawable.Drawable {
        // Cleared so the !! below reads the overlay that this call creates, not one left from an
        // earlier show.
        LockOverlay.instance = null
        Robolectric.buildService(AppLockService::class.java).create().get().showUnlockOverlay("com.example.chat")
        idle()
        return LockOverlay.instance!!.binding.imageBackground.drawable
    }

    @Test
    fun presetTileStoresItsName() {
        // A stored custom wallpaper must be removed once a preset is picked, as checked below.
        prefs.edit().putString("CUSTOM_WALLPAPER_URI", "file:///old.jpg").commit()
        val f = openThemes()
        assertEquals(15, f.binding.recyclerView.adapter!!.itemCount)
        activity.findViewById<android.view.View>(R.id.dark).performClick()
        idle()
        // The dark filter leaves 13 of the 15 tiles, and tile 2 among them is theme_d_9.
        assertEquals(13, f.binding.recyclerView.adapter!!.itemCount)
        tile(f, 2).performClick()
        assertEquals("theme_d_9", prefs.getString("THEME_BACKGROUND_RES_NAME", null))
        assertFalse(prefs.contains("CUSTOM_WALLPAPER_URI"))
        assertEquals(R.drawable.theme_d_9, shadowOf(overlayBackground()).createdFromResId)
    }

    @Test
    fun lockScreensFallBackToBlackForTheDefaultOrAnUnknownName() {
        // With no theme name stored, the overlay uses theme_c_000000.
        assertEquals(R.drawable.theme_c_000000, shadowOf(overlayBackground()).createdFromResId)
        // A stored name with no matching drawable gives the same black fallback.
        prefs.edit().putString("THEME_BACKGROUND_RES_NAME", "theme_gone").commit()
        val unlock = Robolectric.buildActivity(UnlockActivity::class.java, Intent().putExtra("PACKAGE_NAME", "com.android.settings")).setup().get()
        assertEquals(R.drawable.theme_c_000000, shadowOf(unlock.binding.imageBackground.drawable).createdFromResId)
    }

    @Test
    fun customWallpaperIsPickedCroppedBlurredAndStored() {
        val pick = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        // The resolve info must match the intent the fragment builds (action, category and type).
        // Otherwise no picker is found, as in noPickerOrCancelledPickOnlyToasts.
        shadowOf(app.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "picker"; name = "Picker" }
        })
        val f = openThemes()
        tile(f, 0).performClick()
        // RETAIN_APP is set before the app leaves for the picker.
        assertTrue(prefs.getBoolean("RETAIN_APP", false))
        val shadow = shadowOf(activity)
        val picker = shadow.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadow.receiveResult(picker, Activity.RESULT_OK, Intent().setData(png("picked.png")))
        idle()
        val crop = shadow.nextStartedActivityForResult.intent
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.component!!.className)
        // The cropper hands back its result under UCrop.EXTRA_OUTPUT_URI. The cropped file sits in
        // cacheDir.
        shadow.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, png("cropped.png")))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Setting progress in code fires the SeekBar listener, just as a drag would.
        dialog.findViewById<SeekBar>(R.id.seekBarAlpha)!!.progress = 10
        dialog.findViewById<android.view.View>(R.id.buttonConfirm)!!.performClick()
        idle()
        val stored = Uri.parse(prefs.getString("CUSTOM_WALLPAPER_URI", null))
        // The stored file must lie directly in filesDir, not at the cropped cacheDir path.
        assertTrue(File(stored.path!!).run { exists() && parentFile == app.filesDir })
        assertFalse(dialog.isShowing)
        // The custom tile, a new lock overlay and the system unlock screen over Settings show the saved picture.
        assertTrue((tile(f, 0) as ImageView).drawable is BitmapDrawable)
        assertTrue(overlayBackground() is BitmapDrawable)
        val unlock = Robolectric.buildActivity(UnlockActivity::class.java, Intent().putExtra("PACKAGE_NAME", "com.android.settings")).setup().get()
        assertTrue(unlock.binding.imageBackground.drawable is BitmapDrawable)
    }

    @Test
    fun noPickerOrCancelledPickOnlyToasts() {
        val f = openThemes()
        tile(f, 0).performClick()
        assertEquals(app.getString(R.string.no_app_found_to_pick_image), ShadowToast.getTextOfLatestToast())
        // No picker resolved, so an empty intent is launched to get a started activity whose
        // result can be cancelled.
        f.wallpaperLauncher.launch(Intent())
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(app.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast())
        // Neither the missing picker nor the cancel may leave RETAIN_APP set.
        assertFalse(prefs.contains("RETAIN_APP"))
    }
}
