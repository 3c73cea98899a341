/*
 * Shows the theme list, where an item with resource id 0 is the custom wallpaper entry and every
 * other item is a built-in background previewed under a lock-screen overlay. Tapping the custom
 * entry goes to DispatchClickListener kind 0, which opens an image picker, and tapping a built-in
 * theme goes to ActionClickListener kind 0, which saves it and clears the custom wallpaper URI.
 * The custom entry's image comes from that CUSTOM_WALLPAPER_URI preference, in the same file
 * ActionClickListener writes to.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import app.common.AppUtils
import app.databinding.CustomWallpaperItemBase
import io.tellarel.applock.R
import model.ThemeItem

/**
 * Adapter for displaying theme items in a RecyclerView.
 *
 * This adapter is responsible for creating and binding ViewHolders for theme items,
 * which include either predefined themes or a custom wallpaper option.
 */
class ThemeItemAdapter(val context: Context, private val themes: List<ThemeItem>, private val lockType: String?, val selectionListener: ThemeSelectionListener?) : RecyclerView.Adapter<ThemeViewHolder>() {
    override fun getItemCount(): Int = themes.size

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val customWallpaperText: TextView = holder.customWallpaperText
        val imageView: ShapeableImageView = holder.imageView

        val item: ThemeItem = themes[position]
        val resId: Int = item.resId

        // Item without a resource is the custom wallpaper entry
        if (resId == 0) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            val customWallpaperUri: String? = sharedPreferences.getString("CUSTOM_WALLPAPER_URI", null)
            // A missing or empty URI shows the placeholder shape, and a stored URI that throws
            // while loading falls back to the same shape.
            if (customWallpaperUri != null && customWallpaperUri.length != 0) {
                try {
                    imageView.setImageURI(Uri.parse(customWallpaperUri))
                } catch (exception: Exception) {
                    imageView.setImageResource(R.drawable.shape_custom_wallpaper_bg)
                }
            } else {
                imageView.setImageResource(R.drawable.shape_custom_wallpaper_bg)
            }
            customWallpaperText.visibility = View.VISIBLE
            imageView.setOnClickListener(DispatchClickListener(this, 0))
            // Returning here keeps the custom entry out of the layered preview below.
            return
        }

        // The label is hidden explicitly because a recycled holder may still show it from a custom
        // entry bound earlier.
        customWallpaperText.visibility = View.GONE
        val wallpaperDrawable: BitmapDrawable = AppUtils.decodeSampledDrawable(context, item.resId)
        // Only a lockType exactly equal to PATTERN gets the pattern overlay; any other value, null
        // included, gets the PIN overlay.
        val overlayDrawable: BitmapDrawable = if (lockType == "PATTERN") {
            AppUtils.decodeSampledDrawable(context, R.drawable.overlay_pattern)
        } else {
            AppUtils.decodeSampledDrawable(context, R.drawable.overlay_pin)
        }

        // The wallpaper is the first layer and is drawn first, so the overlay appears on top of
        // it.
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(wallpaperDrawable, overlayDrawable))
        imageView.setImageDrawable(layerDrawable)
        imageView.setOnClickListener(ActionClickListener(0, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: CustomWallpaperItemBase = CustomWallpaperItemBase.inflate(inflater, parent, false)
        return ThemeViewHolder(binding)
    }
}
