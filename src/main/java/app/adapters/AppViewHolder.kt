package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppItemBaseBinding

/** A row of [AppListAdapter]: icon, name and lock icon. */
class AppViewHolder(val adapter: AppListAdapter, val binding: AppItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
