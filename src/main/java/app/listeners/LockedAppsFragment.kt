/*
 * Shows the installed apps marked as locked in a searchable RecyclerView, built from the
 * application object's installedApps list. The view is inflated through data binding in
 * onCreateView, the adapter and the search-field watcher are attached in onViewCreated, and
 * onResume rebuilds the list through filterLockedApps. Because onResume runs after onViewCreated,
 * binding and appAdapter are set before any filtering. lockedAppsList holds the current filtered
 * subset, and unlockApp edits it in place by position after toggling the lock on the application.
 */
package app.listeners

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapters.AppListAdapter
import app.common.AppUtils
import app.databinding.SearchListBindingBase
import app.lock.ui.LockTextWatcher
import app.parse.DispatchingFunction
import model.AppEntry
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import kotlinx.coroutines.cancel

/**
 * A Fragment that displays the currently locked applications.
 * The list comes from [AppLockApplication] and can be filtered by app name through a search bar.
 * Unlocking an app removes it from the list.
 */
class LockedAppsFragment : Fragment() {

    /**
     * Set in onCreateView, and every other member reads it as if the view exists, so calling
     * filterLockedApps before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SearchListBindingBase
    var dialog: AlertDialog? = null
    private lateinit var appAdapter: AppListAdapter
    /**
     * Rebuilt on each filterLockedApps call, so the positions unlockApp receives refer to this
     * list as it was last filtered.
     */
    private lateinit var lockedAppsList: ArrayList<AppEntry>


    /** Filters the master app list in [AppLockApplication] based on the search query. */
    fun filterLockedApps() {
        // After trimming, an empty query matches every label, because contains with an empty
        // string is always true, so all locked apps are shown.
        val searchQuery = binding.textInputLayout.editText?.text.toString().trim()
        val app =
            (requireActivity().application as AppLockApplication).installedApps ?: arrayListOf()
        // Apps are first narrowed to the locked ones and then matched by label ignoring case, so
        // the query "cam" keeps an app labelled "Camera".
        lockedAppsList = app.filter { it.isLocked }
            .filter {
                it.label.contains(
                    searchQuery,
                    true
                )
            }.toMutableList() as ArrayList<AppEntry>
        appAdapter.submitList(lockedAppsList)
        // The empty-state message is visible only when no locked app matches the current query.
        binding.textNoAppsLocked.visibility = if (lockedAppsList.isNotEmpty()) View.GONE else View.VISIBLE
    }

    fun unlockApp(app: AppEntry, position: Int) {
        (requireActivity().application as AppLockApplication).toggleAppLock(app.packageName)
        // This removal runs after the lock has been toggled on the application, so an out-of-range
        // position throws only once the app's lock state has already changed.
        lockedAppsList.removeAt(position)
        this.appAdapter.notifyItemRemoved(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_locked_apps,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        // Detaching the adapter lets the RecyclerView release it together with the destroyed view,
        // even though the fragment object itself may outlive its view.
        binding.recyclerViewApps.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Cancel the work running in this fragment's lifecycle scope
        lifecycleScope.coroutineContext.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the fragment returns to the foreground, so lock changes made elsewhere
        // appear in the list.
        this.filterLockedApps()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("LockedAppsFragment")

        requireContext().getSharedPreferences(
            "io.tellarel.tellarel.sharedprefs",
            Context.MODE_PRIVATE
        )

        appAdapter = AppListAdapter(requireContext(), DispatchingFunction(this, 3))

        binding.recyclerViewApps.apply {
            adapter = appAdapter
            setHasFixedSize(true)
            // Item animations are turned off on API 23 and below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) itemAnimator = null
        }
        binding.textInputLayout.editText?.addTextChangedListener(LockTextWatcher(this, 2))
    }
}
