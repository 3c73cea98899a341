package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.adapters.AppListAdapter
import app.databinding.AppListBaseBinding
import app.lock.ui.LockTextWatcher
import app.parse.DispatchingFunction
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import model.AppEntry
import unnamed.DispatchClickListener

/**
 * Home's first page: every installed launchable app from [AppLockApplication], filtered by the
 * search field. Tapping a row locks or unlocks the app (DispatchingFunction kind 2).
 */
class AllAppsFragment : Fragment() {

    private lateinit var binding: AppListBaseBinding
    /**
     * Other code sets this dialog, and onDestroyView dismisses whichever one is held.
     */
    var dialog: AlertDialog? = null
    private lateinit var appAdapter: AppListAdapter

    /**
     * Lists the apps whose label contains the search text, ignoring case. The entries are copied, as
     * their lock flag changes in place elsewhere and the adapter's diff must see the change.
     */
    fun filterApps() {
        val searchQuery = binding.searchField.editText?.text.toString().trim()
        // A null installed list shows an empty page instead of failing.
        val apps = (requireActivity().application as AppLockApplication).installedApps ?: arrayListOf()
        // An empty query matches every label, because contains ignores case. Copying each entry
        // gives the diff distinct objects, so a changed lock flag redraws the row.
        appAdapter.submitList(ArrayList(apps.filter { it.label.contains(searchQuery, true) }.map { it.copy() }))
    }

    /** Flips the app's lock in the application's list and the stored set, then relists to redraw its row. */
    fun toggleAppLock(app: AppEntry, position: Int) {
        (requireActivity().application as AppLockApplication).toggleAppLock(app.packageName)
        // The list is rebuilt so the flipped flag reaches the adapter. position is not used for
        // the redraw.
        filterApps()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_apps, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, because onDestroyView detaches the old one.
        appAdapter = AppListAdapter(requireContext(), DispatchingFunction(this, 2))
        binding.appsRecyclerView.adapter = appAdapter
        binding.refreshButton.setOnClickListener(DispatchClickListener(this, 7))
        binding.searchField.editText?.addTextChangedListener(LockTextWatcher(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Refiltering on resume shows lock changes and installs made while the page was hidden.
        filterApps()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed with the view so it does not outlive the page. The adapter is
        // detached to release its rows.
        dialog?.dismiss()
        binding.appsRecyclerView.adapter = null
    }
}
