package app.adapters

import action.SuspendAction
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.BindingMapper
import app.bridge.CompositeAdapter
import app.common.AppUtils
import app.databinding.AppItemBaseBinding
import diff.DiffRunnable
import io.tellarel.applock.R
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import logging.Logs
import model.AppEntry
import recycler.AdapterBase
import recycler.ExecutorHolder
import recycler.ListChangeListener
import recycler.ListDiffer
import recycler.ViewHolderBase
import unnamed.ActionClickListener
import update.AdapterUpdateCallback

class AppListAdapter(
    val context: Context,
    val callback: SuspendAction
) : AdapterBase() {

    val differ: ListDiffer

    init {
        val listener = ListChangeListener(this)
        val callbackR = ListDiffer.mainThreadExecutor
        val callbackR2 = AdapterUpdateCallback(this, 20)

        // One fixed pool of two threads is created lazily under the shared lock and reused by
        // every adapter, so repeated adapters never start extra pools.
        synchronized(ExecutorHolder.lock) {
            if (ExecutorHolder.executor == null) {
                ExecutorHolder.executor = Executors.newFixedThreadPool(2)
            }
        }
        val executor = ExecutorHolder.executor!!
        differ = ListDiffer(callbackR2, CompositeAdapter(executor, 23))
        differ.listeners.add(listener)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(viewHolder: ViewHolderBase, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns IntruderViewHolder.
        val holder = viewHolder as IntruderViewHolder

        val hItem = differ.currentList[position] as AppEntry
        val context = holder.adapter.context
        val binding = holder.binding

        binding.nameText.text = hItem.name

        val icon = hItem.icon
        // Without a preloaded icon, the installed app's icon is scaled to 40dp; at density 2.0
        // that is 80x80 px.
        if (icon != null) {
            binding.appIcon.setImageDrawable(icon)
        } else {
            try {
                val densityT = context.packageManager.getApplicationIcon(hItem.packageName)
                val metrics = context.resources.displayMetrics
                val dpSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40.0f,
                    metrics
                ).toInt()
                binding.appIcon.setImageDrawable(AppUtils.resizeDrawable(densityT, dpSize, dpSize))
            } catch (e: Exception) {
                Logs.tree.error(e, "Error loading app icon.")
                binding.appIcon.setImageResource(R.mipmap.ic_launcher)
            }
        }

        if (hItem.locked) {
            binding.lockIcon.setImageResource(R.drawable.icon_closed_lock)
        } else {
            binding.lockIcon.setImageResource(R.drawable.icon_open_lock)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val type = LayoutInflater.from(parent.context)
        val type2 = AppItemBaseBinding.NONE
        val map = BindingMapper.inflate(R.layout.item_app, type, parent) as AppItemBaseBinding
        val holder = IntruderViewHolder(this, map)
        holder.itemView.setOnClickListener(ActionClickListener(6, holder, this))
        return holder
    }

    fun submitList(list: ArrayList<AppEntry>) {
        val updateCallback = differ.updateCallback
        // The counter is bumped on every call, including the early returns, so each scheduled diff
        // carries its own generation.
        val generation = ++differ.maxScheduledGeneration
        val previous = differ.list
        // Passing the same instance does nothing, so changes made to that list in place are not
        // shown.
        if (list === previous) {
            return
        }
        // The first list is published directly; later ones are diffed on the background executor.
        if (previous == null) {
            differ.list = list
            // This is a read-only view over the caller's list, so later edits to that list show
            // through it.
            differ.currentList = Collections.unmodifiableList(list)
            updateCallback.onInserted(0, list.size)
            differ.onCurrentListChanged()
            return
        }
        (differ.config.executor as Executor).execute(DiffRunnable(differ, previous, list, generation))
    }
}
