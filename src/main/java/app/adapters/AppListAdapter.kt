package app.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.databinding.AppItemBaseBinding
import io.tellarel.applock.R
import logging.Logs
import model.AppEntry
import unnamed.ActionClickListener

class AppListAdapter(
    val context: Context,
    val callback: (Any?, Any?) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ: AsyncListDiffer<AppEntry>

    // Rows are the same app when the names match; contents also compare the lock state.
    private object AppEntryDiff : DiffUtil.ItemCallback<AppEntry>() {
        override fun areItemsTheSame(oldItem: AppEntry, newItem: AppEntry) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: AppEntry, newItem: AppEntry) =
            oldItem.name == newItem.name && oldItem.status == newItem.status
    }

    init {
        val updateCallback = AdapterListUpdateCallback(this)

        // The config's background executor is one fixed pool of two threads, created lazily under
        // a shared lock and reused by every adapter, so repeated adapters never start extra pools.
        differ = AsyncListDiffer(updateCallback, AsyncDifferConfig.Builder(AppEntryDiff).build())
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AppViewHolder.
        val holder = viewHolder as AppViewHolder

        val item = differ.currentList[position] as AppEntry
        val context = holder.adapter.context
        val binding = holder.binding

        binding.nameText.text = item.name

        val icon = item.icon
        // Without a preloaded icon, the installed app's icon is scaled to 40dp; at density 2.0
        // that is 80x80 px.
        if (icon != null) {
            binding.appIcon.setImageDrawable(icon)
        } else {
            try {
                val appIcon = context.packageManager.getApplicationIcon(item.packageName)
                val metrics = context.resources.displayMetrics
                val dpSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40.0f,
                    metrics
                ).toInt()
                binding.appIcon.setImageDrawable(AppUtils.resizeDrawable(appIcon, dpSize, dpSize))
            } catch (e: Exception) {
                Logs.tree.error(e, "Error loading app icon.")
                binding.appIcon.setImageResource(R.mipmap.ic_launcher)
            }
        }

        if (item.locked) {
            binding.lockIcon.setImageResource(R.drawable.icon_closed_lock)
        } else {
            binding.lockIcon.setImageResource(R.drawable.icon_open_lock)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AppItemBaseBinding>(inflater, R.layout.item_app, parent, false)
        val holder = AppViewHolder(this, binding)
        holder.itemView.setOnClickListener(ActionClickListener(6, holder, this))
        return holder
    }

    // Passing the same instance does nothing, so changes made to that list in place are not
    // shown. The first list is published directly; later ones are diffed on the background
    // executor. currentList is a read-only view over the caller's list, so later edits to that
    // list show through it.
    fun submitList(list: ArrayList<AppEntry>) {
        differ.submitList(list)
    }
}
