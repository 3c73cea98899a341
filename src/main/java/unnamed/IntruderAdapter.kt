/*
 * Shows each intruder record with its photo, app name and capture time, and wires the delete
 * button to DeleteIntruderCoroutine. The items list is shared with that coroutine, which removes
 * the record from it and calls notifyItemRemoved on the main thread once the database row and
 * photo file are gone. Records are matched by timestamp, which is also passed as the database id.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.databinding.IntruderItemBindingBase
import io.tellarel.applock.R
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logs
import records.IntruderRecord

/**
 * Adapter that lists the captured intruder photos with their details.
 */
class IntruderAdapter(val context: Context, val items: ArrayList<IntruderRecord>) : RecyclerView.Adapter<IntruderViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: IntruderViewHolder, position: Int) {
        val imageView: ShapeableImageView = holder.iconImage
        val record: IntruderRecord = items[position]
        val file = File(record.imagePath)
        if (file.exists()) {
            val options = BitmapFactory.Options()
            // inSampleSize 4 keeps every fourth pixel in each direction, so a 4000 by 3000 photo
            // decodes to 1000 by 750, a sixteenth of the memory.
            options.inSampleSize = 4
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath, options))
        } else {
            Logs.logger.error("Image file not found: %s", record.imagePath)
            imageView.setImageResource(R.drawable.icon_intruder)
        }
        // Day, short month name, year and 12-hour time with an AM or PM marker, in the device's
        // default locale.
        val formatter: DateFormat = SimpleDateFormat("d MMM yyyy hh:mm a", Locale.getDefault())
        val date = Date(record.timestamp)
        val detailsText: MaterialTextView = holder.detailsText
        detailsText.text = context.getString(R.string.intrusion_app_details, record.appName, formatter.format(date))
        // Database and file deletion run on Dispatchers.IO, off the main thread; rebinding the
        // holder replaces this listener, so a recycled row deletes only the record it currently
        // shows.
        holder.deleteButton.setOnClickListener { CoroutineScope(Dispatchers.IO).launch(block = DeleteIntruderCoroutine(this, record.timestamp, record.imagePath)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntruderViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: IntruderItemBindingBase = IntruderItemBindingBase.inflate(layoutInflater, parent, false)
        return IntruderViewHolder(binding)
    }
}
