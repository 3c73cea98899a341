/*
 * Keeps the wallpaper image and its label from one inflated theme item, so binding a row needs no
 * view lookups.
 */
package unnamed

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import app.databinding.CustomWallpaperItemBase

class ThemeViewHolder(binding: CustomWallpaperItemBase) : RecyclerView.ViewHolder(binding.root) {
    val imageView: ShapeableImageView = binding.wallpaperImage
    val customWallpaperText: TextView = binding.wallpaperText
}
