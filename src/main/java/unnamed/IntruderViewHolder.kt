/*
 * Holds the three views of one intruder row, taken once from the inflated binding so binding a row
 * needs no lookups.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.databinding.IntruderItemBindingBase

class IntruderViewHolder(binding: IntruderItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
    val detailsText: MaterialTextView = binding.detailsText
    val iconImage: ShapeableImageView = binding.iconImage
    /**
     * The layout's action button serves as the row's delete button.
     */
    val deleteButton: MaterialButton = binding.actionButton
}
